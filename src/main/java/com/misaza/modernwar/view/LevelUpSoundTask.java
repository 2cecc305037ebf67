/*
 * When run, plays the level-up sound effect through SoundManager using the owning LevelUpView's
 * context; LevelUpView posts it with a delay.
 */
package com.misaza.modernwar.view;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.SoundManager;

final class LevelUpSoundTask implements Runnable {
	
	final LevelUpView owner;
	
	LevelUpSoundTask(final LevelUpView anOwner) {
		owner = anOwner;
	}

	@Override
	public final void run() {
		SoundManager.playEffect(owner.getContext(), R.raw.level_up);
	}
}

/*
 * Level-up popup: the constructor sets the level text, stores the close callback, schedules the
 * sound if sound is enabled and shows itself through AdSession; dismissing it runs the callback,
 * may open a promo or guide step, then unloads the sound.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.SoundManager;

public final class LevelUpView extends BaseView {
	
	TextView levelText;
	
	int level;

	public LevelUpView(Context context, final int aLevel, final CloseCallback callback) {
		super(R.layout.level_up_view, context);
		
		level =	aLevel;
		
		levelText = (TextView)findViewById(R.id.level);
		levelText.setText(getResources().getString(R.string.level_up_level_txt, aLevel));
		
		closeCallback = callback;
		
		if(AppBase.soundEnabled) {
			// The effect is preloaded now and played by a LevelUpSoundTask posted 500 ms later on
			// the main activity's handler.
			SoundManager.preloadEffect(context, R.raw.level_up);
			//play level_up sound later
			MainActivity.instance.handler.postDelayed(new LevelUpSoundTask(this), 500);
		}
		
		AdSession.showView(this);
	}
	
	@Override
	public final void onDismiss()
	{
		if(closeCallback != null) {
			closeCallback.onClose();
		}
		
		// show promo if unlock
		if(level >= AppBase.player.unlockLevel && AppBase.player.guideState != 9) {
			// Reached only at or above the unlock level with guideState not 9; with music on the
			// promo shows, otherwise guideState 0 picks step zero and any other value picks the
			// other step.
			if(AppBase.bkgMusicEnabled) {
				MainActivity.instance.showLevelUpPromo();
			} else if(AppBase.player.guideState == 0)
				MainActivity.instance.showGuideStepZero();
			  else
				MainActivity.instance.showGuideStepOther();
		}
		
		SoundManager.unloadEffect(R.raw.level_up);
	}
}

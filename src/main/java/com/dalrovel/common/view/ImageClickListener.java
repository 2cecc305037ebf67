/*
 * Handles clicks on the ad view. A click on the game image or the go button opens the ad's g
 * value, parsed as a URI, with an ACTION_VIEW intent.
 */
package com.dalrovel.common.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class ImageClickListener extends ClickSoundListener {
	
	final TapjoyAdView view;
	
	ImageClickListener(TapjoyAdView view) {
		this.view = view;
	}
	
	@Override
	public final void click(View v) {

		if (v.getId() == R.id.game_img || v.getId() == R.id.go_btn) {
			
			Uri uri = Uri.parse(view.ad.g);
			((Activity)view.getContext()).startActivity(new Intent(Intent.ACTION_VIEW, uri));
			 
		}
		
		// Runs for every click, not only the two ids above, so any click removes the view from the
		// session.
		AdSession.removeView(view);
	}
}

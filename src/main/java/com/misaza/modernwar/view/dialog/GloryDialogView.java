/*
 * Shows the glory holder's flag, avatar, level and name, and offers a paid challenge. The
 * constructor draws from the stored AppBase.gloryInfo. onShow then requests fresh data, and the
 * request's callback redraws through refreshInfo. ChallengeRequest also calls refreshInfo on some
 * outcomes.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Banner;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

public final class GloryDialogView extends BaseDialogView {
	ImageView nationalFlag;
	ImageView questionImage;
	ImageView avatarImage;
	TextView levelText;
	TextView nameText;
	Button challengeButton;

	public GloryDialogView(Context context) {
		super(R.layout.glory_dialog_view, context);
		nationalFlag = (ImageView) findViewById(R.id.national_flag);
		questionImage = (ImageView) findViewById(R.id.question_img);
		avatarImage = (ImageView) findViewById(R.id.avatar_show_img);
		levelText = (TextView) findViewById(R.id.level);
		nameText = (TextView) findViewById(R.id.name);
		challengeButton = (Button) findViewById(R.id.challenge_btn);
		// The button label embeds the challenge cost from config.
		challengeButton.setText(getContext().getString(
				R.string.btn_challenge,
				Integer.valueOf(AppBase.config.gloryChallengeCost)));
		challengeButton.setOnClickListener(new ChallengeClickListener(this));
		questionImage.setOnClickListener(new GloryInfoClickListener(this));
		refreshInfo();
	}

	public final void refreshInfo() {
		// Creating an empty Banner here means the listeners set in the constructor find a non-null
		// gloryInfo.
		if (AppBase.gloryInfo == null) {
			AppBase.gloryInfo = new Banner();
		}
		// Banner fields carry the glory data.
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(AppBase.gloryInfo.nation));
		avatarImage.setImageResource(IconResolver.getAvatarIcon(AppBase.gloryInfo.avatar));
		levelText.setText(String.valueOf(AppBase.gloryInfo.level));
		nameText.setText(AppBase.gloryInfo.name);
	}

	/** After a glory fight (request code 12): the holder may have changed. */
	public final void reload() {
		refreshInfo();
		// onShow asks the server for glory info again.
		onShow();
	}

	@Override
	public final void onShow() {
		ServerApi.getInstance().getGloryInfo(
				new GloryInfoRequest(this, getContext()));
	}

	@Override
	public final void onClose() {
		MainActivity.instance.currentView = null;
		// Updates the activity's gold and cash display once the dialog is gone.
		MainActivity.instance.refreshStats();
	}
}

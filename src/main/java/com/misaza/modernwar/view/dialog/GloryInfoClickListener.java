/*
 * Shows an alert describing the glory title for the current holder and the holder's nation.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.resource.IconResolver;
import com.misaza.modernwar.view.AlertDialogView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.ClickSoundListener;

final class GloryInfoClickListener extends ClickSoundListener {
	final GloryDialogView dialog;

	GloryInfoClickListener(GloryDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View view) {
		// Nation name and description come from resource ids looked up by the holder's nation.
		String nationName = dialog.getResources().getString(
				IconResolver.getNationNameResId(Integer.valueOf(AppBase.gloryInfo.nation)));
		String nationDesc = dialog.getResources().getString(
				IconResolver.getNationDescResId(Integer.valueOf(AppBase.gloryInfo.nation)));
		// Format arguments in order: holder name, nation name, nation description, reward rate
		// through StringUtil.formatPercent, then the holder name again.
		String desc = dialog.getResources().getString(
				R.string.glory_desc_info, AppBase.gloryInfo.name,
				nationName, nationDesc,
				StringUtil.formatPercent(AppBase.config.gloryRewardRate),
				AppBase.gloryInfo.name);
		AlertDialogView gloryInfoDialog = new AlertDialogView(desc,
				dialog.getContext());
		AdSession.showView(gloryInfoDialog);
	}
}

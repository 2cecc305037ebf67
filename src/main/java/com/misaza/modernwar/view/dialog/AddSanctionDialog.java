/*
 * Form for placing a sanction paid in cash or gold, switched by an OptionGroup with tab ids 2 and
 * 1; cash is the starting tab. setSanction supplies the target id and name before the form is
 * used. On show it refreshes the currency counters and reapplies the current tab, which rewrites
 * the descriptions and the currency icon from config. The two static placement methods check
 * amount against the configured minimums, then show loading and send the matching ServerApi
 * request with a callback that holds this dialog. Closing clears the activity's view slots and
 * refreshes its stats.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionGroup;

public final class AddSanctionDialog extends BaseDialogView implements OnSelectListener {
	ConfirmListener callback;
	/**
	 * Amount sent to the server. Both placement methods compare it with the configured minimum.
	 */
	long amount;
	TextView nameText;
	TextView amountLabel;
	EditText amountInput;
	Button placeButton;
	TextView desc1Text;
	TextView desc2Text;
	TextView desc3Text;
	ImageView questionImage;
	LinearLayout tabLayout;
	OptionGroup tabView;
	/**
	 * Tab shown now. onShow reselects it, so the form reopens on the last tab used.
	 */
	int currentTab = 2;
	Drawable cashIcon;
	Drawable goldIcon;
	/**
	 * Currency icon edge in pixels, converted from 20dp.
	 */
	int iconSize;
	/**
	 * Target sent with each placement request. It stays zero until setSanction runs.
	 */
	int sanctionId;
	String sanctionName;

	public AddSanctionDialog(Context context) {
		super(R.layout.addsanction_dialog_view, context);
		iconSize = DensityUtil.dipToPx(context, 20.0F);
		nameText = (TextView) findViewById(R.id.sanction_name);
		amountLabel = (TextView) findViewById(R.id.sanction_amount_lable);
		amountInput = (EditText) findViewById(R.id.amount_count);
		placeButton = (Button) findViewById(R.id.place_sanction_btn);
		desc1Text = (TextView) findViewById(R.id.sanction_desc1);
		desc2Text = (TextView) findViewById(R.id.sanction_desc2);
		desc3Text = (TextView) findViewById(R.id.sanction_desc3);
		questionImage = (ImageView) findViewById(R.id.question_img);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		int offset = DensityUtil.dipToPx(getContext(), 6.0F);
		// The ids 2 and 1 given here are the ids onSelect switches on: 2 for the cash tab and 1
		// for the gold tab.
		tabView = new OptionGroup(new int[] { R.string.add_sanction_cash, R.string.add_sanction_gold },
				new int[] { 2, 1 }, 2, tabLayout, this, new int[] {
						R.drawable.bkg_tab_tow_selected, R.drawable.bkg_tab_tow_notselected }, offset);
		questionImage.setOnClickListener(new SanctionHelpClickListener(this));
		placeButton.setOnClickListener(new PlaceSanctionClickListener(this));
	}

	// Gold sanctions also need enough gold in hand.
	static void placeGoldSanction(AddSanctionDialog dialog) {
		// The minimum is checked before the balance. With a minimum of 100 and an amount of 50,
		// the toast reports 100 and the balance is never compared. Lack of gold is reported only
		// for amounts at or above the minimum.
		if (dialog.amount < AppBase.config.minGoldSanction) {
			AdSession.showToast(dialog.getContext().getString(
					R.string.add_sanction_fail_less_mount,
					Integer.valueOf(AppBase.config.minGoldSanction)), dialog.getContext());
		} else if (dialog.amount > AppBase.player.gold) {
			// Passes the full requested amount, not the shortfall.
			MainActivity.instance.showLackOfGold((int) dialog.amount);
		} else {
			MainActivity.instance.showLoading();
			ServerApi.getInstance().addGoldSanction(
					new GoldSanctionRequest(dialog, dialog.getContext()),
					dialog.sanctionId, dialog.amount);
		}
	}

	static void placeCashSanction(AddSanctionDialog dialog) {
		// Cash has only the minimum check; no balance is compared before sending.
		if (dialog.amount < AppBase.config.minCashSanction) {
			AdSession.showToast(dialog.getContext().getString(
					R.string.add_sanction_fail_less_mount,
					Integer.valueOf(AppBase.config.minCashSanction)), dialog.getContext());
		} else {
			MainActivity.instance.showLoading();
			ServerApi.getInstance().addSanction(
					new CashSanctionRequest(dialog, dialog.getContext()),
					dialog.sanctionId, dialog.amount);
		}
	}

	/**
	 * Call this before placing, since both placement methods send sanctionId. Only the name is
	 * drawn here.
	 */
	public final void setSanction(int sanctionId, String sanctionName,
			ConfirmListener callback) {
		this.sanctionId = sanctionId;
		this.sanctionName = sanctionName;
		this.callback = callback;
		nameText.setText(this.sanctionName);
	}

	// Tab 1 pays in gold, tab 2 in cash.
	@Override
	public final void onSelect(int id, boolean selected) {
		// With selected true, the tab is selected unconditionally and its content applied. With
		// selected false, content changes only if tabView.select(id) returns true; otherwise the
		// else branch logs the id and flag.
		if (selected || tabView.select(id)) {
			if (selected) {
				tabView.select(id);
			}
			switch (id) {
			default:
				break;
			case 2:
				currentTab = 2;
				// INVISIBLE keeps the view's space, so the layout doesn't shift between tabs.
				questionImage.setVisibility(View.INVISIBLE);
				desc1Text.setText(getContext().getString(
						R.string.add_sanction_desc_1, Integer
								.valueOf(AppBase.config.minCashSanction)));
				// The rate is shown with a percent sign appended; a config rate of 5 gives "5%".
				desc2Text.setText(getContext().getString(
						R.string.add_sanction_desc_2, (new StringBuilder(
								String.valueOf(AppBase.config.cashSanctionRate)))
								.append("%").toString()));
				desc3Text.setVisibility(View.INVISIBLE);
				// The icon is loaded once and kept. setBounds is required because
				// setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws with
				// whatever bounds the drawable already has.
				if (cashIcon == null) {
					cashIcon = getContext().getResources()
							.getDrawable(R.drawable.icn_cash);
					cashIcon.setBounds(0, 0, iconSize, iconSize);
				}
				amountLabel.setCompoundDrawables(null, null, cashIcon, null);
				break;

			case 1:
				currentTab = 1;
				// The help image and the third description apply only to gold.
				questionImage.setVisibility(View.VISIBLE);
				desc1Text.setText(getContext().getString(
						R.string.add_sanction_desc_1_gold, Integer
								.valueOf(AppBase.config.minGoldSanction)));
				desc2Text.setText(getContext().getString(
						R.string.add_sanction_desc_2, (new StringBuilder(
								String.valueOf(AppBase.config.goldSanctionRate)))
								.append("%").toString()));
				desc3Text.setVisibility(View.VISIBLE);
				if (goldIcon == null) {
					goldIcon = getContext().getResources().getDrawable(
							R.drawable.icn_gold);
					goldIcon.setBounds(0, 0, iconSize, iconSize);
				}
				amountLabel.setCompoundDrawables(null, null, goldIcon, null);
				break;
			}
		} else {
			LogUtil.error(TAG, (new StringBuilder(
					" changeContentByTabId error ")).append(id)
					.append(" ").append(selected).toString());
		}
	}

	@Override
	public final void onShow() {
		refreshStats();
		// Passing true forces the saved tab to be reapplied, so config values read at show time
		// reach the text.
		onSelect(currentTab, true);
	}

	@Override
	public final void onClose() {
		MainActivity.instance.currentView = null;
		MainActivity.instance.choiceView = null;
		MainActivity.instance.refreshStats();
	}
}

/*
 * Shows the outcome of a PvP fight described by a BattleEntry. The dialog holds a hint line, a
 * coloured title, an item view for each side on a win or loss background, and buttons whose labels
 * and visibility depend on the result's state and pvpType. onShow rebuilds all of this every time
 * the dialog appears, so setResult followed by a new show re-renders the new entry while reusing
 * both PvpItemView instances. onShow also sets finishable, which PvpResultClickListener reads to
 * decide whether a click only closes the dialog or starts another fight. Closing the dialog ends
 * the PvP flow through finishPvp.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.BattleEntry;
import com.misaza.modernwar.view.PvpItemView;
import com.dalrovel.common.util.RandomUtil;
import com.dalrovel.common.util.StringUtil;
import com.heros.worldcampaign.R;

public final class PvpResultDialogView extends BaseDialogView {
	/**
	 * One listener serves both buttons and the help icon, and tells them apart by view id.
	 */
	public PvpResultDialogView(Context context, BattleEntry entry) {
		super(R.layout.pvp_result_dialog_view, context);
		this.result = entry;
		helpImage = (ImageView) super.findViewById(R.id.help_img);
		myFrame = (FrameLayout) super.findViewById(R.id.my_flayout);
		otherFrame = (FrameLayout) super.findViewById(R.id.other_flayout);
		hintLayout = (LinearLayout) super.findViewById(R.id.hint_llayout);
		hintLabel = (TextView) super.findViewById(R.id.hint_lable);
		hintCount = (TextView) super.findViewById(R.id.hint_cnt);
		goldCount = (TextView) super.findViewById(R.id.glod_count);
		btn1 = (Button) super.findViewById(R.id.btn1);
		btn2 = (Button) super.findViewById(R.id.btn2);
		// The listener is attached here once; the labels and visibility it acts on are set later
		// in onShow.
		PvpResultClickListener listener = new PvpResultClickListener(this);
		btn1.setOnClickListener(listener);
		btn2.setOnClickListener(listener);
		helpImage.setOnClickListener(listener);
	}

	static String TAG = "PvpResultDialogView";
	/**
	 * Read by onShow and by the click listener. first is drawn in the player's own frame and
	 * second in the opponent's frame.
	 */
	public BattleEntry result;
	
	/**
	 * True when the second button offers another fight, and false when a click should only close
	 * the dialog. onShow sets it for every case except the default branch.
	 */
	boolean finishable = true;
	ImageView helpImage;
	FrameLayout myFrame;
	FrameLayout otherFrame;
	LinearLayout hintLayout;
	TextView hintLabel;
	TextView hintCount;
	TextView goldCount;
	Button btn1;
	Button btn2;
	PvpItemView myItemView;
	PvpItemView otherItemView;
	
	public final void setResult(BattleEntry entry) {
		this.result = entry;
	}
	
	@Override
	public final void onShow() {
		// An inactive result with occupiedNation > 0 shows the conquer-lost warning. Every other
		// result shows one of three random hints.
		if (!result.isActive() && result.occupiedNation > 0) {
			hintCount.setText(this.getResources().getString(
					R.string.conquer_lost_hint,
					StringUtil.formatCount(AppBase.config.conquerDefRate)));
			hintLabel.setText(R.string.common_warning_lable);
		} else {
			// A remainder of 0 or 1 picks one of the first two hints. Any other value falls to
			// pvp_result_hint2: for example 5 % 3 = 2, and in Java a negative number such as -4 %
			// 3 = -1.
			switch (RandomUtil.nextInt() % 3) {
			case 0:
				hintCount.setText(this.getResources().getString(
						R.string.conquer_win_hint,
						StringUtil.formatCount(AppBase.config.conquerDefRate)));
				break;
			case 1:
				hintCount.setText(R.string.pvp_result_hint1);
				break;
			default:
				hintCount.setText(R.string.pvp_result_hint2);
			}
			hintLabel.setText(R.string.common_hint_lable);
		}
		// state: 1 won, 2 won and killed, 4 lost and killed, others lost
		if (result.state == 1) {
			// A plain win names the opponent's level only for pvpType 4. pvpType 12 shows the
			// god-of-war title, and any other pvpType shows the generic win text.
			if (result.pvpType == 4) {
				titleText.setText(getResources().getString(
						R.string.pvp_you_win_not_kill, result.second.level));
				
			} else if (result.pvpType == 12) {
				titleText
						.setText(R.string.pvp_you_win_become_god_of_war);
			} else {
				titleText.setText(R.string.pvp_you_win);
			}
			// Win titles use the green colour, and every loss title below uses red.
			titleText.setTextColor(Color.parseColor("#b4ff00"));
		} else if (result.state == 2) {
			// In state 2, pvpType 12 still shows the god-of-war title; any other pvpType names the
			// opponent's level.
			if (result.pvpType == 12) {
				titleText
						.setText(R.string.pvp_you_win_become_god_of_war);
			} else {
				titleText.setText(getResources().getString(
						R.string.pvp_you_win_and_kill, result.second.level));
			}
			titleText.setTextColor(Color.parseColor("#b4ff00"));
		} else if (result.state == 4) {
			titleText.setText(getResources().getString(
					R.string.pvp_you_lost_and_bekilled, result.second.level));
			titleText.setTextColor(Color.parseColor("#ff0000"));
		} else {
			titleText.setText(R.string.pvp_you_lost);
			titleText.setTextColor(Color.parseColor("#ff0000"));
		}
		// Each item view is built once and updated on later shows. It is added to its frame only
		// when detached, after the frame is emptied.
		if (myItemView == null) {
			myItemView = new PvpItemView(getContext(), result.first, result.state, result.pvpType, true);
		} else {
			myItemView.update(result.first, result.state, result.pvpType, true);
		}
		if (myItemView.getParent() == null) {
			myFrame.removeAllViews();
			myFrame.addView(myItemView);
		}
		if (otherItemView == null) {
			otherItemView = new PvpItemView(getContext(), result.second, result.state, result.pvpType, false);
		} else {
			otherItemView.update(result.second, result.state, result.pvpType, false);
		}
		if (otherItemView.getParent() == null) {
			otherFrame.removeAllViews();
			otherFrame.addView(otherItemView);
		}
		// States 1 and 2 put the win background on the player's frame and the loss background on
		// the opponent's. Every other state swaps them.
		if (result.state == 1
				|| result.state == 2) {
			myFrame.setBackgroundResource(R.drawable.pvp_win_item_bkg);
			otherFrame.setBackgroundResource(R.drawable.pvp_lost_item_bkg);
		} else {
			myFrame.setBackgroundResource(R.drawable.pvp_lost_item_bkg);
			otherFrame.setBackgroundResource(R.drawable.pvp_win_item_bkg);
		}
		if (result.state == 2
				|| result.state == 4) {
			// In states 2 and 4 only an OK button shows, with finishable false and the gold
			// hidden, whatever the pvpType.
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.VISIBLE);
			btn2.setText(R.string.btn_ok);
			finishable = false;
			// With pvpType 2 the pending fight is cleared in these states as well.
			if (result.pvpType == 2) {
				AppBase.unit = null;
			}
			goldCount.setVisibility(View.INVISIBLE);
		} else {
			// From here on the state is neither 2 nor 4, so each pvpType chooses the buttons.
			switch (result.pvpType) {
			case 1:
				// pvpType 1 shows btn1, the capture attack, alongside attack again in every state
				// that reaches this point.
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn2.setText(R.string.btn_attack_again);
				finishable = true;
				goldCount.setVisibility(View.INVISIBLE);
				break;
			case 2:
				if (result.state == 1) {
					btn1.setVisibility(View.GONE);
					btn2.setVisibility(View.VISIBLE);
					btn2.setText(R.string.btn_attack_again);
					// A win with pvpType 2 clears the pending fight and counts an attack. This runs
					// on every show of such a result.
					AppBase.unit = null;
					AppBase.player.attackCount++;
				} else {
					// After a pvpType 2 result that is not a win, both the capture and
					// attack-again buttons are offered.
					btn1.setVisibility(View.VISIBLE);
					btn2.setVisibility(View.VISIBLE);
					btn2.setText(R.string.btn_attack_again);
				}
				finishable = true;
				goldCount.setVisibility(View.INVISIBLE);
				break;

			// pvpTypes 3, 4 and 7 lay out the same way: a single attack-again button with
			// finishable true, whatever the state.
			case 3:
			case 7:
				btn1.setVisibility(View.GONE);
				btn2.setVisibility(View.VISIBLE);
				btn2.setText(R.string.btn_attack_again);
				finishable = true;
				goldCount.setVisibility(View.INVISIBLE);
				break;

			case 4:
				btn1.setVisibility(View.GONE);
				btn2.setVisibility(View.VISIBLE);
				btn2.setText(R.string.btn_attack_again);
				finishable = true;
				goldCount.setVisibility(View.INVISIBLE);
				break;

			case 5:
				btn1.setVisibility(View.GONE);
				btn2.setVisibility(View.VISIBLE);
				// For pvpType 5, a win ends with OK and finishable false. Any other state here
				// offers another attack.
				if(result.state == 1){
					btn2.setText(R.string.btn_ok);
					finishable = false;
				} else {						
					btn2.setText(R.string.btn_attack_again);
					finishable = true;
				}
				goldCount.setVisibility(View.INVISIBLE);
				break;

			case 6:
				goldCount.setVisibility(View.INVISIBLE);
				btn1.setVisibility(View.GONE);
				btn2.setVisibility(View.VISIBLE);
				// For pvpType 6, states 1 and 9 end with OK, while any other state offers another
				// duel.
				if (result.state != 1 && result.state != 9) {
					btn2.setText(R.string.btn_duel_again);
					finishable = true;
				} else {
					btn2.setText(R.string.btn_ok);
					finishable = false;
				}
				break;

			// pvpType 12 shows the gold only when the player lost, next to the retry button.
			case 12:
				if (result.state == 1
						|| result.state == 2) {
					// For pvpType 12, a win hides btn1 and the gold and sets btn2 to OK; btn2's
					// visibility is left as it was.
					btn1.setVisibility(View.GONE);
					finishable = false;
					goldCount.setVisibility(View.INVISIBLE);
					btn2.setText(R.string.btn_ok);
				} else {
					btn1.setVisibility(View.GONE);
					btn2.setVisibility(View.VISIBLE);
					btn2.setText(R.string.btn_attack_again);
					finishable = true;
					goldCount.setVisibility(View.VISIBLE);
					// The gold label shows the configured glory challenge cost as plain digits.
					goldCount.setText(String.valueOf(AppBase.config.gloryChallengeCost));
				}
				break;

			case 13:
				// pvpType 13 follows the pvpType 12 layout, except that the gold stays hidden even
				// after a loss.
				if (result.state == 1
						|| result.state == 2) {
					btn1.setVisibility(View.GONE);
					finishable = false;
					goldCount.setVisibility(View.INVISIBLE);
					btn2.setText(R.string.btn_ok);
				} else {
					btn1.setVisibility(View.GONE);
					btn2.setVisibility(View.VISIBLE);
					btn2.setText(R.string.btn_attack_again);
					finishable = true;
					goldCount.setVisibility(View.INVISIBLE);
				}
				break;

			// Other pvpTypes keep the buttons and finishable from the layout or the previous show.
			default:
				break;
			}
		}
	}
	
	@Override
	public final void onClose() {
		// Every close, whichever button caused it, ends the PvP activity's flow.
		PvpActivity.instance.finishPvp();
	}
}

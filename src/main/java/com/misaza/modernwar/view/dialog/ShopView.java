/*
 * Rank dialog that shows the top name, the rank icon and name, a row of daily reward items and a
 * rank list, all from AppBase.rankData. onShow fetches through RankDataDelegate when no data is
 * cached, and that delegate calls refreshRank back; otherwise refreshRank runs at once. Reward
 * items are text views with a left icon. Both the views and the icons are cached by reward type,
 * so a later refresh reuses them. onClose clears MainActivity's references and refreshes stats.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.resource.IconResolver;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Multiplier;
import com.misaza.modernwar.view.adapter.RankAdapter;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.TextViewArial;

import java.util.HashMap;

public final class ShopView extends BaseDialogView {
	public ShopView(Context context) {
		super(R.layout.rank_dialog_view, context);
		// Converts dp to pixels; iconSize sets the square bounds of each reward icon.
		iconSize = DensityUtil.dipToPx(context, 20.0F);
		smallSize = DensityUtil.dipToPx(context, 34.0F);
		largeSize = DensityUtil.dipToPx(context, 56.0F);
		highestNameText = (TextView)findViewById(R.id.rank_highest_name);
		rankContent = (RelativeLayout)findViewById(R.id.content_rlayout);
		rankImg = (ImageView)findViewById(R.id.rank_img);
		rankName = (TextView)findViewById(R.id.rank_name);
		dailyRewardLayout = (RelativeLayout)findViewById(R.id.daily_reward_rlayout);
		rewardItemList = (LinearLayout)findViewById(R.id.reward_item_list_layout);
		rankItemList = (ListView)findViewById(R.id.rank_item_listview);
	}
	
	public void refreshRank() {
		if(AppBase.rankData == null) {
			// Null data, including a reply without rankData, shows the server error message
			// instead.
			showMessage(R.string.common_server_error);
		} else {
			// Every refresh overwrites the player's rank with the fetched rank.
			AppBase.player.rank = AppBase.rankData.rank;
			// Brackets wrap the top name, so Alpha shows as [Alpha].
			highestNameText.setText("[" + AppBase.rankData.topName + "]");
			
			// A rank of 0 or below uses the rank0 image instead of IconResolver.
			if(AppBase.rankData.rank <= 0) {
				rankImg.setImageResource(R.drawable.rank0);
			} else {
				rankImg.setImageResource(IconResolver.getRankIcon(AppBase.rankData.rank));
			}
			
			// INVISIBLE keeps the rank name's space in the layout when the name is blank.
			if(StringUtil.isNotBlank(AppBase.rankData.rankName)) {
				rankName.setText(AppBase.rankData.rankName);
				rankName.setVisibility(View.VISIBLE);
			} else {
				rankName.setVisibility(View.INVISIBLE);
			}
			
			if(AppBase.rankData.rewardRates == null || AppBase.rankData.rewardRates.size() == 0) {
				dailyRewardLayout.setVisibility(View.INVISIBLE);
			} else {
				dailyRewardLayout.setVisibility(View.VISIBLE);
				// Old children are removed first because cached views are added again below, and a
				// view must have no parent to be added.
				rewardItemList.removeAllViews();
				
				for(int i = 0; i < AppBase.rankData.rewardRates.size(); i++) {
					Multiplier m = (Multiplier)AppBase.rankData.rewardRates.get(i);
					// Views and icons are cached per m.type, so each type may appear at most
					// once in the list.
					TextView item = (TextView)viewCache.get(m.type);
					if(item == null) {
						item = new TextViewArial(getContext());
						item.setTextColor(Color.parseColor("#d0cfcc"));
						item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						item.setGravity(Gravity.CENTER);
						int iconRes = 0;
						// Types 0, 2, 4 and 5 show the ratio truncated to an int, for example
						// 12.7 shows as 12. Type 6 shows it as a percent. Any other type leaves
						// iconRes at 0, and the item shows no icon.
						switch(m.type) {
						case 0:
							item.setText(String.valueOf((int)m.ratio));
							iconRes = R.drawable.icn_energy;
							break;
						case 2:
							item.setText(String.valueOf((int)m.ratio));
							iconRes = R.drawable.icn_gold;
							break;
						case 4:
							item.setText(String.valueOf((int)m.ratio));
							iconRes = R.drawable.icn_stamina;
							break;
						case 5:
							item.setText(String.valueOf((int)m.ratio));
							iconRes = R.drawable.icn_exp;
							break;
						case 6:
							item.setText(StringUtil.formatPercent(m.ratio));
							iconRes = R.drawable.icn_hp;
							break;
						}
						// Icons are looked up by type as well; when iconRes is 0 the icon stays
						// null and nothing is cached.
						Drawable icon = (Drawable)drawableCache.get(m.type);
						if(icon == null && iconRes != 0) {
							icon = getContext().getResources().getDrawable(iconRes);
							// setCompoundDrawables draws with the bounds set here, so each icon is
							// iconSize pixels square.
							icon.setBounds(0, 0, iconSize, iconSize);
							drawableCache.put(m.type, icon);
						}
						item.setCompoundDrawables(icon, null, null, null);
						item.setCompoundDrawablePadding(DensityUtil.dipToPx(getContext(), 2.0F));
						viewCache.put(m.type, item);
					} else {
						// A cached view only gets new text; its icon, padding, color and size stay
						// as they were when it was created.
						switch(m.type) {
						case 0:
							item.setText(String.valueOf((int)m.ratio));
							break;
						case 2:
							item.setText(String.valueOf((int)m.ratio));
							break;
						case 4:
							item.setText(String.valueOf((int)m.ratio));
							break;
						case 5:
							item.setText(String.valueOf((int)m.ratio));
							break;
						case 6:
							item.setText(StringUtil.formatPercent(m.ratio));
							break;
						}
					}
					// Every item after the first gets a 2 dp left margin, so three rewards have
					// two gaps.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					if(i > 0) params.leftMargin = DensityUtil.dipToPx(getContext(), 2.0F);
					rewardItemList.addView(item, params);
				}
			}
			if(AppBase.rankData.ranks != null) {
				// The adapter is created only once, from the ranks list present at that time;
				// later calls reattach the same adapter.
				if(rankAdapter == null) {
					rankAdapter = new RankAdapter(getContext(), AppBase.rankData.ranks);
				}
				rankItemList.setAdapter(rankAdapter);
			}
			// rankContent is moved into contentLayout only while detached, clearing contentLayout
			// first.
			if(rankContent.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(rankContent);
			}
		}
	}
	
	@Override
	public void onShow() {
		if(AppBase.rankData == null) {
			showLoading();
			ServerApi.getInstance().getRankData(new RankDataDelegate(this, getContext()));
		} else {
			refreshRank();
		}
	}

	@Override
	public void onClose() {
		MainActivity.instance.currentView = null;
		MainActivity.instance.shopView = null;
		MainActivity.instance.refreshStats();
	}
	
	RankAdapter rankAdapter;
	/**
	 * Maps a Multiplier type to the TextView built for it, and lives as long as this dialog.
	 */
	HashMap viewCache = new HashMap();
	/**
	 * Maps a Multiplier type to its icon drawable, already given its bounds.
	 */
	HashMap drawableCache = new HashMap();
	/**
	 * The constructor overwrites these with pixel values from dp.
	 */
	int smallSize = 34, largeSize = 56;
	int iconSize;
	TextView highestNameText;
	RelativeLayout rankContent;
	// 晉階榮耀圖示
	ImageView rankImg;
	// 晉階榮耀描述
	TextView rankName;
	// 每日獎勵區域
	RelativeLayout dailyRewardLayout;
	LinearLayout rewardItemList;
	ListView rankItemList; // 晉階內容
}

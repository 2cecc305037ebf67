/*
 * Runs one dialog in two modes chosen before it shows. In the first, the commandos list is filled
 * by CommandoDataTask and changed through CommandoChangeTask. In the second, the arsenal's tabs
 * read lists cached in AppBase and fetch a missing one with PackListTask. Both modes share
 * contentLayout, which holds either listScroll or pageScroll as swapped by showContent. slotLimit
 * and slotPrice are written by the reply tasks and read when the slot bar is drawn, and the tab
 * bar's selectedId decides which arsenal list is shown.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.model.Equipment;
import com.misaza.modernwar.model.ShopProduct;
import com.misaza.modernwar.resource.IconResolver;
import com.misaza.modernwar.view.ArsenalSellDialog;
import com.misaza.modernwar.view.ItemDetailView;
import com.misaza.modernwar.view.pageitem.ArsenalEquipmentItemView;
import com.misaza.modernwar.view.pageitem.ArsenalPropsItemView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionItemView;
import com.dalrovel.common.view.TabBar;

import java.util.ArrayList;

/**
 * The commandos (AppBase.commandos with their slot limit; dismiss one, buy a slot) or, after
 * setArsenal(true), the player's arsenal: equipment by type and props, which sell or get used.
 */
public final class CommandosView extends BaseDialogView implements OnSelectListener, View.OnClickListener {
	boolean arsenal;
	TabBar tabBar;
	LinearLayout tabLayout;
	LinearLayout slotLayout;
	TextView slotText;
	Button buySlotButton;
	ScrollView listScroll;
	LinearLayout listLayout;
	HorizontalScrollView pageScroll;
	LinearLayout pageLayout;
	/**
	 * Slots allowed and the gold price of one more, both taken from server replies; showCommandos
	 * prints them and showLackOfGold gets the price.
	 */
	int slotLimit;
	int slotPrice;

	public CommandosView(Context context) {
		super(R.layout.commandos_dialog_view, context);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		tabBar = new TabBar(tabLayout, this, new int[] { R.drawable.bkg_tab_three_selected,
				R.drawable.bkg_tab_three_notselected }, DensityUtil.dipToPx(context, 4));
		slotLayout = (LinearLayout) findViewById(R.id.slot_llayout);
		slotText = (TextView) findViewById(R.id.slot_count);
		buySlotButton = (Button) findViewById(R.id.buy_slot_btn);
		buySlotButton.setOnClickListener(this);
		listScroll = (ScrollView) findViewById(R.id.commandos_scroll);
		listLayout = (LinearLayout) findViewById(R.id.commandos_llayout);
		pageScroll = (HorizontalScrollView) findViewById(R.id.page_scroll);
		pageLayout = (LinearLayout) findViewById(R.id.page_llayout);
		// The list and the pages go back in one at a time (showContent).
		contentLayout.removeAllViews();
	}

	/** true opens the arsenal, false the commandos; takes effect on show(). */
	public void setArsenal(boolean arsenal) {
		this.arsenal = arsenal;
	}

	/** The pack's equipment of a type: AppBase.units, packEquipments and equipments hold types 1, 2 and 3. */
	static ArrayList packList(int type) {
		// Any type other than 1 or 2 falls to AppBase.equipments.
		return type == 1 ? AppBase.units : type == 2 ? AppBase.packEquipments : AppBase.equipments;
	}

	static void setPackList(int type, ArrayList list) {
		if (type == 1) {
			AppBase.units = list;
		} else if (type == 2) {
			AppBase.packEquipments = list;
		} else if (type == 3) {
			AppBase.equipments = list;
		}
	}

	@Override
	public void onShow() {
		refreshStats();
		// Only one of the tab bar and the slot bar is visible, matching the mode.
		tabLayout.setVisibility(arsenal ? VISIBLE : GONE);
		slotLayout.setVisibility(arsenal ? GONE : VISIBLE);
		if (arsenal) {
			setTitle(R.string.arsenal_title);
			tabBar.populate(MissionView.storeTabs(getContext()), 0);
			refresh();
		} else {
			setTitle(R.string.commandos_title);
			showLoading();
			// The list draws only when CommandoDataTask gets the reply and calls showCommandos.
			ServerApi.getInstance().getCommandoData(new CommandoDataTask(this, getContext()));
		}
	}

	@Override
	public void onSelect(int id, boolean isSelected) {
		((OptionItemView) tabBar.buttonMap.get(tabBar.selectedId)).setChosen(false);
		((OptionItemView) tabBar.buttonMap.get(id)).setChosen(true);
		tabBar.selectedId = id;
		refresh();
	}

	/** Shows the selected arsenal tab from the cache, or asks for it when it has none. */
	public void refresh() {
		refreshStats();
		int tab = tabBar.selectedId;
		// A null list has never been loaded. An empty list counts as cached and shows the empty
		// message without a request. Example: tab 2 reads AppBase.packEquipments, and the props
		// tab reads AppBase.packProps.
		ArrayList items = tab == MissionView.PROPS_TAB ? AppBase.packProps : packList(tab);
		if (items != null) {
			showArsenal();
		} else {
			showLoading();
			PackListTask task = new PackListTask(this, getContext(), tab);
			if (tab == MissionView.PROPS_TAB) {
				ServerApi.getInstance().getPackPropsList(task);
			} else {
				// Equipment tabs share one call, told apart by the tab number.
				ServerApi.getInstance().getPackEquipmentList(task, tab);
			}
		}
	}

	void showArsenal() {
		int tab = tabBar.selectedId;
		ArrayList items = tab == MissionView.PROPS_TAB ? AppBase.packProps : packList(tab);
		// The empty check comes before the old cells are cleared, so they stay in pageLayout while
		// the message shows.
		if (items == null || items.size() == 0) {
			showMessage(R.string.arsenal_empty);
			return;
		}
		pageLayout.removeAllViews();
		for (Object item : items) {
			View cell;
			// The props tab holds Achievement items and the other tabs hold Equipment; a
			// mismatched item fails its cast.
			if (tab == MissionView.PROPS_TAB) {
				ArsenalPropsItemView propsView = new ArsenalPropsItemView(getContext());
				propsView.changeArsenalPropsItem((Achievement) item);
				cell = propsView;
			} else {
				ArsenalEquipmentItemView equipmentView = new ArsenalEquipmentItemView(getContext());
				equipmentView.changeArsenalEquipmentItem((Equipment) item);
				cell = equipmentView;
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 4 dp between cells, converted to pixels for the screen's density.
			params.rightMargin = DensityUtil.dipToPx(getContext(), 4);
			pageLayout.addView(cell, params);
		}
		showContent(pageScroll);
	}

	public void onEquipmentSelected(Equipment equipment) {
		// The dialog is created here and not kept by this view.
		new ArsenalSellDialog(getContext(), equipment);
	}

	public void onPropsSelected(Achievement props) {
		new ItemDetailView(getContext(), props);
	}

	/** The slots in use and their limit, and one row per commando. */
	void showCommandos() {
		// A null cached list counts as no commandos.
		int count = AppBase.commandos == null ? 0 : AppBase.commandos.size();
		// Both texts are written before the empty check, so the slot bar is current even with no
		// commandos. Example: 3 commandos and a limit of 5 fill commandos_slots with 3 and 5.
		slotText.setText(getContext().getString(R.string.commandos_slots, count, slotLimit));
		buySlotButton.setText(getContext().getString(R.string.commandos_buy_slot, slotPrice));
		if (count == 0) {
			showMessage(R.string.commandos_none);
			return;
		}
		listLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (Object o : AppBase.commandos) {
			ShopProduct commando = (ShopProduct) o;
			// Inflated against listLayout for its layout params but not attached, since addView
			// below adds it.
			View row = inflater.inflate(R.layout.commando_item_view, listLayout, false);
			((ImageView) row.findViewById(R.id.avatar_img)).setImageResource(IconResolver.getAvatarIcon(commando.avatar));
			((ImageView) row.findViewById(R.id.national_flag)).setImageResource(IconResolver.getNationalFlagIcon(commando.nation));
			((ImageView) row.findViewById(R.id.rank_img)).setImageResource(IconResolver.getRankIcon(commando.rank));
			((TextView) row.findViewById(R.id.name)).setText(commando.name);
			((TextView) row.findViewById(R.id.level)).setText(getContext().getString(R.string.commando_level, commando.level));
			View deleteButton = row.findViewById(R.id.delete_btn);
			// The tag carries the commando to onClick, which dismisses the commando it finds
			// there.
			deleteButton.setTag(commando);
			deleteButton.setOnClickListener(this);
			listLayout.addView(row);
		}
		showContent(listScroll);
	}

	/** Buys a slot, or dismisses the commando of the row. */
	@Override
	public void onClick(View v) {
		MainActivity.instance.showLoading();
		// Any other view reaching here is a row's delete button that carries its commando as the
		// tag.
		if (v == buySlotButton) {
			ServerApi.getInstance().buyCommandoPosition(new CommandoChangeTask(this, getContext(), null));
		} else {
			ShopProduct commando = (ShopProduct) v.getTag();
			ServerApi.getInstance().deleteCommando(new CommandoChangeTask(this, getContext(), commando), commando.playerId);
		}
	}

	void showContent(View content) {
		// Adding a view that already has a parent throws, so the view already shown is left alone;
		// any other view is swapped in after the content is cleared.
		if (content.getParent() == null) {
			contentLayout.removeAllViews();
			contentLayout.addView(content);
		}
	}

	@Override
	public void onClose() {
		// Drops the activity's references to this dialog before refreshing its stats.
		if (MainActivity.instance != null) {
			MainActivity.instance.currentView = null;
			MainActivity.instance.commandosView = null;
			MainActivity.instance.refreshStats();
		}
	}
}

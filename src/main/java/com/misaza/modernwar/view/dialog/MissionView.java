/*
 * Runs one dialog in two modes, missions or store, chosen by setStore before it is shown. onShow
 * fills the TabBar, and onSelect sends each tab change to loadMissions or loadPage. Those draw
 * from AppBase caches or start MissionTabsTask, MissionListTask or StoreListTask, whose replies
 * fill the cache and call back into showTabs, showMissions, showPage or showEquipments. Only one
 * of missionScroll and pageScroll sits in contentLayout at a time, swapped by showContent. Do
 * buttons and store picks start MissionDoTask or StoreBuyTask behind MainActivity's loading
 * screen.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.model.EventTemplate;
import com.misaza.modernwar.model.ItemRecord;
import com.misaza.modernwar.model.MissionGroup;
import com.misaza.modernwar.model.MissionItem;
import com.misaza.modernwar.model.Ratio;
import com.misaza.modernwar.model.UnitCard;
import com.misaza.modernwar.resource.IconResolver;
import com.misaza.modernwar.view.adapter.StoreEquipmentSource;
import com.misaza.modernwar.view.adapter.StorePropsSource;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionItemView;
import com.dalrovel.common.view.TabBar;

import java.util.ArrayList;

/**
 * The missions (tabs from AppBase.missions, each tab's missions from AppBase.missionGroups) or,
 * after setStore(true), the store: equipment pages by type and the props page.
 */
public final class MissionView extends BaseDialogView implements OnSelectListener, View.OnClickListener {
	/** The store's last tab, after the three equipment types. */
	static final int PROPS_TAB = 4;

	/**
	 * Set by setStore. onShow and onSelect branch on it to decide whether TabBar ids are store
	 * tabs 1 to 4 or mission tab ids.
	 */
	boolean store;
	TabBar tabBar;
	ScrollView missionScroll;
	LinearLayout missionLayout;
	HorizontalScrollView pageScroll;
	LinearLayout pageLayout;
	LinearLayout resultLayout;
	TextView resultText;
	LinearLayout lootLayout;
	LinearLayout lossLayout;
	View lossLabel;
	/**
	 * Created for the first equipment page and reused after that, with setItems swapping in each
	 * new card list.
	 */
	StoreEquipmentSource equipmentSource;

	public MissionView(Context context) {
		super(R.layout.mission_dialog_view, context);
		// Tab buttons go into tab_llayout with selected and not-selected backgrounds. The last
		// argument is 4 dp converted to pixels.
		tabBar = new TabBar((LinearLayout) findViewById(R.id.tab_llayout), this, new int[] {
				R.drawable.bkg_tab_three_selected, R.drawable.bkg_tab_three_notselected }, DensityUtil.dipToPx(context, 4));
		missionScroll = (ScrollView) findViewById(R.id.mission_scroll);
		missionLayout = (LinearLayout) findViewById(R.id.mission_llayout);
		pageScroll = (HorizontalScrollView) findViewById(R.id.page_scroll);
		pageLayout = (LinearLayout) findViewById(R.id.page_llayout);
		resultLayout = (LinearLayout) findViewById(R.id.result_llayout);
		resultText = (TextView) findViewById(R.id.result_text);
		lootLayout = (LinearLayout) findViewById(R.id.loot_llayout);
		lossLayout = (LinearLayout) findViewById(R.id.loss_llayout);
		lossLabel = findViewById(R.id.loss_lable);
		// The list and the pages go back in one at a time (showContent).
		contentLayout.removeAllViews();
	}

	/** true opens the store pages, false the missions; takes effect on show(). */
	public void setStore(boolean store) {
		this.store = store;
	}

	@Override
	public void onShow() {
		refreshStats();
		// Hides any mission result left from an earlier show.
		resultLayout.setVisibility(GONE);
		if (store) {
			setTitle(R.string.store_title);
			// Store tabs are rebuilt on every show. Passing 0 names no particular tab, and
			// loadPage uses whatever TabBar then reports as selected.
			tabBar.populate(storeTabs(getContext()), 0);
			loadPage(tabBar.selectedId);
		} else {
			setTitle(R.string.mission_title);
			// Tabs are fetched only while AppBase.missions is null. MissionTabsTask calls showTabs
			// when the reply arrives.
			if (AppBase.missions == null) {
				showLoading();
				ServerApi.getInstance().getMissionTabList(new MissionTabsTask(this, getContext()));
			} else {
				showTabs();
			}
		}
	}

	/** The three equipment types and the props, as tabs; the arsenal has the same. */
	static ArrayList storeTabs(Context context) {
		// The array order gives the ids 1 to 4. The props tab is therefore id 4, matching
		// PROPS_TAB, and ids 1 to 3 are the type passed to getEquipmentList.
		int[] names = { R.string.store_tab_1, R.string.store_tab_2, R.string.store_tab_3, R.string.store_tab_props };
		ArrayList tabs = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			ItemRecord tab = new ItemRecord();
			tab.itemId = i + 1;
			tab.itemName = context.getString(names[i]);
			tabs.add(tab);
		}
		return tabs;
	}

	/** Opens on the tab whose level range holds the player's level, else the first. */
	void showTabs() {
		if (AppBase.missions == null) {
			showMessage(R.string.mission_no_data);
			return;
		}
		// 0 stays when no range matches. The loop does not stop at the first match, so with
		// overlapping ranges the last matching tab wins: tabs 1 (levels 1–10) and 2 (levels 10–20)
		// at level 10 open tab 2.
		int tabId = 0;
		for (Object o : AppBase.missions) {
			ItemRecord tab = (ItemRecord) o;
			if (tab.minLevel <= AppBase.player.level && AppBase.player.level <= tab.maxLevel) {
				tabId = tab.itemId;
			}
		}
		tabBar.populate(AppBase.missions, tabId);
		loadMissions(tabBar.selectedId);
	}

	@Override
	public void onSelect(int id, boolean isSelected) {
		((OptionItemView) tabBar.buttonMap.get(tabBar.selectedId)).setChosen(false);
		((OptionItemView) tabBar.buttonMap.get(id)).setChosen(true);
		// Updated before loading, so replies that check tabBar.selectedId (StoreListTask, and
		// showMissions) treat this tab as the current one.
		tabBar.selectedId = id;
		if (store) {
			loadPage(id);
		} else {
			loadMissions(id);
		}
	}

	/** A tab's missions come from the cache, else from the server. */
	void loadMissions(int tab) {
		// A tab counts as cached once missionIdsByTab holds a list for it. Otherwise
		// MissionListTask fetches it and calls showMissions.
		if (AppBase.missionIdsByTab != null && AppBase.missionIdsByTab.get(tab) != null) {
			showMissions();
		} else {
			showLoading();
			ServerApi.getInstance().getMissionList(new MissionListTask(this, getContext()), tab);
		}
	}

	void showMissions() {
		// Reads the tab selected now, not the one that was requested. A late reply for another tab
		// therefore draws the current tab's cached list or the no-data message.
		ArrayList ids = AppBase.missionIdsByTab == null ? null : (ArrayList) AppBase.missionIdsByTab.get(tabBar.selectedId);
		if (ids == null) {
			showMessage(R.string.mission_no_data);
			return;
		}
		// Rows are rebuilt from scratch on every call.
		missionLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (Object id : ids) {
			MissionGroup mission = (MissionGroup) AppBase.missionGroups.get(id);
			// Inflated against missionLayout to get its layout params, but attachToRoot is false,
			// so nothing is attached until addView.
			View row = inflater.inflate(R.layout.mission_item_view, missionLayout, false);
			((TextView) row.findViewById(R.id.mission_title)).setText(mission.title);
			((TextView) row.findViewById(R.id.mission_energy)).setText(getContext().getString(R.string.mission_energy, mission.energyCount));
			((TextView) row.findViewById(R.id.mission_reward)).setText(getContext().getString(R.string.mission_reward, mission.csCount, mission.exp));
			((ProgressBar) row.findViewById(R.id.mission_pbar)).setProgress(mission.percent);
			((TextView) row.findViewById(R.id.mission_progress)).setText(getContext().getString(R.string.mission_progress, mission.rank, mission.percent));
			((TextView) row.findViewById(R.id.mission_need)).setText(getContext().getString(R.string.mission_needs, needs(mission, false)));
			Button doButton = (Button) row.findViewById(R.id.do_btn);
			// A locked mission's button stays disabled with no tag or listener, so onClick only
			// ever receives unlocked missions. The button text shows lockLevel.
			if (mission.locked) {
				doButton.setEnabled(false);
				doButton.setText(getContext().getString(R.string.mission_locked, mission.lockLevel));
			} else {
				doButton.setTag(mission);
				doButton.setOnClickListener(this);
			}
			missionLayout.addView(row);
		}
		showContent(missionScroll);
	}

	/** The requirements as text (kind 4, the energy, is shown apart); onlyMissing keeps the units held too few. */
	String needs(MissionGroup mission, boolean onlyMissing) {
		// Texts are joined with ", ", and kinds other than 1 to 3 add nothing. Example: a unit
		// held 2 of 5 plus a food need of 30 gives the unit text and the food text with
		// onlyMissing false, and only the unit text with true.
		StringBuilder text = new StringBuilder();
		for (Object o : mission.requiredItems) {
			MissionItem item = (MissionItem) o;
			String need = null;
			if (item.kind == 1 && (!onlyMissing || item.holdCount < item.equipCount)) {
				need = getContext().getString(R.string.mission_need_unit, item.name, item.holdCount, item.equipCount);
			} else if (item.kind == 2 && !onlyMissing) {
				need = getContext().getString(R.string.mission_need_commandos, item.equipCount);
			} else if (item.kind == 3 && !onlyMissing) {
				need = getContext().getString(R.string.mission_need_food, item.equipCount);
			}
			if (need != null) {
				// The separator goes in only before the second and later kept items, so the text
				// never starts with a comma.
				text.append(text.length() > 0 ? ", " : "").append(need);
			}
		}
		return text.toString();
	}

	/** A mission's do button: short energy or units only say so; else the mission is sent. */
	@Override
	public void onClick(View v) {
		MissionGroup mission = (MissionGroup) v.getTag();
		// Built first but checked second, so short energy is reported ahead of missing units.
		String missing = needs(mission, true);
		if (AppBase.player.energy < mission.energyCount) {
			AdSession.showToast(getContext().getString(R.string.mission_lack_energy, mission.energyCount), getContext());
		} else if (missing.length() > 0) {
			AdSession.showToast(getContext().getString(R.string.mission_lack_units, missing), getContext());
		} else {
			// Uses MainActivity's loading screen rather than this dialog's own showLoading, which
			// the list loads use.
			MainActivity.instance.showLoading();
			ServerApi.getInstance().doMission(new MissionDoTask(this, getContext()), mission.missionId);
		}
	}

	/** The reward of a mission done, with its loot and losses. */
	void showResult(EventTemplate result) {
		// Example: 100 cash and 20 exp with an extra 10 cash and 0 exp appends the bonus text,
		// because either extra above 0 is enough. extraOther follows after a space, and trim cuts
		// whitespace at both ends.
		String text = getContext().getString(R.string.mission_result, result.cashCount, result.exp);
		if (result.extraCashCount > 0 || result.extraExp > 0) {
			text += getContext().getString(R.string.mission_bonus, result.extraCashCount, result.extraExp);
		}
		resultText.setText((text + " " + result.extraOther).trim());
		showStacks(lootLayout, result.loot);
		showStacks(lossLayout, result.losses);
		// Only a null loss list hides the label. An empty list keeps the label with nothing under
		// it.
		lossLabel.setVisibility(result.losses == null ? GONE : VISIBLE);
		resultLayout.setVisibility(VISIBLE);
	}

	/**
	 * Clears the layout first, so a null list leaves it empty. Each Ratio becomes one text with
	 * its equipment icon on the left and "x" plus its count, for example x3.
	 */
	void showStacks(LinearLayout layout, ArrayList stacks) {
		layout.removeAllViews();
		if (stacks != null) {
			for (Object o : stacks) {
				TextView stack = new TextView(getContext());
				stack.setCompoundDrawablesWithIntrinsicBounds(IconResolver.getEquipmentIcon(((Ratio) o).icon), 0, 0, 0);
				stack.setText("x" + ((Ratio) o).count);
				layout.addView(stack);
			}
		}
	}

	/** Store tab: the props are kept in AppBase.props; an equipment type is asked for each time. */
	void loadPage(int tab) {
		// Only the props are cached, in AppBase.props. An equipment page is fetched on every
		// visit.
		if (tab == PROPS_TAB && AppBase.props != null) {
			showPage(new StorePropsSource(AppBase.props));
		} else {
			showLoading();
			// The task keeps its tab, so its reply is drawn only while that tab is still selected.
			StoreListTask task = new StoreListTask(this, getContext(), tab);
			if (tab == PROPS_TAB) {
				ServerApi.getInstance().getPropsList(task);
			} else {
				// Store tabs 1 to 3 also serve as the equipment type.
				ServerApi.getInstance().getEquipmentList(task, tab);
			}
		}
	}

	/**
	 * A null list reaches showPage as null and shows the no-data message. Otherwise the single
	 * StoreEquipmentSource is created or refilled.
	 */
	void showEquipments(ArrayList cards) {
		if (cards == null) {
			showPage(null);
		} else if (equipmentSource == null) {
			equipmentSource = new StoreEquipmentSource(cards);
			showPage(equipmentSource);
		} else {
			equipmentSource.setItems(cards);
			showPage(equipmentSource);
		}
	}

	/** One cell per item of the source, built from its view class, side by side. */
	void showPage(PageItemSource source) {
		// A missing or empty source shows store_no_data instead of an empty strip.
		if (source == null || source.getCount() == 0) {
			showMessage(R.string.store_no_data);
			return;
		}
		pageLayout.removeAllViews();
		for (int i = 0; i < source.getCount(); i++) {
			View cell;
			try {
				// Each cell is built by reflection, so the view class needs a public constructor
				// taking a Context. Any failure is rethrown as an unchecked exception.
				cell = (View) source.getViewClass().getConstructor(Context.class).newInstance(getContext());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			source.bindView(i, cell);
			// Cells are wrap-sized, with the source's dp gap converted to pixels on their right.
			// The last cell gets the gap too.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = DensityUtil.dipToPx(getContext(), source.getSpacing());
			pageLayout.addView(cell, params);
		}
		showContent(pageScroll);
	}

	void showContent(View content) {
		// Replaces contentLayout's child only when this view is not attached. When it is already
		// shown, its children were refilled in place and nothing is re-added.
		if (content.getParent() == null) {
			contentLayout.removeAllViews();
			contentLayout.addView(content);
		}
	}

	/** Buys one of the equipment. */
	public void onUnitCardSelected(UnitCard card) {
		MainActivity.instance.showLoading();
		// StoreBuyTask gets the card and a null prop, and uses whichever is set to tell what was
		// bought. The last argument asks for one.
		ServerApi.getInstance().buyEquipment(new StoreBuyTask(this, getContext(), card, null), card.id, 1);
	}

	/** Buys one of the prop. */
	public void onAchievementSelected(Achievement props) {
		MainActivity.instance.showLoading();
		// A prop purchase sends only the code, with no count.
		ServerApi.getInstance().buyProps(new StoreBuyTask(this, getContext(), null, props), props.code);
	}

	@Override
	public void onClose() {
		// Clears MainActivity's links to this dialog and redraws its stats. Skipped when the
		// activity is gone.
		if (MainActivity.instance != null) {
			MainActivity.instance.currentView = null;
			MainActivity.instance.missionView = null;
			MainActivity.instance.refreshStats();
		}
	}
}

/*
 * Builds a tabbed dialog with up to four tabs, ids 1 (daily), 2 (notice), 3 (purchase) and 4
 * (growth), and swaps one content view into contentLayout for the selected tab. The constructor
 * picks which tabs exist from AppBase.notices and AppBase.rechargeData. onSelect routes a tab id
 * to a show method; when the shared AppBase data for the daily or growth tab is absent, it starts
 * a request whose task later calls showDailyView or showGrowthView. Each show method re-checks
 * tabBar.selectedId before swapping content, and each content view is created once and then
 * reused.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.News;
import com.misaza.modernwar.view.DailyContentView;
import com.misaza.modernwar.view.GrowthHdView;
import com.misaza.modernwar.view.NoticeView;
import com.misaza.modernwar.view.RechargeHdView;
import com.misaza.modernwar.view.dialog.BaseDialogView;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionGroup;
import com.heros.worldcampaign.R;

public final class DoDailyDialogView extends BaseDialogView implements OnSelectListener {
  static String TAG = "DoDailyDialogView";

  /**
   * When true, the next onShow re-requests daily info, and growth items if a list is already held,
   * with mode 9, then clears the flag.
   */
  public static boolean needsDailyRefresh = false;

  /**
   * When true and recharge data exists, the next onShow re-requests it through RechargeDataTask
   * and clears the flag.
   */
  public static boolean needsRechargeRefresh = false;

  OptionGroup tabBar;

  public NoticeView noticeView;

  public DailyContentView dailyView;

  /**
   * Id of the tab selected when the bar is built; it stays 1 unless the purchase tab exists and
   * rechargeData.firstStatus is 1.
   */
  int defaultTabId = 1;

  LinearLayout tabLayout;

  public RechargeHdView purchaseView;

  public GrowthHdView growthView;

  public DoDailyDialogView(Context context) {
    super(R.layout.huodong_dialog_view, context);
    this.tabLayout = ((LinearLayout) findViewById(R.id.tab_llayout));
    // 4 dp converted to pixels for this screen, e.g. 8 px at density 2, and passed to every
    // OptionGroup built below.
    int paddingPx = DensityUtil.dipToPx(context, 4.0F);
    int[] tabNames;
    // The notice tab only appears when there are notices, the purchase tab only when recharge data exists
    if ((AppBase.rechargeData == null) && ((AppBase.notices == null) || (AppBase.notices.size() == 0))) {
      // No recharge data and no notices: only tabs 1 and 4.
      tabNames = new int[2];
      tabNames[0] = R.string.huodong_dailes_id;
      tabNames[1] = R.string.huodong_grow_id;
      int[] tabIds = new int[2];
      tabIds[0] = 1;
      tabIds[1] = 4;
      // Every branch passes the same two-drawable array, whatever its tab count.
      int[] tabBackgrounds = new int[2];
      tabBackgrounds[0] = R.drawable.do_daily_tab_selected_bkg;
      tabBackgrounds[1] = R.drawable.do_daily_tab_bkg;
      this.tabBar = new OptionGroup(tabNames, tabIds, this.defaultTabId, this.tabLayout, this, tabBackgrounds, paddingPx);
      // Each branch builds tabBar and returns, so exactly one OptionGroup is created per dialog.
      return;
    }
    // Notices exist but there is no recharge data: tabs 1, 2 and 4.
    if (AppBase.rechargeData == null) {
      tabNames = new int[3];
      tabNames[0] = R.string.huodong_dailes_id;
      tabNames[1] = R.string.huodong_notice_id;
      tabNames[2] = R.string.huodong_grow_id;
      int[] tabIds = new int[3];
      tabIds[0] = 1;
      tabIds[1] = 2;
      tabIds[2] = 4;
      int[] tabBackgrounds = new int[2];
      tabBackgrounds[0] = R.drawable.do_daily_tab_selected_bkg;
      tabBackgrounds[1] = R.drawable.do_daily_tab_bkg;
      this.tabBar = new OptionGroup(tabNames, tabIds, this.defaultTabId, this.tabLayout, this, tabBackgrounds, paddingPx);
      return;
    }
    // Both recharge data and notices exist: all four tabs.
    if ((AppBase.notices != null) && (AppBase.notices.size() != 0)) {
      // When the recharge data's firstStatus is 1 the dialog opens on the purchase tab (id 3) instead of
      // the daily tab.
      if ((AppBase.rechargeData.firstStatus == 1) || (AppBase.rechargeData.firstStatus == 1)) {
        this.defaultTabId = 3;
      }
      tabNames = new int[4];
      tabNames[0] = R.string.huodong_dailes_id;
      tabNames[1] = R.string.huodong_notice_id;
      tabNames[2] = R.string.huodong_purchase_id;
      tabNames[3] = R.string.huodong_grow_id;
      int[] tabIds = new int[4];
      tabIds[0] = 1;
      tabIds[1] = 2;
      tabIds[2] = 3;
      tabIds[3] = 4;
      int[] tabBackgrounds = new int[2];
      tabBackgrounds[0] = R.drawable.do_daily_tab_selected_bkg;
      tabBackgrounds[1] = R.drawable.do_daily_tab_bkg;
      this.tabBar = new OptionGroup(tabNames, tabIds, this.defaultTabId, this.tabLayout, this, tabBackgrounds, paddingPx);
      return;
    }
    // Recharge data without notices: tabs 1, 3 and 4, with the same default-tab rule as the
    // four-tab case.
    if ((AppBase.rechargeData.firstStatus == 1) || (AppBase.rechargeData.firstStatus == 1)) {
      this.defaultTabId = 3;
    }
    tabNames = new int[3];
    tabNames[0] = R.string.huodong_dailes_id;
    tabNames[1] = R.string.huodong_purchase_id;
    tabNames[2] = R.string.huodong_grow_id;
    int[] tabIds = new int[3];
    tabIds[0] = 1;
    tabIds[1] = 3;
    tabIds[2] = 4;
    int[] tabBackgrounds = new int[2];
    tabBackgrounds[0] = R.drawable.do_daily_tab_selected_bkg;
    tabBackgrounds[1] = R.drawable.do_daily_tab_bkg;
    this.tabBar = new OptionGroup(tabNames, tabIds, this.defaultTabId, this.tabLayout, this, tabBackgrounds, paddingPx);
  }

  @Override
  public final void onClose() {
    // Clears MainActivity's current view and refreshes its stats. purchaseView exists only if
    // showPurchaseView ran, so its timer is stopped only in that case.
    MainActivity.instance.currentView = null;
    MainActivity.instance.refreshStats();
    if (this.purchaseView != null) {
      this.purchaseView.stopTimer();
    }
    System.gc();
  }

  @Override
  public final void onSelect(int tabId, boolean isRefresh) {
    // With isRefresh the tab is selected and drawn whatever select returns, which lets onShow
    // redraw the tab that is already selected. Otherwise the switch runs only when select returns
    // true, and a false result is only logged.
    if ((isRefresh) || (this.tabBar.select(tabId))) {
      if (isRefresh) {
        this.tabBar.select(tabId);
      }
      switch (tabId) {
        case 1:
          // Daily content is built from AppBase.dailyInfo. When it is missing it is fetched with
          // mode 1, and DailiesInfoTask calls showDailyView on success.
          if (AppBase.dailyInfo != null) {
            showDailyView();
          } else {
            loadDailiesInfo(1);
          }
          break;
        // Nothing is fetched here: the purchase view reads AppBase.rechargeData, which the
        // constructor required before adding this tab.
        case 3:
          showPurchaseView();
          break;
        case 4:
          if ((AppBase.growthItems != null) && (AppBase.growthItems.size() != 0)) {
            showGrowthView();
          } else {
            // The loading state stays until GrowthItemsTask stores the list and calls
            // showGrowthView.
            showLoading();
            loadGrowthInfo(1);
          }
          break;
        case 2:
          // Notices are already held in AppBase, so the view is attached directly, with the same
          // selected-tab check the show methods use.
          if (this.tabBar.selectedId != 2) {
        	break;
          }
          if (this.noticeView == null) {
            this.noticeView = new NoticeView(getContext());
          }
          // A null parent means the view is not attached yet; selecting the same tab again leaves
          // the attached view in place.
          if (this.noticeView.getParent() == null) {
            this.contentLayout.removeAllViews();
            this.contentLayout.addView(this.noticeView);
          }
        default:
         break;
      }
    } else {
      LogUtil.debug(TAG, " changeContentByTabId error " + tabId + " " + isRefresh);
    }
  }

  @Override
  public final void onShow() {
    // Redraws the current tab first, then handles the pending refresh flags. These reloads pass
    // mode 9, while tab selection passes mode 1.
    onSelect(this.tabBar.selectedId, true);
    if (needsDailyRefresh) {
      loadDailiesInfo(9);
      // Growth items are reloaded only when a list is already held, so a growth tab that was never
      // opened is not fetched here.
      if ((AppBase.growthItems != null) && (AppBase.growthItems.size() > 0)) {
        loadGrowthInfo(9);
      }
      needsDailyRefresh = false;
    }
    if ((needsRechargeRefresh) && (AppBase.rechargeData != null)) {
      ServerApi.getInstance().getRechargeData(new RechargeDataTask(this, getContext()));
      needsRechargeRefresh = false;
    }
  }

  public final void showDailyView() {
    // A missing daily info, or one with no boxes, shows a server error. The content is swapped
    // only if tab 1 is still selected, since a response can arrive after the user changed tabs.
    if ((AppBase.dailyInfo == null) || (AppBase.dailyInfo.boxes == null) || (AppBase.dailyInfo.boxes.size() == 0)) {
      showMessage(R.string.common_server_error);
    } else if (this.tabBar.selectedId == 1) {
      if (this.dailyView == null) {
        this.dailyView = new DailyContentView(getContext());
      }
      // refresh runs on every call, even when the view is already attached, so a later daily-info
      // reply updates it in place.
      this.dailyView.refresh();
      if (this.dailyView.getParent() == null) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(this.dailyView);
      }
    }
  }

  /**
   * Called from onSelect and from RechargeDataTask; it does nothing unless tab 3 is selected.
   */
  public final void showPurchaseView() {
    if (this.tabBar.selectedId == 3) {
      if (this.purchaseView == null) {
        this.purchaseView = new RechargeHdView(getContext());
      }
      this.purchaseView.refresh();
      if (this.purchaseView.getParent() == null) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(this.purchaseView);
      }
    }
  }

  public final void showGrowthView() {
    if (this.tabBar.selectedId == 4) {
      // A null or empty list shows a server error; this includes the null that GrowthItemsTask
      // stores for a missing or empty array.
      if ((AppBase.growthItems == null) || (AppBase.growthItems.size() == 0)) {
        showMessage(R.string.common_server_error);
      } else {
        if (this.growthView == null) {
          this.growthView = new GrowthHdView(getContext());
        }
        this.growthView.setList(AppBase.growthItems);
        if (this.growthView.getParent() == null) {
          this.contentLayout.removeAllViews();
          this.contentLayout.addView(this.growthView);
        }
      }
    }
  }

  /**
   * Opens on the notices tab with the notice of that id shown; 0 shows the first. Without notices
   * there is no such tab and the dialog opens as usual.
   */
  public final void setNoticeId(int id) {
    if ((AppBase.notices == null) || (AppBase.notices.size() == 0)) {
      return;
    }
    // The notice view is created here so updateNotice has a target even before it is attached to
    // contentLayout.
    this.tabBar.select(2);
    if (this.noticeView == null) {
      this.noticeView = new NoticeView(getContext());
    }
    for (Object news : AppBase.notices) {
      // Stops at the first match: id 0 takes the first notice, and an id with no match leaves the
      // notice view unchanged.
      if ((id == 0) || (((News) news).id == id)) {
        updateNotice((News) news);
        break;
      }
    }
  }

  public final void updateNotice(News news) {
    if (this.noticeView != null) {
      this.noticeView.showNotice(news);
    }
  }


  /**
   * mode goes to the task's base class, 1 from tab selection and 9 from onShow; loadDailiesInfo
   * below passes it the same way.
   */
  private void loadGrowthInfo(int mode) {
    ServerApi.getInstance().getGrowthList(new GrowthItemsTask(this, getContext(), mode));
  }

  private void loadDailiesInfo(int mode) {
    ServerApi.getInstance().getDailiesInfo(new DailiesInfoTask(this, getContext(), mode));
  }
}

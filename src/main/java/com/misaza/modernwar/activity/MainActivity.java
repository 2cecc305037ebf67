/*
 * Runs the game's main screen: it lays out the player's counters and stat bars, sends every tap to
 * one shared click listener, and opens the game's dialog views. Each dialog is created on first
 * use, kept in a field and reused, and most show methods record it in currentView so the back key
 * can close it. State is shared through AppBase statics (player, config, pvpResult, guide step)
 * that this class both reads and writes. onCreate picks a layout by screen density and may stop
 * early at an upgrade prompt; otherwise it starts a one-second timer task. Results from child
 * activities refresh the matching view by request code, and refreshStats then redraws the numbers
 * and handles level-ups, death, badge tips and the guide finger.
 */
package com.misaza.modernwar.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.misaza.modernwar.activity.dialog.DoDailyDialogView;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.DailyLoginBonusDialog;
import com.misaza.modernwar.view.CloseCallback;
import com.misaza.modernwar.view.DeathDialog;
import com.misaza.modernwar.view.FillDialog;
import com.misaza.modernwar.view.MessageListView;
import com.misaza.modernwar.view.LevelUpView;
import com.misaza.modernwar.view.UpgradeView;
import com.misaza.modernwar.view.dialog.AddSanctionDialog;
import com.misaza.modernwar.view.dialog.ArsenalView;
import com.misaza.modernwar.view.dialog.BaseDialogView;
import com.misaza.modernwar.view.dialog.BattleView;
import com.misaza.modernwar.view.dialog.CommandosView;
import com.misaza.modernwar.view.dialog.ConfirmListener;
import com.misaza.modernwar.view.dialog.ConquerDialogView;
import com.misaza.modernwar.view.dialog.CountryMapView;
import com.misaza.modernwar.view.dialog.GloryDialogView;
import com.misaza.modernwar.view.dialog.HelpDialogView;
import com.misaza.modernwar.view.dialog.MenuDialogView;
import com.misaza.modernwar.view.dialog.MenuView;
import com.misaza.modernwar.view.dialog.MissionView;
import com.misaza.modernwar.view.dialog.PaymentInitListener;
import com.misaza.modernwar.view.dialog.ProfileDialogView;
import com.misaza.modernwar.view.dialog.ProfileOtherDialogView;
import com.misaza.modernwar.view.dialog.RankView;
import com.misaza.modernwar.view.dialog.ShopView;
import com.misaza.modernwar.view.dialog.SocialView;
import com.misaza.modernwar.view.dialog.VaultView;
import com.heros.worldcampaign.LoadingActivity;
import com.heros.worldcampaign.R;
import com.payment.sdk.core.PaymentClient;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.StringUtil;
import com.waps.AppConnect;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主场景
 * 
 */
public class MainActivity extends BaseActivity {
	public static String TAG = "MainActivity";
	/**
	 * Channel id used by both the Notification.Builder and the NotificationChannel in
	 * showNotification; the two must match for the notification to post on the channel that is
	 * created there.
	 */
	static final String NOTIFICATION_CHANNEL = "game";
	/**
	 * Set to the newest activity in onCreate; static, so other code can reach the current main
	 * screen without holding a reference.
	 */
	public static MainActivity instance;
	/**
	 * Static so a newly created MainActivity can cancel the previous instance's timer before it
	 * schedules its own; exitGame cancels it and sets it to null.
	 */
	public static Timer timer;
	/**
	 * exitGame sets this to false while shutting down.
	 */
	public static boolean exiting = false;

	/** 从其他界面返回到主场景时，为true。从主场景进入其他界面时设置为false **/
	public static boolean resumed = true;

	/**
	 * The dialog the back key acts on: onExitKey closes it and sets it back to null, and null
	 * makes the back key offer to quit. showHelpDialogView, showAlert and showFriendBoxNo never
	 * set it, so the back key does not close those.
	 */
	public BaseDialogView currentView;
	int currentState = 0;

	ImageView arsenalImg, commandosImg, sanctionsImg, battlefieldImg, vaultImg;
	/**
	 * Badge icons driven by refreshStats, which swaps their backgrounds between the skill-point
	 * and news animations, so the drawables cached in onCreate may no longer be the ones on
	 * screen.
	 */
	ImageView newTip1;
	AnimationDrawable newTip1Anim;
	ImageView newTip2;
	AnimationDrawable newTip2Anim;

	ImageView gloryImg;

	ImageView dailyImg;
	AnimationDrawable dailyAnim;

	ImageView conquerImg;

	ImageView freeExpImg;

	ImageView sponsorFreeImg;

	/**
	 * Exactly one of these two is visible: the accept icon while player.rank is below zero, the
	 * rank icon otherwise (see updateRankIcon).
	 */
	ImageView acceptRankImg;
	AnimationDrawable acceptRankAnim;
	ImageView rankImg;

	/**
	 * Progress runs from 0 to 100 and is computed by refreshExpBar and refreshHpEnergyStamina; the
	 * matching images are the controls that take taps.
	 */
	ProgressBar hpBar, energyBar, staminaBar, expBar;
	ImageView hpBarImg, energyBarImg, staminaBarImg, expBarImg;

	ImageView freeImg;
	/**
	 * Assigned only in onCreate, and only when config is missing or the free feature is enabled,
	 * and only if onCreate has not already returned for the upgrade prompt.
	 */
	AnimationDrawable freeAnim;

	ImageView rateImg;
	/**
	 * Assigned only when the rate icon is shown; hideRateIcon checks it for null first.
	 */
	AnimationDrawable rateAnim;

	TextView cashCount, goldCount;
	TextView hpValue, hpResumeTime;
	TextView energyValue, energyResumeText;
	TextView staminaValue, staminaResumeTime;
	TextView expValue, level;
	ImageView plusImg, menuImg, missionImg, shopImg, socialImg, rivalsImg;
	/**
	 * Cached dialogs. Each one is created on first show and reused afterwards. sanctionsDetailView
	 * and arsenalView are separate ArsenalView objects, and gloryView and sanctionsView are
	 * separate GloryDialogView objects, so a refresh touches only the instance it names.
	 */
	public ProfileOtherDialogView otherProfileView;
	public SocialView socialView;
	public RankView rankView;
	public ArsenalView sanctionsDetailView;
	public MenuDialogView menuDialogView;
	public VaultView vaultView;
	public GloryDialogView gloryView;
	public HelpDialogView helpView;
	public AddSanctionDialog choiceView;
	public AlertDialogView alertDialog;
	public ShopView shopView;
	public ConquerDialogView conquerDialog;
	public CountryMapView conquerNationDialog;
	public DoDailyDialogView dailyDialog;
	public GloryDialogView sanctionsView;
	public BattleView battleView;
	public MenuView menuView;
	public ArsenalView arsenalView;
	public CommandosView commandosView;
	public MissionView missionView;
	public DeathDialog deathDialog;
	/** The messages list, on the social screen. */
	public MessageListView messagePanel;


	public ProfileDialogView profileView;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * which is the main thread.
	 */
	public Handler handler = new Handler();

	/** 启动积分墙连接 */
	static void connectTapjoy(MainActivity activity) {
		// Does nothing unless AppBase.tapjoyEnabled is set; exitGame clears that flag, so later
		// calls do nothing after an exit.
		if (AppBase.tapjoyEnabled) {
			com.tapjoy.d.a();
			com.tapjoy.d.b();
			com.tapjoy.d.a();
			com.tapjoy.d.a("YOUR_TAPJOY_APP_ID", new OfferConnectListener(activity));
		}
	}

	/** 初始化支付 */
	static void initPayment(MainActivity activity) {
		// init runs before the language is set on the client returned by getInstance.
		PaymentClient.init(activity, "YOUR_PAYMENT_APP_ID", new PaymentInitListener());
		PaymentClient.getInstance().setLanguage("en_US");
	}

	/** 退出游戏并释放资源 */
	static void exitGame(MainActivity activity) {
		// Game data is reset before the activity finishes; the timer and the sound and network
		// services are torn down afterwards.
		AppBase.resetGameData();
		exiting = false;
		activity.finish();
		exiting = false;
		// Stops the one-second StaminaTickTask; the field is set to null so the next onCreate
		// starts a fresh timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		AppBase.tapjoyEnabled = false;
		System.gc();
		AppConnect.getInstance(activity).finalize();
		ServerApi.getInstance().shutdown();
		// The three effects are unloaded one by one before releaseAll drops the rest of the sound
		// resources.
		SoundManager.unloadEffects(Integer.valueOf(R.raw.pvp1),
				Integer.valueOf(R.raw.pvp2), Integer.valueOf(R.raw.clicked));
		SoundManager.releaseAll();
	}

	@Override
	public final void onExitKey() {
		// The first back press closes the open dialog if the dialog allows it. For example, with
		// the shop open and canClose true, the shop closes and currentView becomes null, so the
		// next back press shows the quit dialog. A dialog with canClose false stays open and
		// currentView is kept.
		if (currentView != null) {
			if (currentView.canClose) {
				currentView.close();
				currentView = null;
			} else {
				LogUtil.warn(TAG, "cannt goback. canClose="
						+ currentView.canClose);
			}
		} else {
			// Both buttons get this activity, so their listeners can act on it.
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.quit_game))
					.setPositiveButton(
							getResources().getString(R.string.yes),
							new QuitConfirmListener(this))
					.setNegativeButton(
							getResources().getString(R.string.no),
							new QuitCancelListener(this)).create().show();
		}
	}

	public final void openSocialView() {
		// Created only on the first call; later calls reuse the same view and whatever state it
		// holds. The other show methods follow the same pattern.
		if (socialView == null)
			socialView = new SocialView(this);
		socialView.show();
		currentView = socialView;
	}

	public final void showRankView() {
		if (rankView == null)
			rankView = new RankView(this);
		rankView.show();
		currentView = rankView;
	}

	public final void showSanctionsView() {
		if (sanctionsDetailView == null)
			sanctionsDetailView = new ArsenalView(this);
		sanctionsDetailView.show();
		currentView = sanctionsDetailView;
	}

	public final void showMenuDialogView() {
		if (menuDialogView == null)
			menuDialogView = new MenuDialogView(this);
		menuDialogView.show();
		currentView = menuDialogView;
	}

	public final void showVaultView() {
		if (vaultView == null)
			vaultView = new VaultView(this);
		vaultView.show();
		currentView = vaultView;
	}

	public final void showGloryView() {
		if (gloryView == null)
			gloryView = new GloryDialogView(this);
		gloryView.show();
		currentView = gloryView;
	}

	/**
	 * While true, showRankOrPvp sends no further rival-list request; it is set at the moment the
	 * request goes out.
	 */
	boolean rankLoading = false;

	public final void showRankOrPvp() {
		// With no rivals cached (null or empty), the list is fetched and RivalListListener
		// receives this activity. With rivals already loaded, the battle view opens at once.
		// Repeated taps before the reply arrives send a single request because of rankLoading.
		if (AppBase.rivals == null || AppBase.rivals.size() == 0) {
			if (!rankLoading) {
				rankLoading = true;
				ServerApi.getInstance().getMissionTabList(
						new RivalListListener(this));
			}
		} else {
			showBattleView();
		}
	}

	public final void showHelpDialogView() {
		if (helpView == null)
			helpView = new HelpDialogView(this);
		// Not recorded in currentView, so the back key does not close this view.
		helpView.show();
	}

	public final void acceptRank() {
		// The loading indicator is shown before the request goes out; RankAcceptCallback gets this
		// activity in both of its arguments.
		showLoading();
		ServerApi.getInstance().acceptRank(
				new RankAcceptCallback(MainActivity.this, MainActivity.this));
	}

	public final void showOtherProfile(int playerId, String playerName) {
		if (otherProfileView == null)
			otherProfileView = new ProfileOtherDialogView(this);
		// The player is set before show, so a reused view opens on the new player rather than the
		// previous one.
		otherProfileView.setPlayer(playerId, playerName);
		otherProfileView.show();
		currentView = otherProfileView;
	}

	public final void showChoice(int sanctionId, String sanctionName, ConfirmListener listener) {
		if (choiceView == null)
			choiceView = new AddSanctionDialog(this);
		// The listener is handed to the dialog together with the sanction, replacing any listener
		// from an earlier call.
		choiceView.setSanction(sanctionId, sanctionName, listener);
		choiceView.show();
		currentView = choiceView;
	}

	public final void showAlert(String message) {
		// One AlertDialogView is shared with showFriendBoxNo. The constructor's message only
		// counts on the first call; setMessage then overwrites it, so every call shows its own
		// text.
		if (alertDialog == null) {
			alertDialog = new AlertDialogView(message, this);
		}
		alertDialog.setMessage(message);
		AdSession.showView(alertDialog);
	}

	@Override
	protected final void onPauseHook() {
		// Paired with onResumeHook, which starts the same track again asynchronously.
		SoundManager.releaseMusic(R.raw.main_bkg);
	}

	@Override
	protected final void onResumeHook() {
		SoundManager.playMusicAsync(MainActivity.this, R.raw.main_bkg);
		// Clearing isOpen lets showAddFundView start the gold screen again after the player
		// returns from it.
		GoldsDialogActivity.isOpen = false;
		resumed = true;

		if (AppBase.wapsMode) {
			// In waps mode, the point balance is requested every time the screen resumes;
			// PointsUpdateNotifier receives the reply.
			AppConnect.getInstance(this).getPoints(new PointsUpdateNotifier(this));
		}
		goldCount.setText(String.valueOf(AppBase.player.gold));
	}

	public final void showNotification(int msgId) {
		// A tap opens LoadingActivity with the extra "from" set. SINGLE_TOP reuses that activity
		// if it is already on top, and FLAG_IMMUTABLE marks the PendingIntent as unchangeable by
		// other apps.
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(this, LoadingActivity.class);
		notificationIntent.putExtra("from", "notificationIntent");
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		String message = getResources().getString(msgId);
		Notification notification = new Notification.Builder(this, NOTIFICATION_CHANNEL)
				.setSmallIcon(R.drawable.ic_launcher).setTicker(message)
				.setContentTitle(getResources().getString(R.string.app_name)).setContentText(message)
				.setContentIntent(contentIntent).build();
		// Flags are added to the built notification. The vibrate pattern means wait 1000 ms, then
		// vibrate for 1000 ms.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.vibrate = new long[] { 1000, 1000 };
		// Creating a channel whose id already exists does not add a second channel. The fixed id
		// 666 makes each call replace the previous notification instead of stacking.
		nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
				getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(666, notification);
	}

	public final void showConquerNation(int nationId) {
		if (conquerNationDialog == null) {
			// A density of 1 or less gets the 480x320 layout with the false flag. The choice is
			// made only when the view is first created, so it stays fixed for the activity's
			// lifetime.
			if (getResources().getDisplayMetrics().density <= 1) {
				conquerNationDialog = new CountryMapView(
						R.layout.conquer_nation_dialog_480_320_view, this,
						false);
			} else {
				conquerNationDialog = new CountryMapView(
						R.layout.conquer_nation_dialog_view, this, true);
			}
		}
		conquerNationDialog.setNationId(nationId);
		conquerNationDialog.show();
		currentView = conquerNationDialog;
	}

	public final void showNotice(int noticeId) {
		// Shares dailyDialog with showDailyDialog, which does not reset the notice id; opening it
		// that way shows whatever id was set last.
		if (dailyDialog == null) {
			dailyDialog = new DoDailyDialogView(this);
		}
		dailyDialog.setNoticeId(noticeId);
		dailyDialog.show();
		currentView = dailyDialog;
	}

	public final void showProfile(int tabId) {
		if (profileView == null) {
			profileView = new ProfileDialogView(this);
		}
		// The tab is set before show, so a reused view switches to the requested tab.
		profileView.setSelectedTab(tabId);
		profileView.show();
		currentView = profileView;
	}

	public final void showFriendBoxNo() {
		if (alertDialog == null) {
			// Reuses the alert shared with showAlert; setMessage replaces whatever message that
			// call left behind.
			alertDialog = new AlertDialogView(R.string.box_fri_box_get_no, this);
		}
		alertDialog.setMessage(getResources().getString(R.string.box_fri_box_get_no));
		AdSession.showView(alertDialog);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(TAG, "requestCode=" + requestCode + ", resultCode="
				+ resultCode);
		// Only requestCode and AppBase.pvpResult decide the branch; resultCode is only logged.
		// Each view is null-checked because views are created lazily, so a result can arrive for a
		// screen that was never opened.
		switch (requestCode) {
		case 1:
			if (battleView != null)
				battleView.refresh();
			break;
		case 2:
			if (sanctionsDetailView != null)
				sanctionsDetailView.refresh();
			break;
		case 4:
			// Only a pvpResult with state 2 clears AppBase.sanction, and it does so before the
			// refresh, so the arsenal view redraws without the sanction.
			if (AppBase.pvpResult != null && AppBase.pvpResult.state == 2
					&& arsenalView != null) {
				AppBase.sanction = null;
				arsenalView.refresh();
			}
			break;
		case 5:
			// For example, after a freeing fight with an active result, the captor id becomes 0,
			// the captor name becomes null, and a notice is shown whose listener gets this
			// activity.
			if (AppBase.pvpResult != null && AppBase.pvpResult.isActive()) {
				AppBase.player.captorId = 0;
				AppBase.player.captorName = null;
				AdSession.showView(new AlertDialogView(R.string.pvp_result_you_are_free, this,
						new FreedNoticeListener(this)));
			}
			break;
		case 6:
			if (menuView != null)
				menuView.reload();
			break;
		case 11:
			if (AppBase.pvpResult != null && AppBase.pvpResult.isActive()) {
				AppBase.player.captorId = 0;
				AppBase.player.captorName = null;
				AdSession.showView(new AlertDialogView(R.string.pvp_result_you_are_free, this,
						new FreedNoticeListener(this)));
			}
			break;
		case 12:
			if (sanctionsView != null)
				sanctionsView.reload();
			break;
		case 13:
			if (conquerNationDialog != null) {
				conquerNationDialog.refreshView();
			}
			// The building and nation id are reset even when the conquer map was never opened.
			AppBase.building = null;
			AppBase.conquerNationId = 0;
			break;
		default:
			break;
		}
		// Cleared after every result, whatever the request code, so the switch above must read
		// pvpResult before this point and a later result never sees a stale value.
		AppBase.pvpResult = null;
		// A fight moves the daily tasks on.
		DoDailyDialogView.needsDailyRefresh = true;
		// Redraws the counters after the fight and runs the level-up and death checks that
		// refreshStats makes.
		refreshStats();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Density 1 or less (mdpi and below) uses the 480x320 layout; both layouts must provide
		// every id looked up below.
		if (getResources().getDisplayMetrics().density <= 1) {
			setContentView(R.layout.main_view_480_320);
		} else {
			setContentView(R.layout.main_view);
		}

		instance = this;
		currentState = 0;

		cashCount = (TextView) findViewById(R.id.cash_count);
		goldCount = (TextView) findViewById(R.id.gold_count);

		hpValue = (TextView) findViewById(R.id.hp_value);
		hpResumeTime = (TextView) findViewById(R.id.hp_resume_time);

		energyValue = (TextView) findViewById(R.id.energy_value);
		energyResumeText = (TextView) findViewById(R.id.energy_resume_time);

		staminaValue = (TextView) findViewById(R.id.stamina_value);
		staminaResumeTime = (TextView) findViewById(R.id.stamina_resume_time);

		expValue = (TextView) findViewById(R.id.exp_value);
		level = (TextView) findViewById(R.id.level);

		plusImg = (ImageView) findViewById(R.id.main_plus);
		menuImg = (ImageView) findViewById(R.id.main_menu_img);
		missionImg = (ImageView) findViewById(R.id.main_mission_img);
		shopImg = (ImageView) findViewById(R.id.main_shop_img);
		socialImg = (ImageView) findViewById(R.id.main_social_img);
		rivalsImg = (ImageView) findViewById(R.id.main_rivals_img);
		arsenalImg = (ImageView) findViewById(R.id.main_arsenal_img);
		commandosImg = (ImageView) findViewById(R.id.main_commandos_img);
		sanctionsImg = (ImageView) findViewById(R.id.main_sanctions_img);
		battlefieldImg = (ImageView) findViewById(R.id.main_battlefield_img);
		vaultImg = (ImageView) findViewById(R.id.main_vault_img);

		newTip1 = (ImageView) findViewById(R.id.main_new_tip1);
		// The cast requires this view's background to be an animation-list drawable; any other
		// drawable type throws ClassCastException.
		newTip1Anim = (AnimationDrawable) newTip1.getBackground();

		newTip2 = (ImageView) findViewById(R.id.main_new_tip2);
		newTip2Anim = (AnimationDrawable) newTip2.getBackground();

		freeImg = (ImageView) findViewById(R.id.main_free);
		rateImg = (ImageView) findViewById(R.id.main_rate);
		gloryImg = (ImageView) findViewById(R.id.main_glory_img);
		dailyImg = (ImageView) findViewById(R.id.main_daily_img);
		conquerImg = (ImageView) findViewById(R.id.main_conquer_img);
		freeExpImg = (ImageView) findViewById(R.id.main_freeexp_img);
		// The free-exp icon is shown only when config exists, freeExpEnabled is set, and waps mode
		// is off.
		if (AppBase.config!=null&&AppBase.config.freeExpEnabled && !AppBase.wapsMode) {
			freeExpImg.setVisibility(View.VISIBLE);
		} else {
			freeExpImg.setVisibility(View.INVISIBLE);
		}

		sponsorFreeImg = (ImageView) findViewById(R.id.main_sponsor_free);

		hpBar = (ProgressBar) findViewById(R.id.hp_pbar);
		energyBar = (ProgressBar) findViewById(R.id.energy_pbar);
		staminaBar = (ProgressBar) findViewById(R.id.stamina_pbar);
		expBar = (ProgressBar) findViewById(R.id.exp_pbar);

		hpBarImg = (ImageView) findViewById(R.id.hp_pbar_img);
		energyBarImg = (ImageView) findViewById(R.id.energy_pbar_img);
		staminaBarImg = (ImageView) findViewById(R.id.stamina_pbar_img);
		expBarImg = (ImageView) findViewById(R.id.exp_pbar_img);

		acceptRankImg = (ImageView) findViewById(R.id.main_accept_rank);
		acceptRankAnim = (AnimationDrawable) acceptRankImg.getBackground();
		rankImg = (ImageView) findViewById(R.id.main_rank);
		updateRankIcon();

		// One MainSceneListener handles every tappable control, including the cash and gold
		// counters.
		OnClickListener listener = new MainSceneListener(this);
		plusImg.setOnClickListener(listener);
		menuImg.setOnClickListener(listener);
		missionImg.setOnClickListener(listener);
		shopImg.setOnClickListener(listener);
		socialImg.setOnClickListener(listener);
		rivalsImg.setOnClickListener(listener);
		arsenalImg.setOnClickListener(listener);
		commandosImg.setOnClickListener(listener);
		sanctionsImg.setOnClickListener(listener);
		battlefieldImg.setOnClickListener(listener);
		vaultImg.setOnClickListener(listener);
		newTip1.setOnClickListener(listener);
		newTip2.setOnClickListener(listener);

		hpBarImg.setOnClickListener(listener);
		energyBarImg.setOnClickListener(listener);
		staminaBarImg.setOnClickListener(listener);
		expBarImg.setOnClickListener(listener);
		freeImg.setOnClickListener(listener);
		cashCount.setOnClickListener(listener);
		goldCount.setOnClickListener(listener);
		rateImg.setOnClickListener(listener);
		freeExpImg.setOnClickListener(listener);
		gloryImg.setOnClickListener(listener);
		dailyImg.setOnClickListener(listener);
		sponsorFreeImg.setOnClickListener(listener);
		conquerImg.setOnClickListener(listener);
		acceptRankImg.setOnClickListener(listener);
		rankImg.setOnClickListener(listener);

		// The background loader starts only outside waps mode.
		if (!AppBase.wapsMode) {
			BackgroundLoaderThread backgroundLoaderThread = new BackgroundLoaderThread(
					this);
			backgroundLoaderThread.start();
		}

		// Needs config, a versionCode above 4 and a non-blank updateUrl. For example, versionCode
		// 5 with a URL shows UpgradeView and returns here, which skips the timer, the login bonus,
		// the icon setup and the final refreshStats.
		if (AppBase.config!=null&&AppBase.config.versionCode!=0 &&AppBase.config.versionCode > 4
				&& AppBase.config.updateUrl != null
				&& StringUtil.isNotBlank(AppBase.config.updateUrl)) {
			new UpgradeView(this);
			return;
		}

		// Cancels a timer left by an earlier instance. The task is a field initialised before
		// onCreate runs, and it fires after 1000 ms and then every 1000 ms.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(timerTask, 1000, 1000);

		if (AppBase.loginBonus != null) {
			new DailyLoginBonusDialog(MainActivity.this, AppBase.loginBonus);
		}

		// The icon is hidden only when config exists and freeEnabled is false; a missing config
		// counts as enabled. ScreenRefreshRunner runs 500 ms later.
		if (AppBase.config != null && !AppBase.config.freeEnabled) {
			freeImg.setVisibility(View.INVISIBLE);
		} else {
			freeAnim = (AnimationDrawable) freeImg.getBackground();
			freeImg.postDelayed(new ScreenRefreshRunner(MainActivity.this),
					500);
			freeImg.setVisibility(View.VISIBLE);
		}

		// Same rule as the free icon: a missing config leaves the sponsor icon visible.
		if (AppBase.config != null && !AppBase.config.sponsorEnabled) {
			sponsorFreeImg.setVisibility(View.INVISIBLE);
		} else {
			sponsorFreeImg.setVisibility(View.VISIBLE);
		}

		if (rateImg != null) {
			// Shown from level 2 onward unless rateState is 3. start is posted because an
			// AnimationDrawable started in onCreate, before the view is attached to its window,
			// may not play.
			if (rateImg != null && AppBase.player.level >= 2 && AppBase.player.rateState != 3) {
				rateImg.setVisibility(View.VISIBLE);
				rateAnim = (AnimationDrawable) rateImg.getBackground();
				rateImg.post(new Runnable() {
					@Override
					public void run() {
						rateAnim.start();
					}
				});
			} else
				rateImg.setVisibility(View.GONE);
		}
		dailyAnim = (AnimationDrawable) dailyImg.getBackground();
		dailyImg.post(new Runnable() {
			@Override
			public void run() {
				dailyAnim.start();
			}
		});
		// Runs last so the counters, bars and guide see every field set above.
		refreshStats();
	}

	@Override
	protected void onStart() {
		super.onStart();// 统计时长
		// The session opened here is closed in onStop, so one session covers the time the screen
		// is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);// 结束统计时长
	}

	public final void showSocialView() {
		openSocialView();
	}

	public final void showShopView() {
		if (shopView == null) {
			shopView = new ShopView(this);
		}
		shopView.show();
		currentView = shopView;
	}

	public final void showConquerDialog() {
		if (conquerDialog == null) {
			if (getResources().getDisplayMetrics().density <= 1) {
				conquerDialog = new ConquerDialogView(
						R.layout.conquer_dialog_480_320_view, this);
			} else {
				conquerDialog = new ConquerDialogView(
						R.layout.conquer_dialog_view, this);
			}
		}
		conquerDialog.show();
		currentView = conquerDialog;
	}

	public final void showDailyDialog() {
		if (dailyDialog == null) {
			dailyDialog = new DoDailyDialogView(this);
		}
		dailyDialog.show();
		currentView = dailyDialog;
	}

	public final void showCommandosView() {
		if (commandosView == null) {
			commandosView = new CommandosView(this);
		}
		// The flag is set on every call because the same view also serves showPackView with true;
		// without this it would keep the last mode.
		commandosView.setArsenal(false);
		commandosView.show();
		currentView = commandosView;
	}

	public final void showMissionView() {
		if (missionView == null) {
			missionView = new MissionView(this);
		}
		// Shares missionView with showStoreView, which sets true; each caller sets its own mode
		// before showing.
		missionView.setStore(false);
		missionView.show();
		currentView = missionView;
	}

	public final void showArsenalView() {
		if (arsenalView == null) {
			arsenalView = new ArsenalView(this);
		}
		arsenalView.show();
		currentView = arsenalView;
	}

	public final void showMenuView() {
		if (menuView == null) {
			menuView = new MenuView(this);
		}
		menuView.show();
		currentView = menuView;
	}

	public final void showBattleView() {
		if (battleView == null) {
			battleView = new BattleView(this);
		}
		battleView.show();
		currentView = battleView;
	}

	/**
	 * Uses sanctionsView, a separate GloryDialogView from the one showGloryView opens;
	 * onActivityResult case 12 reloads only this instance.
	 */
	public final void showGloryDialogView() {
		if (sanctionsView == null) {
			sanctionsView = new GloryDialogView(this);
		}
		sanctionsView.show();
		currentView = sanctionsView;
	}

	public final void showAddFundView() {
		// The isOpen guard keeps rapid taps from starting the gold screen twice; onResumeHook
		// clears it when the player comes back.
		if (!GoldsDialogActivity.isOpen) {
			startActivity(new Intent(this, GoldsDialogActivity.class));
			GoldsDialogActivity.isOpen = true;
		}
	}

	public final void showGameIdView(int tab) {
		// The game id is formatted into the string resource and shown through the shared alert.
		showAlert(getResources().getString(R.string.menu_game_id, AppBase.player.gameId));
	}

	/** Offers to fill energy (1), stamina (3) or hp (4) to full for gold. */
	public final void showFillDialog(int type, int price, CloseCallback callback) {
		// A new FillDialog is built on each call and this class keeps no reference to it.
		new FillDialog(this, type, price, callback);
	}

	/** Opens the mission screen on its store pages. */
	public final void showStoreView() {
		if (missionView == null) {
			missionView = new MissionView(this);
		}
		missionView.setStore(true);
		missionView.show();
		currentView = missionView;
	}

	/** Opens the commandos screen on the player's own equipment and props. */
	public final void showPackView() {
		if (commandosView == null) {
			commandosView = new CommandosView(this);
		}
		commandosView.setArsenal(true);
		commandosView.show();
		currentView = commandosView;
	}

	/** A level that unlocks more of the game says so. */
	public final void showLevelUpPromo() {
		showAlert(getResources().getString(R.string.level_up_promo));
	}

	/** Starts the guide: its finger points at the missions. */
	public final void showGuideStepZero() {
		// Moves the guide to step 1 before the finger appears over the missions icon.
		AppBase.instance.setGuideStep(1);
		showFingerHint(missionImg, DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 20), null);
	}

	/** Points the guide's finger at the control of the step the player has reached. */
	public final void showGuideStepOther() {
		int step = AppBase.instance.getGuideStep();
		// For example, steps 0 and 1 point at missions, step 2 at the first badge, and step 3 or
		// above at rivals.
		ImageView target = step <= 1 ? missionImg : step == 2 ? newTip1 : rivalsImg;
		showFingerHint(target, DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 8), null);
	}

	public final void updateRankIcon() {
		// The isRunning checks keep a visible animation from restarting and stop it only while it
		// is running. start is posted so that it runs once the view is attached.
		if (AppBase.player.rank < 0) {
			acceptRankImg.setVisibility(View.VISIBLE);
			rankImg.setVisibility(View.GONE);

			if (acceptRankAnim != null && !acceptRankAnim.isRunning()) {
				acceptRankImg.post(new Runnable() {
					@Override
					public void run() {
						acceptRankAnim.start();
					}
				});
			}
		} else {
			if (acceptRankAnim != null && acceptRankAnim.isRunning()) {
				acceptRankAnim.stop();
			}
			acceptRankImg.setVisibility(View.GONE);
			rankImg.setVisibility(View.VISIBLE);
		}
	}

	public final void hideRateIcon() {
		if(rateImg!=null){
			if (rateAnim != null && rateAnim.isRunning()) {
				rateAnim.stop();
			}
			rateImg.setVisibility(View.GONE);
		}
	}

	public final void showFreeIcon() {
		// freeAnim is read without a null check, so this needs the onCreate branch that assigns it
		// to have run.
		if (!freeAnim.isRunning()) {
			freeAnim.start();
			freeImg.setVisibility(View.VISIBLE);
		}
	}

	public final void refreshStats() {
		cashCount.setText(StringUtil.formatWithCommas(AppBase.player.cashCount));
		goldCount.setText(String.valueOf(AppBase.player.gold));
		// Handles a pending level-up first, so the exp bar below uses the new level's exp target.
		// For example, with newLevel 3 and level 2: LevelUpView appears, level becomes 3 and
		// levelExp and levelLimit take the next-level values, and the mission list is fetched.
		// Because level now equals newLevel, later refreshes do not repeat this.
		if (AppBase.player.newLevel > AppBase.player.level) {
			new LevelUpView(this, AppBase.player.newLevel, null);
			AppBase.player.level = AppBase.player.newLevel;
			AppBase.player.levelExp = AppBase.player.nextLevelExp;
			AppBase.player.levelLimit = AppBase.player.nextLevelLimit;
			com.misaza.modernwar.data.GameData.onLevelUp();
			ServerApi.getInstance().getMissionTabList(
					new LevelUpListener(this, this));
		}
		// A dead player sees the revive countdown until it ends or the player pays.
		if (AppBase.player.deathState > 0 && deathDialog == null) {
			// Created only while the field is null, so repeated refreshes during death do not
			// stack dialogs.
			deathDialog = new DeathDialog(this);
			deathDialog.startTimer();
		}
		refreshExpBar();
		refreshHpEnergyStamina();
		// With both skill points and news, the first badge shows the points animation and the
		// second shows news. With points only, the second is hidden. With news only, the first
		// badge shows news. With neither, both are hidden. The drawable is fetched inside each
		// runnable because setBackgroundResource has just replaced it.
		if (AppBase.newsCount > 0 && AppBase.player.skillPoints > 0) {
			newTip1.setVisibility(View.VISIBLE);
			newTip1.setBackgroundResource(R.anim.anmi_newponits);
			newTip1.postDelayed(new Runnable() {
				@Override
				public void run() {
					AnimationDrawable anim = (AnimationDrawable) newTip1
							.getBackground();
					if (!anim.isRunning())
						anim.start();
				}
			}, 500);

			newTip2.setVisibility(View.VISIBLE);
			newTip2.setBackgroundResource(R.anim.anmi_main_news);
			newTip2.postDelayed(new Runnable() {
				@Override
				public void run() {
					AnimationDrawable anim = (AnimationDrawable) newTip2
							.getBackground();
					if (!anim.isRunning())
						anim.start();
				}
			}, 500);
		} else if (AppBase.player.skillPoints > 0) {
			newTip1.setVisibility(View.VISIBLE);
			newTip1.setBackgroundResource(R.anim.anmi_newponits);
			newTip1.postDelayed(new Runnable() {
				@Override
				public void run() {
					AnimationDrawable anim = (AnimationDrawable) newTip1
							.getBackground();
					if (!anim.isRunning())
						anim.start();
				}
			}, 500);

			newTip2.setVisibility(View.INVISIBLE);
		} else if (AppBase.newsCount > 0) {
			newTip1.setVisibility(View.VISIBLE);
			newTip1.setBackgroundResource(R.anim.anmi_main_news);
			newTip1.post(new Runnable() {
				@Override
				public void run() {
					AnimationDrawable anim = (AnimationDrawable) newTip1
							.getBackground();
					if (!anim.isRunning())
						anim.start();
				}
			});

			newTip2.setVisibility(View.INVISIBLE);
		} else {
			newTip1.setVisibility(View.INVISIBLE);
			newTip2.setVisibility(View.INVISIBLE);
		}
		// Runs on every refresh while the player is at level 1; tapping the finger hides it.
		if (AppBase.player.level == 1) {
			showFingerHint(missionImg, DensityUtil.dipToPx(this, 10),
					DensityUtil.dipToPx(this, 20), new ClickCallback() {
						@Override
						public void onClick() {
							hideFingerHint();
						}
					});
			AppBase.instance.setGuideStep(1);
		}

		// At level 2 with unspent points, the finger moves to the first badge and the guide goes
		// to step 2.
		if (AppBase.player.level == 2 && AppBase.player.skillPoints > 0) {
			showFingerHint(newTip1, DensityUtil.dipToPx(this, 4), DensityUtil.dipToPx(this, 6),
					new ClickCallback() {
						@Override
						public void onClick() {
							hideFingerHint();
						}
					});
			AppBase.instance.setGuideStep(2);
		}

		// At step 3, tapping the finger advances the guide to step 4 and opens rivals or PvP, so
		// later refreshes no longer show this finger.
		if (AppBase.instance.getGuideStep() == 3) {
			showFingerHint(rivalsImg, DensityUtil.dipToPx(this, 50),
					DensityUtil.dipToPx(this, 8), new ClickCallback() {
						@Override
						public void onClick() {
							AppBase.instance.setGuideStep(4);
							showRankOrPvp();
						}
					});
		}
	}

	Runnable refreshRunnable = new RefreshRunnable(this);

	public final void refreshExpBar() {
		// A levelExp of zero or less shows the raw exp and a full bar, which also avoids dividing
		// by it. For example, exp 150 of 200 shows "150/200" and progress 150*100/200 = 75.
		if (AppBase.player.levelExp <= 0) {
			expValue.setText(new StringBuilder(String.valueOf(AppBase.player.exp))
					.toString());
			expBar.setProgress(100);
		} else {
			expValue.setText(new StringBuilder(String.valueOf(AppBase.player.exp))
					.append("/").append(AppBase.player.levelExp).toString());
			expBar.setProgress(AppBase.player.exp * 100 / AppBase.player.levelExp);
		}
		level.setText(String.valueOf(AppBase.player.level));
	}

	public final void refreshHpEnergyStamina() {
		hpValue.setText(new StringBuilder(String.valueOf(AppBase.player.hp))
				.append("/").append(AppBase.player.maxHp).toString());
		// Integer division truncates: for example, hp 37 of 120 gives 3700/120 = 30. maxHp,
		// maxEnergy and maxStamina are divisors here, so each must be above zero.
		hpBar.setProgress(AppBase.player.hp * 100 / AppBase.player.maxHp);
		// A countdown at zero or below restarts from the configured interval before it is shown,
		// so the text never shows a spent timer.
		if (AppBase.player.hpResumeTime <= 0) {
			AppBase.player.hpResumeTime = AppBase.config.hpResumeInterval;
		}
		hpResumeTime.setText(StringUtil.formatMinutes(AppBase.player.hpResumeTime));

		energyValue.setText(new StringBuilder(String.valueOf(AppBase.player.energy))
				.append("/").append(AppBase.player.maxEnergy).toString());
		energyBar.setProgress(AppBase.player.energy * 100 / AppBase.player.maxEnergy);
		if (AppBase.player.energyResumeTime <= 0) {
			AppBase.player.energyResumeTime = AppBase.config.energyResumeInterval;
		}
		energyResumeText.setText(StringUtil.formatMinutes(AppBase.player.energyResumeTime));

		staminaValue.setText(new StringBuilder(String.valueOf(AppBase.player.stamina))
				.append("/").append(AppBase.player.maxStamina).toString());
		staminaBar.setProgress(AppBase.player.stamina * 100 / AppBase.player.maxStamina);
		if (AppBase.player.staminaResumeTime <= 0) {
			AppBase.player.staminaResumeTime = AppBase.config.staminaResumeInterval;
		}
		staminaResumeTime.setText(StringUtil.formatMinutes(AppBase.player.staminaResumeTime));
	}

	public final void refreshResumeTimes() {
		// All three labels show the same configured minutes with ":00", for example 5 becomes
		// "5:00", whatever time each stat has left.
		hpResumeTime.setText(new StringBuilder(String.valueOf(AppBase.config.resumeMinutes))
				.append(":00").toString());
		energyResumeText.setText(new StringBuilder(String
				.valueOf(AppBase.config.resumeMinutes)).append(":00").toString());
		staminaResumeTime.setText(new StringBuilder(String
				.valueOf(AppBase.config.resumeMinutes)).append(":00").toString());
	}


	/**
	 * Built as field initialisers with this activity, so they exist before onCreate; timerTask is
	 * the one onCreate schedules on the shared timer.
	 */
	Runnable hideRunnable = new MainViewUpdater(this);
	TimerTask timerTask = new StaminaTickTask(this);
	Runnable showRunnable = new MainScreenRefresher(this);
	Runnable updateRunnable = new UpdateRunnable(this);

	Runnable delayedRunnable = new DelayedRunnable(this);
}

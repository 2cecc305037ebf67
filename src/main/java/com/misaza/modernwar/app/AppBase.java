/*
 * Holds the game's process-wide state in static fields: player and session data, models and lists
 * filled from server replies, settings flags and cached fonts. onCreate stores the instance, opens
 * the preferences file and loads the four settings; each setter updates its static flag and
 * commits it under the key onCreate reads. resetGameData clears most game data in one call.
 * getDeviceInfo builds and caches a DeviceInfo describing the device and its network. The typeface
 * getters and getFacebook create their object on the first call and reuse it afterwards.
 */
package com.misaza.modernwar.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.facebook.android.Facebook;
import com.misaza.modernwar.cache.DataCache;
import com.misaza.modernwar.model.Animation;
import com.misaza.modernwar.model.Banner;
import com.misaza.modernwar.model.BattleEntry;
import com.misaza.modernwar.model.Building;
import com.misaza.modernwar.model.Chapter;
import com.misaza.modernwar.model.DeviceInfo;
import com.misaza.modernwar.model.Dialog;
import com.misaza.modernwar.model.Guild;
import com.misaza.modernwar.model.HeroDefinition;
import com.misaza.modernwar.model.Mission;
import com.misaza.modernwar.model.PlayerData;
import com.misaza.modernwar.model.PriceInfo;
import com.misaza.modernwar.model.RankList;
import com.misaza.modernwar.model.Sanction;
import com.misaza.modernwar.model.Unit;
import com.dalrovel.common.util.DeviceUtil;
import com.dalrovel.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AppBase extends Application {
  private static String TAG = "AppBase";

  public static Guild loginBonus;

  private static Facebook facebookApi;

  public static boolean initialized = true;

  public static boolean loggedIn = false;

  public static PlayerData player;

  public static boolean paused = false;

  /**
   * Set in onCreate and null before it; static code such as the settings click listener reaches
   * the preference-backed setters through it.
   */
  public static AppBase instance;

  /**
   * resetGameData puts it back to 1.
   */
  public static int gameMode = 1;

  /**
   * Copied into deviceInfo.apkType, which the device-id check in getDeviceInfo can replace.
   */
  public static int platformType = 1;

  public static HeroDefinition heroDefinition;

  public static Unit unit;

  public static Sanction sanction;

  public static ArrayList units;

  public static ArrayList buildings;

  public static ArrayList messages;

  public static ArrayList equipments;

  public static ArrayList friends;

  public static ArrayList duels;

  public static ArrayList missions;

  public static ArrayList props;

  public static ArrayList records;

  public static ArrayList rivals;

  public static ArrayList sanctions;

  public static ArrayList results;

  public static ArrayList rewards;

  public static ArrayList packProps;

  public static ArrayList packEquipments;

  public static BattleEntry pvpResult;

  public static ArrayList enemyList;

  public static PriceInfo priceInfo;

  public static ArrayList comments;

  public static ArrayList commandos;

  public static Mission rankData;

  public static int uiState = 0;

  public static GameConfig config;

  public static Building building;

  public static boolean soundEnabled = true;

  public static boolean bkgMusicEnabled = true;

  public static boolean staminaNotifyEnabled = true;

  public static boolean commentNotifyEnabled = true;

  /**
   * Null until onCreate, so every getter and setter that uses it must run after that.
   */
  public SharedPreferences preferences;

  public static String serverToken;

  public static DeviceInfo deviceInfo;

  public static String avatarUrl;

  public static String nickname;

  /**
   * Created at class load and emptied again in onCreate, which also recreates it if it is null.
   */
  public static HashMap requestMap = new HashMap();

  public static HashMap requestCache = new HashMap();

  /**
   * resetGameData empties this map in place rather than replacing it.
   */
  public static HashMap statusCache = new HashMap();

  /**
   * Read by DoDailyDialogView; null makes the daily tab request it from the server.
   */
  public static Animation dailyInfo;

  /**
   * List of News; null or empty removes the notice tab from DoDailyDialogView.
   */
  public static ArrayList notices;

  public static Dialog dialog;

  /**
   * When non-null, DoDailyDialogView adds the purchase tab.
   */
  public static Chapter rechargeData;

  /**
   * Null or empty makes the growth tab fetch it; GrowthItemsTask stores null for a missing or
   * empty array.
   */
  public static ArrayList growthItems;

  public static RankList firstPurchase;

  public static Typeface typeface785;

  public static Typeface typeface947;

  public static Typeface typefaceAardv;

  public static Typeface typefaceArial;

  public static int pendingCount;

  public static int counter = 0;

  public static Banner gloryInfo;

  public static HashMap missionGroups;

  public static HashMap missionIdsByTab;

  /** Nation id to the state of its cities (PurchaseInfo). */
  public static HashMap conquerItemPacks = new HashMap();

  /** The nation of the city the current conquest fight is for. */
  public static int conquerNationId;

  public static int newsCount;

  public static String pendingTradeNo;

  /** Build flags: the offer walls and the China payment path; off in this build. */
  public static boolean tapjoyEnabled = false;

  public static boolean wapsMode = false;

  public static boolean chinaVersion = false;
  /**
   * 0 means not loaded yet; see getPlayerId.
   */
  public int playerId = 0;
  public Handler handler = new AppHandler(this);

  /**
   * Created in the static initializer, so config is never null, even before onCreate runs.
   */
  static
  {
	config = new GameConfig();
  }

  /**
   * Created on the first call and returned on every later call.
   */
  public static Facebook getFacebook()
  {
    if (facebookApi == null) {
      facebookApi = new Facebook("YOUR_FACEBOOK_APP_ID");
    }
    return facebookApi;
  }

  /**
   * Clears the per-game lists and models. Settings flags, player, serverToken, deviceInfo, config
   * and the request maps are not touched.
   */
  public static void resetGameData() {
    gameMode = 1;
    units = null;
    buildings = null;
    sanction = null;
    unit = null;
    rivals = null;
    sanctions = null;
    messages = null;
    friends = null;
    comments = null;
    enemyList = null;
    packProps = null;
    packEquipments = null;
    rewards = null;
    equipments = null;
    props = null;
    records = null;
    pvpResult = null;
    results = null;
    heroDefinition = null;
    commandos = null;
    DataCache.clear();
    duels = null;
    loginBonus = null;
    missions = null;
    dialog = null;
    dailyInfo = null;
    notices = null;
    growthItems = null;
    // Emptied in place, so any code holding this map sees it empty.
    statusCache.clear();

    building = null;
    pendingCount = 0;
    firstPurchase = null;
    rankData = null;
  }

  /**
   * Returns an empty string when there is no active network or the lookup throws. Wi-Fi and WiMAX
   * give wifi and every other type gives mobile, e.g. a cellular connection gives mobile.
   */
  private String getNetworkType() {
    String networkType = "";
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
      if ((connectivityManager != null) && (connectivityManager.getActiveNetworkInfo() != null)) {
        switch (connectivityManager.getActiveNetworkInfo().getType()) {
          case ConnectivityManager.TYPE_WIFI:
          case ConnectivityManager.TYPE_WIMAX:
            networkType = "wifi";
            break;
          default:
            networkType = "mobile";
            break;
        }
      }
    } catch (Exception e) {
    }
    return networkType;
  }

  public final int getPlayerId() {
    // 0 counts as not loaded: when nothing is stored, getInt returns the default 0, so every call
    // reads the preferences again until an id is set.
    if (this.playerId == 0) {
      this.playerId = this.preferences.getInt("player_id", 0);
    }

    return this.playerId;
  }

  /**
   * The field is updated at once, and commit writes the preferences synchronously before
   * returning.
   */
  public final void setPlayerId(int playerId) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putInt("player_id", playerId);
    this.playerId = playerId;
    editor.commit();
  }

  public final void setGuideStep(int guideStep) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putInt("guideStep", guideStep);
    editor.commit();
  }

  /**
   * Returns 0 when no step has been stored.
   */
  public final int getGuideStep() {
    return this.preferences.getInt("guideStep", 0);
  }

  /**
   * Returns false when there is no active network.
   */
  public final boolean isNetworkConnected() {
    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return info != null ? info.isConnected() : false;
  }

  /**
   * Built once and cached in the static field, so later calls return the same object, and values
   * such as connectionType describe the state at the first call.
   */
  public final DeviceInfo getDeviceInfo() {
    if (deviceInfo == null) {
      deviceInfo = new DeviceInfo();
      deviceInfo.deviceKey = DeviceUtil.getDeviceKey(this);
      deviceInfo.os = Build.VERSION.RELEASE;
      deviceInfo.sdk = Build.VERSION.SDK;
      deviceInfo.androidId = Settings.Secure.getString(getContentResolver(), "android_id");
      deviceInfo.uuid = DeviceUtil.getDeviceId(this);
      DisplayMetrics dm = getResources().getDisplayMetrics();
      deviceInfo.density = String.valueOf(dm.density);
      // Masking with 0xF keeps the screen-size bits of screenLayout, e.g. a large screen gives
      // "3".
      deviceInfo.screenlayoutSize = String.valueOf(getResources().getConfiguration().screenLayout & 0xF);
      deviceInfo.macAddress = DeviceUtil.getMacAddress(this);
      deviceInfo.model = Build.MODEL;
      deviceInfo.manufacturer = Build.MANUFACTURER;
      deviceInfo.countryCode = Locale.getDefault().getCountry();
      TelephonyManager teleManager = (TelephonyManager)getSystemService("phone");
      // The carrier fields stay unset when no telephony service is returned.
      if (teleManager != null) {
        deviceInfo.carrierName = teleManager.getNetworkOperatorName();
        deviceInfo.carrierCountryCode = teleManager.getNetworkCountryIso();
        deviceInfo.mobileCountryCode = teleManager.getNetworkOperator();
      }
      deviceInfo.totalMemory = DeviceUtil.getTotalMemory();
      // Measured once here, when deviceInfo is first built.
      deviceInfo.connectionType = getNetworkType();
      deviceInfo.apkType = platformType;
      deviceInfo.gmVs = 4;
      // Devices reporting this id fall back to the Android id
      if ("iml74k".equalsIgnoreCase(deviceInfo.uuid)) {
        deviceInfo.uuid = deviceInfo.androidId;
        deviceInfo.apkType = 11;
      }
    }
    return deviceInfo;
  }

  public final String getUuid() {
    // Builds deviceInfo first when it is still null, so uuid can be read directly.
    if (deviceInfo == null) {
      getDeviceInfo();
    }
    return deviceInfo.uuid;
  }

  public final void setStaminaNotifyEnabled(boolean staminaNotifyEnabled) {
    AppBase.staminaNotifyEnabled = staminaNotifyEnabled;
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean("staminaNotifyEnable", staminaNotifyEnabled);
    editor.commit();
  }

  public final void setCommentNotifyEnabled(boolean commentNotifyEnabled) {
    AppBase.commentNotifyEnabled = commentNotifyEnabled;
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean("commentNotifyEnable", commentNotifyEnabled);
    editor.commit();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    LogUtil.debug(TAG, "AppBase onCreate");
    instance = this;
    // The keys below must match the ones the setters write.
    this.preferences = getSharedPreferences("ModernWarAppBase", MODE_PRIVATE);
    // Both maps are reset to empty, whether they were null or not.
    if (requestMap == null) {
      requestMap = new HashMap();
    } else {
      requestMap.clear();
    }
    if (requestCache == null) {
      requestCache = new HashMap();
    } else {
      requestCache.clear();
    }
    // Keys that were never saved default to true, so a fresh install starts with sound, music and
    // both notifications on.
    soundEnabled = this.preferences.getBoolean("soundEnable", true);
    bkgMusicEnabled = this.preferences.getBoolean("bkgMusicEnable", true);
    staminaNotifyEnabled = this.preferences.getBoolean("staminaNotifyEnable", true);
    commentNotifyEnabled = this.preferences.getBoolean("commentNotifyEnable", true);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    LogUtil.warn(TAG, "AppBase onLowMemory");
  }

  /**
   * Writes the soundEnable key that onCreate reads; setBkgMusicEnabled below follows the same
   * pattern.
   */
  public final void setSoundEnabled(boolean soundEnabled) {
    AppBase.soundEnabled = soundEnabled;
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean("soundEnable", soundEnabled);
    editor.commit();
  }

  public final void setBkgMusicEnabled(boolean bkgMusicEnabled) {
    AppBase.bkgMusicEnabled = bkgMusicEnabled;
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean("bkgMusicEnable", bkgMusicEnabled);
    editor.commit();
  }

  /**
   * Loaded from assets on the first call and kept in a static field; the other three typeface
   * getters work the same way.
   */
  public final Typeface getTypeface785() {
    if (typeface785 == null) {
      typeface785 = Typeface.createFromAsset(getAssets(), "785-CAI978.ttf");
    }
    return typeface785;
  }

  public final Typeface getTypeface947() {
    if (typeface947 == null) {
      typeface947 = Typeface.createFromAsset(getAssets(), "947-CAI978.ttf");
    }
    return typeface947;
  }

  public final Typeface getTypefaceAardv() {
    if (typefaceAardv == null) {
      typefaceAardv = Typeface.createFromAsset(getAssets(), "AARDV_2.ttf");
    }
    return typefaceAardv;
  }

  public final Typeface getTypefaceArial() {
    if (typefaceArial == null) {
      typefaceArial = Typeface.createFromAsset(getAssets(), "arial.ttf");
    }
    return typefaceArial;
  }
}

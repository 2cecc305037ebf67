/*
 * Holds the game's settings as public mutable fields, most with a default set by their initializer
 * and the rest starting at zero, false or null. JsonParser.applyGameConfig builds a new instance
 * for every config object the server sends and stores it in AppBase.config, so callers read
 * settings through that shared reference. Of the fields declared before versionCode, only
 * maxFriendCount is filled from the server; the others keep their initializer values in every
 * instance the parser makes.
 */
package com.misaza.modernwar.app;

public final class GameConfig {

    public String supportUrl;
    public String paymentUrl;
    public String cdnBaseUrl;
    public String channelName;
    public String gameServerUrl;
    public String playStoreUrl = "https://play.google.com/store/apps/details?id=com.misaza.modernwar";
    public int tipDelaySeconds;
    public int retryCount;
    public int maxRoundCount = 100;
    public int maxChatHistory = 500;
    public int reconnectLimit;
    public int refreshInterval;
    public int startTabId = 1;
    public int maxNameLength;
    public boolean showDebugInfo = false;
    public boolean soundEnabled = true;
    public boolean vibrationEnabled = true;
    public boolean autoSaveEnabled = true;
    public int autoSaveInterval = 60;
    public boolean notifyEnabled = true;
    public int initialGold = 0;
    public int initialLevel = 1;
    public int maxTeamSize = 2;
    public int minTeamSize = 1;
    public int defaultDifficulty = 1;
    public int maxSaveSlots = 3;
    public boolean tutorialEnabled = true;
    public int battleTimeLimit = 180;
    public int reviveCooldown = 120;
    public int chargeCooldown = 180;
    public int maxQueueSize = 5;
    public int vipLevelLimit;
    public int heartbeatInterval = 15;
    public int requestTimeoutMs = 5000;
    public int maxGuildSize = 15;
    public int maxBuildLevel = 20;
    public int maxTroopCount = 20;
    public int maxRankCount = 20;
    public int maxMessageCount = 50;
    public int maxInventorySlots = 20;
    public int maxDailyGold = 500;
    public int maxSkillLevel = 20;
    public int maxStars = 3;
    public int unitCapacity;
    public int maxEquipSlots = 6;
    public int listPageSize = 50;
    public boolean hideAds = false;
    public boolean allowRanking = true;
    public int speedMultiplier = 2;
    public double critRate = 0.15;
    public int rewardCooldown = 120;
    public float dropRateScale = 0.01f;
    /**
     * applyGameConfig reads this with a plain optInt, so a config without maxFriendCount leaves it
     * at 0, not at a previous value.
     */
    public int maxFriendCount;
    public int maxMailCount;

    // Sent by the server with the player at the start (JsonParser.applyGameConfig).
    public int versionCode;
    public String updateUrl;
    public boolean forceUpdate;
    /**
     * These two keep their true default when the key is missing because the parser passes the
     * current field as the fallback; forceUpdate, freeExpEnabled and freeGoldEnabled get no
     * fallback and become false.
     */
    public boolean freeEnabled = true;
    public boolean sponsorEnabled = true;
    public boolean freeExpEnabled;
    public boolean freeGoldEnabled;
    public String freeGoldOffer;
    public int hpResumeInterval = 300;
    public int energyResumeInterval = 300;
    public int staminaResumeInterval = 300;
    public int resumeMinutes = 5;
    /**
     * The numbers from here through conquerDefRate have no fallback in the parser, so a missing
     * key sets them to 0; the float rates arrive as doubles and are narrowed.
     */
    public int minCashSanction;
    public int minGoldSanction;
    public float cashSanctionRate;
    public float goldSanctionRate;
    public int gloryChallengeCost;
    public float gloryRewardRate;
    public int rateGold;
    public int revivePrice;
    public int deathPenalty;
    public int firstPurchaseGold;
    public long conquerDefRate;
    public String shareCode;
    public String helpText1;
    public String helpText2;
    public String helpText3;
    public String helpText4;
}

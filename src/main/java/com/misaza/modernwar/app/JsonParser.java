/*
 * Turns org.json replies from the game server into model objects and into the static shared state
 * on AppBase. The parse methods return new objects, while the apply methods write AppBase fields
 * such as player, config, missionGroups, gloryInfo and dailyInfo; parseBattleResult,
 * parseMissionResult and parseRechargeData also write shared state on the way. applyPlayerInfo
 * updates the existing AppBase.player in place, so applyPlayerBase, which creates that object, has
 * to run before any reply carrying extInfo is parsed. Values are read with opt getters, so most
 * missing keys yield 0, false or an empty string, and most lists drop elements that are not JSON
 * objects; parseMail is the one method that gives up on a bad element.
 */
package com.misaza.modernwar.app;

import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.model.Animation;
import com.misaza.modernwar.model.Army;
import com.misaza.modernwar.model.ArmyUnit;
import com.misaza.modernwar.model.Banner;
import com.misaza.modernwar.model.BattleEntry;
import com.misaza.modernwar.model.Bounds;
import com.misaza.modernwar.model.Building;
import com.misaza.modernwar.model.Chapter;
import com.misaza.modernwar.model.CommentItem;
import com.misaza.modernwar.model.Dialog;
import com.misaza.modernwar.model.Equipment;
import com.misaza.modernwar.model.EventTemplate;
import com.misaza.modernwar.model.Guild;
import com.misaza.modernwar.model.GridPosition;
import com.misaza.modernwar.model.Hero;
import com.misaza.modernwar.model.HeroDefinition;
import com.misaza.modernwar.model.ImageMap;
import com.misaza.modernwar.model.ItemRecord;
import com.misaza.modernwar.model.MissionGroup;
import com.misaza.modernwar.model.MissionItem;
import com.misaza.modernwar.model.Multiplier;
import com.misaza.modernwar.model.NameGroup;
import com.misaza.modernwar.model.News;
import com.misaza.modernwar.model.Offset;
import com.misaza.modernwar.model.PlayerData;
import com.misaza.modernwar.model.PurchaseInfo;
import com.misaza.modernwar.model.Range;
import com.misaza.modernwar.model.RankList;
import com.misaza.modernwar.model.Ratio;
import com.misaza.modernwar.model.ShopProduct;
import com.misaza.modernwar.model.SkillSlot;
import com.misaza.modernwar.model.TaskCondition;
import com.misaza.modernwar.model.TimestampedFlags;
import com.misaza.modernwar.model.UnitCard;
import com.misaza.modernwar.resource.IconResolver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no fields, so all lasting results live in return
 * values or in AppBase.
 */
public final class JsonParser {

    /**
     * Null for a null or empty array. Example: [{"id":3,"atk":5,"nm":"X"}, 7] gives one card with
     * id 3, atk 5, name "X" and the other numbers 0, while 7 is dropped because optJSONObject
     * returns null for a non-object.
     */
    public static ArrayList parseUnitCards(JSONArray arr) {
        if (arr == null || arr.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            UnitCard uc;
            if (st == null) {
                uc = null;
            } else {
                uc = new UnitCard();
                uc.atk = st.optInt("atk");
                uc.defense = st.optInt("def");
                // Only what IconResolver.getEquipmentIcon maps the icn number to is stored; the
                // raw number itself is not kept.
                uc.imageRes = IconResolver.getEquipmentIcon(st.optInt("icn"));
                uc.id = st.optInt("id");
                uc.name = st.optString("nm");
                uc.ownCount = st.optInt("owCnt");
                uc.price = st.optInt("p");
                uc.type = st.optInt("tp");
            }
            if (uc != null) {
                list.add(uc);
            }
        }
        return list;
    }

    /**
     * A null array gives null but an empty one gives an empty list. The limit argument is copied
     * unchanged into every entry, so all entries of one call share it.
     */
    public static ArrayList parseRankedPlayers(JSONArray arr, int limit) {
        if (arr == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        if (arr.length() == 0) {
            return list;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            ShopProduct sp;
            if (st == null) {
                sp = null;
            } else {
                sp = new ShopProduct();
                sp.avatar = st.optInt("icn");
                sp.level = st.optInt("lv");
                sp.nation = st.optInt("na");
                sp.name = st.optString("nm");
                sp.playerId = st.optInt("pid");
                sp.rank = st.optInt("rk");
                sp.limit = limit;
            }
            if (sp != null) {
                list.add(sp);
            }
        }
        return list;
    }

    /**
     * Writes straight into AppBase.player, which must already exist or the first assignment throws
     * a NullPointerException. Every listed key is overwritten, so a key absent from src resets its
     * field to 0 rather than keeping the old value. Returns false, changing nothing, only when src
     * is null.
     */
    public static boolean applyPlayerInfo(JSONObject src) {
        if (src == null) {
            return false;
        }
        AppBase.player.hp = src.optInt("crHp");
        AppBase.player.energy = src.optInt("crEgy");
        AppBase.player.stamina = src.optInt("crStma");
        AppBase.player.hpResumeTime = src.optInt("crHpRsT");
        AppBase.player.energyResumeTime = src.optInt("crEgyRsT");
        AppBase.player.staminaResumeTime = src.optInt("crStmaRsT");
        AppBase.player.gold = src.optInt("gdCnt");
        // csCnt is read as a long, unlike the gold count above it.
        AppBase.player.cashCount = src.optLong("csCnt");
        AppBase.player.skillPoints = src.optInt("sklPnt");
        AppBase.player.exp = src.optInt("crExp");
        // lv goes into newLevel, not level; level is copied from it only by applyPlayerBase, and
        // nothing else in this class changes level.
        AppBase.player.newLevel = src.optInt("lv");
        AppBase.player.nextLevelExp = src.optInt("nextLvExp");
        AppBase.player.newHpFlagPercent = src.optInt("newHpFlPc");
        AppBase.player.state = src.optInt("stas");
        AppBase.player.rivalDown = src.optInt("rivDown");
        // A start or a fight that leaves the player dead says so, with the seconds to revive.
        AppBase.player.deathState = src.optInt("dthSt");
        AppBase.player.reviveSeconds = src.optInt("rvSec");
        return true;
    }

    /**
     * Fills the shared state from the start reply: a new player object (the keys it shares with
     * extInfo go through applyPlayerInfo, and the level it gives is taken as the current one), the
     * config, the daily login bonus, the notices, the news count, the recharge event and the glory
     * holder. Returns false, changing nothing, when the reply has no player.
     */
    public static boolean applyPlayerBase(JSONObject src) {
        JSONObject pl = src == null ? null : src.optJSONObject("player");
        if (pl == null) {
            return false;
        }
        // A new PlayerData replaces the old one before anything is read, so fields this reply does
        // not set go back to PlayerData's defaults, and any reference to the previous object keeps
        // its old values.
        AppBase.player = new PlayerData();
        applyPlayerInfo(pl);
        // Must follow applyPlayerInfo, which has just put this reply's lv and nextLvExp into
        // newLevel and nextLevelExp; copied earlier, these would take PlayerData's defaults
        // instead.
        AppBase.player.level = AppBase.player.newLevel;
        AppBase.player.levelExp = AppBase.player.nextLevelExp;
        AppBase.player.maxHp = pl.optInt("mxHp");
        AppBase.player.maxEnergy = pl.optInt("mxEgy");
        AppBase.player.maxStamina = pl.optInt("mxStMa");
        AppBase.player.baseAtk = pl.optInt("bsAtk");
        AppBase.player.baseDef = pl.optInt("bsDef");
        AppBase.player.name = pl.optString("nm");
        AppBase.player.avatar = pl.optInt("icn");
        // The na key fills both nationId and country, just as lvLmt below fills both levelLimit
        // and nextLevelLimit.
        AppBase.player.nationId = pl.optInt("na");
        AppBase.player.country = pl.optInt("na");
        AppBase.player.rank = pl.optInt("rk");
        AppBase.player.gameId = pl.optString("gameId");
        AppBase.player.friendCount = pl.optInt("frCnt");
        AppBase.player.vaultCash = pl.optLong("vltCsCnt");
        AppBase.player.rateState = pl.optInt("rateSt");
        AppBase.player.captorId = pl.optInt("cptId");
        AppBase.player.captorName = pl.optString("cptNm");
        AppBase.player.guideState = pl.optInt("gdSt");
        AppBase.player.unlockLevel = pl.optInt("unlkLv");
        AppBase.player.levelLimit = pl.optInt("lvLmt");
        AppBase.player.nextLevelLimit = pl.optInt("lvLmt");
        // These sections are read from the top of the reply, not from player. A missing config or
        // gloryInfoVO keeps the previous shared value, but a missing loginBonus, notices or
        // rechargeHdData sets its field to null, and a missing newsCount sets 0.
        applyGameConfig(src.optJSONObject("config"));
        AppBase.loginBonus = parseLoginBonus(src.optJSONObject("loginBonus"));
        AppBase.notices = parseNews(src.optJSONArray("notices"));
        AppBase.newsCount = src.optInt("newsCount");
        // When rechargeHdData is absent, rechargeData becomes null while AppBase.firstPurchase
        // keeps whatever it held, since only parseRechargeData's non-null branch replaces it.
        AppBase.rechargeData = parseRechargeData(src.optJSONObject("rechargeHdData"));
        applyGloryInfo(src.optJSONObject("gloryInfoVO"));
        return true;
    }

    /**
     * Replaces the shared config with the one the server sends; a null source keeps the current
     * config. Keys are the config's field names; a missing key keeps the field's default.
     */
    public static void applyGameConfig(JSONObject st) {
        if (st == null) {
            return;
        }
        // A new object each time means every field not read below, which covers all those declared
        // before versionCode except maxFriendCount, returns to its initializer value.
        GameConfig gc = new GameConfig();
        gc.versionCode = st.optInt("versionCode");
        // The null fallback keeps updateUrl and freeGoldOffer null when missing, whereas shareCode
        // and the help texts use plain optString and become empty strings.
        gc.updateUrl = st.optString("updateUrl", null);
        gc.forceUpdate = st.optBoolean("forceUpdate");
        // Passing the field as the fallback keeps its true default when the key is missing or not
        // a boolean.
        gc.freeEnabled = st.optBoolean("freeEnabled", gc.freeEnabled);
        gc.sponsorEnabled = st.optBoolean("sponsorEnabled", gc.sponsorEnabled);
        gc.freeExpEnabled = st.optBoolean("freeExpEnabled");
        gc.freeGoldEnabled = st.optBoolean("freeGoldEnabled");
        gc.freeGoldOffer = st.optString("freeGoldOffer", null);
        // Example: {"hpResumeInterval":600} yields hpResumeInterval 600 and leaves the energy and
        // stamina intervals at 300 and resumeMinutes at 5.
        gc.hpResumeInterval = st.optInt("hpResumeInterval", gc.hpResumeInterval);
        gc.energyResumeInterval = st.optInt("energyResumeInterval", gc.energyResumeInterval);
        gc.staminaResumeInterval = st.optInt("staminaResumeInterval", gc.staminaResumeInterval);
        gc.resumeMinutes = st.optInt("resumeMinutes", gc.resumeMinutes);
        gc.minCashSanction = st.optInt("minCashSanction");
        gc.minGoldSanction = st.optInt("minGoldSanction");
        // The explicit 0 fallback avoids the NaN that optDouble returns for a missing key; a sent
        // 0.25 becomes 0.25f after the cast.
        gc.cashSanctionRate = (float) st.optDouble("cashSanctionRate", 0);
        gc.goldSanctionRate = (float) st.optDouble("goldSanctionRate", 0);
        gc.gloryChallengeCost = st.optInt("gloryChallengeCost");
        gc.gloryRewardRate = (float) st.optDouble("gloryRewardRate", 0);
        gc.rateGold = st.optInt("rateGold");
        gc.revivePrice = st.optInt("revivePrice");
        gc.deathPenalty = st.optInt("deathPenalty");
        gc.firstPurchaseGold = st.optInt("firstPurchaseGold");
        gc.conquerDefRate = st.optLong("conquerDefRate");
        gc.maxFriendCount = st.optInt("maxFriendCount");
        gc.shareCode = st.optString("shareCode");
        gc.helpText1 = st.optString("helpText1");
        gc.helpText2 = st.optString("helpText2");
        gc.helpText3 = st.optString("helpText3");
        gc.helpText4 = st.optString("helpText4");
        // The new object is stored only after every field is set, so until this line
        // AppBase.config still refers to the previous config.
        AppBase.config = gc;
    }

    /**
     * The daily login bonus: one Range per day (cnt is the amount, tp 0 cash or 1 gold), today's
     * day number from 1, and a tip. Null when the reply has no bonus or no days.
     */
    public static Guild parseLoginBonus(JSONObject st) {
        JSONArray days = st == null ? null : st.optJSONArray("days");
        if (days == null || days.length() == 0) {
            return null;
        }
        Guild bonus = new Guild();
        bonus.days = new ArrayList();
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.optJSONObject(i);
            // Non-object days are skipped, so days can be shorter than the server array; today is
            // stored as sent and is not adjusted for the gap.
            if (day != null) {
                Range range = new Range();
                range.count = day.optInt("cnt");
                range.type = day.optInt("tp");
                bonus.days.add(range);
            }
        }
        bonus.today = st.optInt("today");
        bonus.tip = st.optString("tip");
        return bonus;
    }

    /**
     * Null in gives null out. The id key fills code, and missing fields default to 0 or an empty
     * string.
     */
    public static Achievement parsePropInfo(JSONObject st) {
        Achievement pi;
        if (st == null) {
            pi = null;
        } else {
            pi = new Achievement();
            pi.desc = st.optString("dc");
            pi.code = st.optInt("id");
            pi.name = st.optString("nm");
            pi.ownedCount = st.optInt("owCnt");
            pi.price = st.optInt("p");
        }
        return pi;
    }

    /**
     * Unlike the other list parsers, a null or empty array gives an empty list, never null.
     */
    public static ArrayList parseProps(JSONArray arr) {
        ArrayList list = new ArrayList();
        // The null test sits in the loop condition, which is what lets a null array produce an
        // empty list; elements parsePropInfo cannot read come back null and are dropped.
        for (int i = 0; arr != null && i < arr.length(); i++) {
            Achievement pi = parsePropInfo(arr.optJSONObject(i));
            if (pi != null) {
                list.add(pi);
            }
        }
        return list;
    }

    /**
     * Null for a null or empty array. The type comes from key t here, where unit cards use tp;
     * owCnt fills count, sp fills sellPrice, and the icon is mapped through IconResolver as for
     * unit cards.
     */
    public static ArrayList parseEquipments(JSONArray arr) {
        if (arr == null || arr.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            Equipment eq;
            if (st == null) {
                eq = null;
            } else {
                eq = new Equipment();
                eq.atk = st.optInt("atk");
                eq.defense = st.optInt("def");
                eq.equipId = st.optInt("eqpId");
                eq.imageRes = IconResolver.getEquipmentIcon(st.optInt("icn"));
                eq.id = st.optInt("id");
                eq.name = st.optString("nm");
                eq.count = st.optInt("owCnt");
                eq.type = st.optInt("t");
                eq.sellPrice = st.optInt("sp");
            }
            if (eq != null) {
                list.add(eq);
            }
        }
        return list;
    }

    /**
     * Null in gives null out. Both armies go through parseArmy and are null when their key is
     * absent; the occupied nation uses the same currOccupiedNa key as parseConquerItemPack.
     */
    public static BattleEntry parseBattleResult(JSONObject st) {
        BattleEntry br;
        if (st == null) {
            br = null;
        } else {
            br = new BattleEntry();
            br.errorCode = st.optInt("ec");
            br.pvpType = st.optInt("pvpTp");
            br.state = st.optInt("rsTp");
            // This death state comes from dthc and belongs to the result; the player's own death
            // state is updated separately from extInfo through dthSt.
            br.deathState = st.optInt("dthc");
            br.first = parseArmy(st.optJSONObject("my"));
            br.second = parseArmy(st.optJSONObject("other"));
            br.occupiedNation = st.optInt("currOccupiedNa");
            // Runs after the result fields are set and does nothing when extInfo is absent; when
            // present it needs AppBase.player to exist. The error code is not checked first, so a
            // result with a nonzero ec still updates the player.
            applyPlayerInfo(st.optJSONObject("extInfo"));
        }
        return br;
    }

    /**
     * A null array gives null and an empty one an empty list; the time stays the string sent under
     * t.
     */
    public static ArrayList parseComments(JSONArray arr) {
        if (arr == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        if (arr.length() == 0) {
            return list;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            CommentItem ni;
            if (st == null) {
                ni = null;
            } else {
                ni = new CommentItem();
                ni.content = st.optString("cntt");
                ni.id = st.optInt("id");
                ni.rewardId = st.optInt("rvId");
                ni.senderId = st.optInt("sdId");
                ni.senderName = st.optString("sdNm");
                ni.time = st.optString("t");
                ni.type = st.optInt("tp");
            }
            if (ni != null) {
                list.add(ni);
            }
        }
        return list;
    }

    /**
     * Only a null array gives null. A message whose params don't fit its type is skipped.
     */
    public static ArrayList parseMessages(JSONArray arr) {
        if (arr == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        // There is no early return for an empty array; the loop simply does not run and the empty
        // list is returned.
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            TaskCondition tc;
            if (st == null) {
                tc = null;
            } else {
                tc = new TaskCondition();
                tc.id = st.optInt("id");
                tc.type = st.optInt("tp");
                tc.senderId = st.optInt("sdId");
                // prms is kept as the raw string; only TaskCondition.isValid judges it.
                tc.params = st.optString("prms");
                tc.description = st.optString("dc");
                tc.time = st.optString("t");
            }
            if (tc != null && tc.isValid()) {
                list.add(tc);
            }
        }
        return list;
    }

    /**
     * Null for a null or empty array. Unlike comments and messages, t is read here as a long, so a
     * value that cannot be read as a number gives 0.
     */
    public static ArrayList parseHeroDefinitions(JSONArray arr) {
        if (arr == null || arr.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            HeroDefinition hd;
            if (st == null) {
                hd = null;
            } else {
                hd = new HeroDefinition();
                hd.faction = st.optInt("f");
                hd.factionType = st.optInt("ftp");
                hd.count = st.optInt("hdCnt");
                hd.icon = st.optInt("hdIcn");
                hd.nation = st.optInt("hdNa");
                hd.heroName = st.optString("hdNm");
                hd.playerId = st.optInt("hdPid");
                hd.id = st.optInt("id");
                hd.maxLevel = st.optInt("maxLv");
                hd.minLevel = st.optInt("minLv");
                hd.time = st.optLong("t");
                hd.titleBonus = st.optInt("tlBs");
            }
            if (hd != null) {
                list.add(hd);
            }
        }
        return list;
    }

    /**
     * Builds a MissionGroup from one mission object and registers it: the group goes into
     * AppBase.missionGroups under its mid, and the mid is listed under its tabId in
     * AppBase.missionIdsByTab. A null source changes nothing.
     */
    public static void applyMissionGroup(JSONObject st) {
        if (st == null) {
            return;
        }
        MissionGroup mg = new MissionGroup();
        // csCnt is kept as a string here, while parseMissionResult and applyPlayerInfo read the
        // same key as a long.
        mg.csCount = st.optString("csCnt");
        mg.energyCount = st.optInt("egyCnt");
        mg.exp = st.optInt("exp");
        mg.id = st.optInt("id");
        mg.locked = st.optBoolean("lk");
        mg.lockLevel = st.optInt("lkLv");
        mg.missionId = st.optInt("mid");
        mg.needCdsCount = st.optInt("ndCdsCnt");
        mg.needFoodCount = st.optInt("ndFdCnt");
        mg.percent = st.optInt("pcent");
        mg.rank = st.optInt("rk");

        JSONArray rl = st.optJSONArray("rqdList");
        ArrayList items;
        // Example: an rqdList of two items with egyCnt 5, ndCdsCnt 3 and ndFdCnt 0 ends as kinds
        // [4, 1, 1, 2]: the two listed items are kind 1, the kind 4 item with count 5 is inserted
        // at the front, a kind 2 item with count 3 is appended, and no kind 3 item is added.
        if (rl == null || rl.length() == 0) {
            items = null;
        } else {
            items = new ArrayList<MissionItem>();
            for (int i = 0; i < rl.length(); i++) {
                JSONObject ri = rl.optJSONObject(i);
                MissionItem mi;
                if (ri == null) {
                    mi = null;
                } else {
                    mi = new MissionItem();
                    mi.equipCount = ri.optInt("eqpCnt");
                    mi.equipIcon = ri.optInt("eqpIcn");
                    mi.equipSmallIcon = ri.optInt("eqpSicn");
                    mi.points = ri.optInt("pt");
                    mi.equipId = ri.optInt("eqpId");
                    mi.holdCount = ri.optInt("hsCnt");
                    mi.name = ri.optString("nm");
                    mi.attack = ri.optInt("atk");
                    mi.defense = ri.optInt("def");
                    mi.power = ri.optInt("p");
                    mi.kind = 1;
                }
                if (mi != null) {
                    items.add(mi);
                }
            }
        }
        mg.requiredItems = items;
        // An absent or empty rqdList still needs a list for the inserts below, so it becomes an
        // empty one and ends as [4] plus any kind 2 or 3 items.
        if (mg.requiredItems == null) {
            mg.requiredItems = new ArrayList<MissionItem>();
        }

        // The energy requirement always comes first in the list
        MissionItem energyItem = new MissionItem();
        energyItem.kind = 4;
        energyItem.equipCount = mg.energyCount;
        // Inserted even when egyCnt is missing or 0, in which case its count is 0.
        mg.requiredItems.add(0, energyItem);

        mg.title = st.optString("tl");
        mg.tabId = st.optInt("tabId");

        // Only counts above 0 add an item; a count that is 0, missing or negative adds nothing.
        if (mg.needCdsCount > 0) {
            MissionItem commandosItem = new MissionItem();
            commandosItem.kind = 2;
            commandosItem.equipCount = mg.needCdsCount;
            mg.requiredItems.add(commandosItem);
        }
        if (mg.needFoodCount > 0) {
            MissionItem foodItem = new MissionItem();
            foodItem.kind = 3;
            foodItem.equipCount = mg.needFoodCount;
            mg.requiredItems.add(foodItem);
        }

        // Both registries are created here if still null, so applying a group never depends on
        // them being set up beforehand.
        if (AppBase.missionIdsByTab == null) {
            AppBase.missionIdsByTab = new HashMap<Integer, ArrayList<Integer>>();
        }
        // The cast relies on the map holding ArrayList<Integer> values keyed by tab id. Ids are
        // only ever added here, so a mission id seen under two tab ids stays listed under both.
        ArrayList<Integer> mids = (ArrayList<Integer>) AppBase.missionIdsByTab.get(mg.tabId);
        if (mids == null) {
            mids = new ArrayList<Integer>();
            mids.add(mg.missionId);
            AppBase.missionIdsByTab.put(mg.tabId, mids);
        } else if (!mids.contains(new Integer(mg.missionId))) {
            mids.add(mg.missionId);
        }

        if (AppBase.missionGroups == null) {
            AppBase.missionGroups = new HashMap<Integer, MissionGroup>();
        }
        // A later group with the same mid replaces the earlier one, so the last reply wins here
        // even though the tab lists only grow.
        AppBase.missionGroups.put(mg.missionId, mg);
    }

    /**
     * Besides returning the template, this updates the shared player state and the mission group
     * registry from nested objects. loot comes from lootList and losses from lossList. Each
     * is null when its array is absent or empty.
     */
    public static EventTemplate parseMissionResult(JSONObject st) {
        EventTemplate et;
        if (st == null) {
            et = null;
        } else {
            et = new EventTemplate();
            et.cashCount = st.optLong("csCnt");
            et.errorCode = st.optInt("ec");
            et.exp = st.optInt("exp");
            et.extraCashCount = st.optLong("extraCsCnt");
            et.extraExp = st.optInt("extraExp");
            et.extraOther = st.optString("extraOther");
            et.id = st.optInt("id");
            et.percent = st.optInt("pcent");
            et.tabId = st.optInt("tabId");
            et.missionId = st.optInt("mid");
            et.errorCode = st.optInt("ec");
            et.tip = st.optString("tip");

            // Player info is applied before the mission group is registered, and neither waits on
            // the error code, so a failed mission that carries extInfo still changes the shared
            // state.
            applyPlayerInfo(st.optJSONObject("extInfo"));
            applyMissionGroup(st.optJSONObject("missionItem"));
            // Example: lootList [{"cnt":2,"icn":7}] gives one Ratio with count 2 and icon 7;
            // unlike unit cards, the icon number is stored raw.
            et.loot = parseItemStacks(st.optJSONArray("lootList"));
            et.losses = parseItemStacks(st.optJSONArray("lossList"));
        }
        return et;
    }

    /**
     * Null for a null or empty array; each tab object becomes an ItemRecord with its id, level
     * bounds, name and the mission count from mcnt.
     */
    public static ArrayList parseMissionTabs(JSONArray parents) {
        if (parents == null || parents.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < parents.length(); i++) {
            JSONObject st = parents.optJSONObject(i);
            ItemRecord ray;
            if (st == null) {
                ray = null;
            } else {
                ray = new ItemRecord();
                ray.itemId = st.optInt("id");
                ray.maxLevel = st.optInt("maxLv");
                ray.minLevel = st.optInt("minLv");
                ray.itemName = st.optString("nm");
                ray.missionCount = st.optInt("mcnt");
            }
            if (ray != null) {
                list.add(ray);
            }
        }
        return list;
    }

    /**
     * Unlike the other parsers, one bad reward element loses the whole mail: getJSONObject throws
     * JSONException for an element that is not an object, and both catch blocks turn any failure
     * into null.
     */
    public static Dialog parseMail(JSONObject src) {
        if (src == null) {
            return null;
        }
        Dialog dialog = new Dialog();
        try {
            dialog.title = src.optString("title");
            dialog.content = src.optString("content");
            // The Dialog fields do not match the keys: rewardDate fills buttonText, time fills url
            // and msgContent fills tag.
            dialog.buttonText = src.optString("rewardDate");
            dialog.url = src.optString("time");
            dialog.tag = src.optString("msgContent");
            JSONArray groups = src.optJSONArray("rewardItems");
            // options stays unset when rewardItems is absent or empty.
            if (groups != null && groups.length() > 0) {
                dialog.options = new ArrayList();
                for (int i = 0; i < groups.length(); i++) {
                    NameGroup ng = new NameGroup();
                    JSONObject group = groups.getJSONObject(i);
                    ng.groupName = group.optString("topLable");
                    JSONArray items = group.optJSONArray("propItems");
                    // A group without propItems keeps names unset but is still added to options.
                    if (items != null && items.length() > 0) {
                        ng.names = new ArrayList();
                        for (int j = 0; j < items.length(); j++) {
                            JSONObject item = items.getJSONObject(j);
                            Offset offset = new Offset();
                            // Example: propItems [{"count":3,"icnId":9}] gives one Offset with
                            // offsetX 9 and offsetY 3.
                            offset.offsetY = item.optInt("count");
                            offset.offsetX = item.optInt("icnId");
                            ng.names.add(offset);
                        }
                    }
                    dialog.options.add(ng);
                }
            }
            return dialog;
        } catch (JSONException e) {
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Null for a null or empty array. Both times, t1 and t2, stay strings, and isNew is an int
     * rather than a boolean.
     */
    public static ArrayList parseNews(JSONArray st) {
        if (st == null || st.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < st.length(); i++) {
            JSONObject ne = st.optJSONObject(i);
            News news;
            if (ne == null) {
                news = null;
            } else {
                news = new News();
                news.id = ne.optInt("id");
                news.content = ne.optString("cnt");
                news.isNew = ne.optInt("isNew");
                news.moreContent = ne.optString("more");
                news.time = ne.optString("t1");
                news.text2 = ne.optString("t2");
                news.title = ne.optString("tle1");
                news.title2 = ne.optString("tle2");
                news.type = ne.optInt("tp");
            }
            if (news != null) {
                list.add(news);
            }
        }
        return list;
    }

    /**
     * Null for a null or empty array. Example: [{"cnt":100,"tp":1}] gives one Bounds with count
     * 100 and type 1; a non-object element adds nothing.
     */
    public static ArrayList parseRewards(JSONArray rewardst) {
        if (rewardst == null || rewardst.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < rewardst.length(); i++) {
            Bounds bounds = new Bounds();
            JSONObject rne = rewardst.optJSONObject(i);
            if (rne != null) {
                bounds.count = rne.optInt("cnt");
                bounds.type = rne.optInt("tp");
                list.add(bounds);
            }
        }
        return list;
    }

    /**
     * Replaces the shared glory info wholesale. A null source keeps the previous one.
     */
    public static void applyGloryInfo(JSONObject src) {
        if (src == null) {
            return;
        }
        // Every field is read afresh, so keys missing from src become 0 or an empty string in the
        // new banner.
        Banner banner = new Banner();
        banner.avatar = src.optInt("icn");
        banner.level = src.optInt("lv");
        banner.nation = src.optInt("na");
        banner.name = src.optString("nm");
        banner.playerId = src.optInt("pid");
        banner.version = src.optLong("ver");
        AppBase.gloryInfo = banner;
    }

    /**
     * Null for a null or empty array. cnt has no fallback, so a missing one gives NaN from
     * optDouble, which stays NaN after the cast to float; t supplies the type.
     */
    public static ArrayList parseCostEntries(JSONArray costst) {
        if (costst == null || costst.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < costst.length(); i++) {
            JSONObject vte = costst.optJSONObject(i);
            if (vte != null) {
                Multiplier m = new Multiplier();
                m.ratio = (float) vte.optDouble("cnt");
                m.type = vte.optInt("t");
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Replaces the shared daily info. boxes and each hero's rewards are always non-null lists,
     * possibly empty. A null source keeps the previous progress.
     */
    public static void applyDailiesInfo(JSONObject st) {
        if (st == null) {
            return;
        }
        Animation animation = new Animation();
        animation.currentBoxId = st.optInt("currStep");
        // With no fallback, a missing propsRate becomes NaN, not 0.
        animation.propsRate = (float) st.optDouble("propsRate");
        ArrayList frames = new ArrayList();
        JSONArray infos = st.optJSONArray("infoItems");
        if (infos != null && infos.length() > 0) {
            for (int i = 0; i < infos.length(); i++) {
                JSONObject ii = infos.optJSONObject(i);
                if (ii != null) {
                    Hero hero = new Hero();
                    hero.currentCount = ii.optInt("currCnt");
                    hero.status = ii.optInt("stas");
                    // The step key becomes the hero's id and tle its name.
                    hero.id = ii.optInt("step");
                    hero.name = ii.optString("tle");
                    hero.totalCount = ii.optInt("totalCnt");
                    ArrayList positions = new ArrayList();
                    JSONArray posts = ii.optJSONArray("rewards");
                    if (posts != null) {
                        // Example: an info item
                        // {"step":1,"currCnt":2,"totalCnt":5,"rewards":[{"cnt":100,"tp":1}]} gives
                        // one Hero with id 1, current 2 and total 5, holding one GridPosition with
                        // count 100 and type 1.
                        for (int j = 0; j < posts.length(); j++) {
                            JSONObject post = posts.optJSONObject(j);
                            if (post != null) {
                                GridPosition pos = new GridPosition();
                                pos.count = post.optInt("cnt");
                                pos.type = post.optInt("tp");
                                positions.add(pos);
                            }
                        }
                    }
                    hero.rewards = positions;
                    frames.add(hero);
                }
            }
        }
        animation.boxes = frames;
        // The object is stored only after all boxes are built; until then the previous daily info
        // stays in place.
        AppBase.dailyInfo = animation;
    }

    /**
     * requirements and rewards are set only when their arrays have elements. Otherwise they keep
     * whatever value the ImageMap constructor leaves.
     */
    public static ImageMap parseGrowthItem(JSONObject st) {
        ImageMap tc;
        if (st == null) {
            tc = null;
        } else {
            tc = new ImageMap();
            // hdId fills roleId; inside requireList below, id becomes slot and desc becomes label.
            tc.roleId = st.optInt("hdId");
            tc.id = st.optInt("id");
            tc.status = st.optInt("status");
            tc.type = st.optInt("tp");
            JSONArray rl = st.optJSONArray("requireList");
            // Example: requireList [{"id":2,"curCnt":1,"totalCnt":3,"desc":"d"}] gives one
            // SkillSlot with slot 2, currentCount 1, totalCount 3 and label "d".
            if (rl != null && rl.length() > 0) {
                tc.requirements = new ArrayList();
                for (int i = 0; i < rl.length(); i++) {
                    JSONObject ri = rl.optJSONObject(i);
                    if (ri != null) {
                        SkillSlot sd = new SkillSlot();
                        sd.currentCount = ri.optInt("curCnt");
                        sd.label = ri.optString("desc");
                        sd.slot = ri.optInt("id");
                        sd.totalCount = ri.optInt("totalCnt");
                        tc.requirements.add(sd);
                    }
                }
            }
            JSONArray rws = st.optJSONArray("rewardList");
            if (rws != null && rws.length() > 0) {
                tc.rewards = new ArrayList();
                for (int i = 0; i < rws.length(); i++) {
                    JSONObject rw = rws.optJSONObject(i);
                    if (rw != null) {
                        Bounds bounds = new Bounds();
                        bounds.count = rw.optInt("cnt");
                        bounds.type = rw.optInt("tp");
                        tc.rewards.add(bounds);
                    }
                }
            }
        }
        return tc;
    }

    /**
     * Also sets AppBase.firstPurchase as a side effect, even though the caller only receives the
     * chapter.
     */
    public static Chapter parseRechargeData(JSONObject st) {
        Chapter recharge;
        if (st == null) {
            recharge = null;
        } else {
            recharge = new Chapter();
            // hdRemainTime fills remainSeconds as an int.
            recharge.remainSeconds = st.optInt("hdRemainTime");
            recharge.timeDesc = st.optString("timeDc");
            recharge.goldCount = st.optInt("currGdCount");
            // firstStatus is stored twice: here, and as the status of the firstPurchase object
            // below.
            recharge.firstStatus = st.optInt("firstStatus");
            recharge.stageGoldCount = st.optInt("currStageCnt");
            // Parsing firstRdList twice makes firstRewards and firstPurchase.rewards separate lists
            // holding separate Bounds objects. Changing one does not change the other.
            recharge.firstRewards = parseRewards(st.optJSONArray("firstRdList"));
            RankList firstPurchase = new RankList();
            firstPurchase.status = st.optInt("firstStatus");
            firstPurchase.rewards = parseRewards(st.optJSONArray("firstRdList"));
            // AppBase.firstPurchase is replaced on every non-null source, with rewards null when
            // firstRdList is absent or empty.
            AppBase.firstPurchase = firstPurchase;
            recharge.eventId = st.optInt("currHdId");
            recharge.status = st.optInt("status");
            // stageGoldCounts is always non-null. A non-numeric element of stageCnts becomes 0
            // rather than being skipped, so positions stay aligned with the array.
            recharge.stageGoldCounts = new ArrayList();
            JSONArray costst = st.optJSONArray("stageCnts");
            if (costst != null && costst.length() > 0) {
                for (int i = 0; i < costst.length(); i++) {
                    int ci = costst.optInt(i);
                    recharge.stageGoldCounts.add(Integer.valueOf(ci));
                }
            }
            // rdList gives null when absent or empty, unlike stageGoldCounts.
            recharge.rewards = parseRewards(st.optJSONArray("rdList"));
        }
        return recharge;
    }

    /**
     * cities is null when conquerPlayerItems is absent or empty; occupiedNation is read either way.
     */
    public static PurchaseInfo parseConquerItemPack(JSONObject st) {
        if (st == null) {
            return null;
        }
        PurchaseInfo state = new PurchaseInfo();
        JSONArray pis = st.optJSONArray("conquerPlayerItems");
        ArrayList cities;
        if (pis == null || pis.length() == 0) {
            cities = null;
        } else {
            cities = new ArrayList<Building>();
            for (int i = 0; i < pis.length(); i++) {
                JSONObject item = pis.optJSONObject(i);
                Building city;
                if (item == null) {
                    city = null;
                } else {
                    city = new Building();
                    // The player keys carry a p prefix: pid, plv, pna, pnm and picn fill playerId,
                    // level, nation, name and avatar, and avatar is stored raw rather than mapped.
                    city.cityId = item.optInt("id");
                    city.playerId = item.optInt("pid");
                    city.level = item.optInt("plv");
                    city.nation = item.optInt("pna");
                    city.name = item.optString("pnm");
                    city.avatar = item.optInt("picn");
                }
                if (city != null) {
                    cities.add(city);
                }
            }
        }
        state.cities = cities;
        state.occupiedNation = st.optInt("currOccupiedNa");
        return state;
    }

    /**
     * Reads one side of a battle for parseBattleResult. Null in gives null out, and gainList and
     * units stay unset when their arrays are absent or empty.
     */
    private static Army parseArmy(JSONObject st) {
        if (st == null) {
            return null;
        }
        Army army = new Army();
        army.attack = st.optInt("atk");
        army.cdsCount = st.optInt("cdsCnt");
        army.dead = st.optBoolean("dead");
        army.defense = st.optInt("def");
        army.icon = st.optInt("icn");
        army.level = st.optInt("lv");
        army.nation = st.optInt("na");
        army.name = st.optString("nm");
        army.id = st.optInt("pid");
        army.unitCount = st.optInt("unitCnt");

        JSONArray gainsArr = st.optJSONArray("glList");
        if (gainsArr != null && gainsArr.length() > 0) {
            army.gainList = new ArrayList();
            for (int i = 0; i < gainsArr.length(); i++) {
                JSONObject oi = gainsArr.optJSONObject(i);
                if (oi != null) {
                    TimestampedFlags gain = new TimestampedFlags();
                    // cnt is read as a long into timestamp, and tp into flags.
                    gain.timestamp = oi.optLong("cnt");
                    gain.flags = oi.optInt("tp");
                    army.gainList.add(gain);
                }
            }
        }

        JSONArray unitArr = st.optJSONArray("unitList");
        if (unitArr != null && unitArr.length() > 0) {
            army.units = new ArrayList();
            for (int i = 0; i < unitArr.length(); i++) {
                JSONObject ui = unitArr.optJSONObject(i);
                if (ui != null) {
                    ArmyUnit ar = new ArmyUnit();
                    ar.id = ui.optInt("id");
                    ar.name = ui.optString("nm");
                    ar.attack = ui.optInt("atk");
                    ar.defense = ui.optInt("def");
                    ar.quantity = ui.optInt("cnt");
                    // The icon is mapped through IconResolver, as for unit cards and equipment.
                    ar.imageRes = IconResolver.getEquipmentIcon(ui.optInt("icn"));
                    ar.price = ui.optInt("p");
                    ar.currencyType = ui.optInt("pt");
                    ar.ownedCount = ui.optInt("oweCnt");
                    // ebl defaults to true when missing, whereas dead above defaults to false.
                    ar.buyable = ui.optBoolean("ebl", true);
                    army.units.add(ar);
                }
            }
        }
        return army;
    }

    /**
     * Used by parseMissionResult for both loot and losses. Null for a null or empty array, and
     * non-object elements are dropped.
     */
    private static ArrayList parseItemStacks(JSONArray arr) {
        if (arr == null || arr.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject st = arr.optJSONObject(i);
            Ratio ea;
            if (st == null) {
                ea = null;
            } else {
                ea = new Ratio();
                ea.count = st.optInt("cnt");
                ea.icon = st.optInt("icn");
            }
            if (ea != null) {
                list.add(ea);
            }
        }
        return list;
    }
}

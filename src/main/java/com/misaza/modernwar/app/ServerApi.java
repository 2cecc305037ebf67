/*
 * Wraps game-server endpoints as methods that each build a request path and hand it to the
 * inherited ApiClient.request, along with optional form parameters, the caller's delegate and an
 * HTTP verb of "get" or "post". Most paths put the current player id from AppBase.instance first
 * and the call's arguments after it as further segments, so argument order in the string is what
 * the server receives. One shared instance comes from getInstance, created on first use. Results
 * reach the caller only through the delegate passed in.
 */
package com.misaza.modernwar.app;

import com.misaza.modernwar.model.DeviceInfo;
import com.dalrovel.common.net.ApiClient;
import com.dalrovel.common.net.ApiRequestDelegate;
import com.dalrovel.common.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public final class ServerApi extends ApiClient
{
	/**
	 * Reads AppBase.instance.handler, so AppBase.instance must already be set before the first
	 * getInstance call.
	 */
	public ServerApi()
	{
		super(AppBase.instance.handler);
	}

	private static ServerApi instance = null;

	/**
	 * Creates the shared client on the first call and returns the same object on every later call.
	 */
	public static ServerApi getInstance()
	{
		if (instance == null)
			instance = new ServerApi();

		return instance;
	}

	/**
	 * 第一次使用游戏，添加角色
	 */
	public final void addPlayer(ApiRequestDelegate listener)
	{
		// Takes the device snapshot from AppBase at call time, and each field becomes a form
		// parameter. apkType and gmVs are turned into text by string concatenation, for example 2
		// becomes "2".
		DeviceInfo info = AppBase.instance.getDeviceInfo();
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", info.email);
		params.put("os", info.os);
		params.put("sdk", info.sdk);
		params.put("androidId", info.androidId);
		params.put("uuid", info.uuid);
		params.put("density", info.density);
		params.put("screenlayoutSize", info.screenlayoutSize);
		params.put("ratio", info.ratio);
		params.put("model", info.model);
		params.put("manufacturer", info.manufacturer);
		params.put("countryCode", info.countryCode);
		params.put("carrierName", info.carrierName);
		params.put("carrierCountryCode", info.carrierCountryCode);
		params.put("mobileCountryCode", info.mobileCountryCode);
		params.put("connectionType", info.connectionType);
		params.put("lang", info.lang);
		params.put("apkType", info.apkType + "");
		params.put("gmVs", info.gmVs + "");

		// Unlike most calls, the path carries no player id, and all device data travels as POST
		// parameters.
		request("/player/base/addPlayer", params, listener, "post");
	}

	/**
	 * 获取角色信息
	 */
	public final void getPlayerBase(ApiRequestDelegate listener)
	{
		// Null params means nothing beyond the path is sent; for player id 42 the path is
		// /player/base/42.
		request("/player/base/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 更新心跳
	 */
	public final void updateWps(ApiRequestDelegate listener, int wps)
	{
		// The wps value is a path segment: player 42 with wps 5 posts to /player/wps/42/5.
		request("/player/wps/" + AppBase.instance.getPlayerId() + "/" + wps, null, listener, "post");
	}

	/**
	 * 获取另一个人的角色
	 */
	public final void getOtherPlayer(ApiRequestDelegate listener, int playerId, int level)
	{
		// The caller's own id comes before the other player's id and level, for example
		// /player/other/42/7/3 for player 7 at level 3.
		request("/player/other/" + AppBase.instance.getPlayerId() + "/" + playerId + "/" + level, null, listener, "get");
	}

	/**
	 * 存入现金
	 */
	public final void deposit(ApiRequestDelegate listener, long cash)
	{
		// cash is a long, so it can exceed the int range. withdraw, gloryAttack and duelCity also
		// take long values.
		request("/player/deposit/" + AppBase.instance.getPlayerId() + "/" + cash, null, listener, "post");
	}

	/**
	 * 修改玩家名字和头像
	 */
	public final void updateNameAndAvatar(ApiRequestDelegate listener, String name, int avatar)
	{
		Map<String, String> params = new HashMap<String, String>();
		// Here the player id goes into the form parameters with the new name and avatar instead of
		// into the path.
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("avatar", String.valueOf(avatar));
		params.put("name", name);

		request("/player/base/updateNameAndAvatar", params, listener, "post");
	}

	/**
	 * 更新玩家推送用Id
	 */
	public final void updateNotifyId(String notifyId)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("notifyId", notifyId);

		// Passes null as the delegate, so no caller receives the result. The endpoint name,
		// updateC2mdNotifyId, differs from the method name.
		request("/player/base/updateC2mdNotifyId", params, null, "post");
	}

	/**
	 * 更新玩家信息
	 */
	public final void updateInfo(ApiRequestDelegate listener)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		// These are read from AppBase.player at call time, so update the profile before
		// calling. String.valueOf turns a null name into the text "null".
		params.put("avatar", String.valueOf(AppBase.player.avatar));
		params.put("country", String.valueOf(AppBase.player.country));
		params.put("name", String.valueOf(AppBase.player.name));

		request("/player/base/updateInfo", params, listener, "post");
	}

	/**
	 * 每日登陆领取补给品
	 */
	public final void receiveDailyRewards(ApiRequestDelegate listener, int index)
	{
		// index is sent as the last path segment after the player id.
		request("/player/receiveDoDailyRewards/" + AppBase.instance.getPlayerId() + "/" + index, null, listener, "post");
	}

	/**
	 * 获取任务分类列表
	 */
	public final void getMissionTabList(ApiRequestDelegate listener)
	{
		request("/mission/tabList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取任务列表
	 */
	public final void getMissionList(ApiRequestDelegate listener, int tab)
	{
		// tab follows the player id, for example /mission/missionList/42/2.
		request("/mission/missionList/" + AppBase.instance.getPlayerId() + "/" + tab, null, listener, "get");
	}

	/**
	 * 执行任务
	 */
	public final void doMission(ApiRequestDelegate listener, int missionId)
	{
		request("/mission/doMission/" + AppBase.instance.getPlayerId() + "/" + missionId, null, listener, "post");
	}

	/**
	 * 使用补给品包里的道具
	 */
	public final void useProps(ApiRequestDelegate listener, int propId)
	{
		// propId is the last segment; buyProps below posts the same shape under /store instead of
		// /pack.
		request("/pack/useProps/" + AppBase.instance.getPlayerId() + "/" + propId, null, listener, "post");
	}

	/**
	 * 购买补给品
	 */
	public final void buyProps(ApiRequestDelegate listener, int propId)
	{
		request("/store/buyProps/" + AppBase.instance.getPlayerId() + "/" + propId, null, listener, "post");
	}

	/**
	 * 军团生命恢复至最大值
	 */
	public final void quickRevive(ApiRequestDelegate listener)
	{
		request("/player/quickRivive/" + AppBase.instance.getPlayerId(), null, listener, "post");
	}

	/**
	 * 购买兵力道具
	 */
	public final void fillFullProperty(ApiRequestDelegate listener, int propertyId)
	{
		// propertyId follows the player id as the only extra segment.
		request("/player/fillFullProperty/" + AppBase.instance.getPlayerId() + "/" + propertyId, null, listener, "post");
	}

	/**
	 * 获取商店兵器列表
	 */
	public final void getEquipmentList(ApiRequestDelegate listener, int pathType)
	{
		request("/store/eqpList/" + AppBase.instance.getPlayerId() + "/" + pathType, null, listener, "get");
	}

	/**
	 * 获取兵器库列表
	 */
	public final void getPackEquipmentList(ApiRequestDelegate listener, int pathType)
	{
		// Shares the pathType segment with getEquipmentList and differs only in the /pack prefix
		// instead of /store.
		request("/pack/eqpList/" + AppBase.instance.getPlayerId() + "/" + pathType, null, listener, "get");
	}

	/**
	 * 获取商店道具列表
	 */
	public final void getPropsList(ApiRequestDelegate listener)
	{
		request("/store/propsList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取仓库道具列表
	 */
	public final void getPackPropsList(ApiRequestDelegate listener)
	{
		request("/pack/propsList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 买兵器
	 */
	public final void buyEquipment(ApiRequestDelegate listener, int eId, int count)
	{
		// Path order is item id then count, so player 42 buying 3 of item 7 posts to
		// /store/buyEqp/42/7/3.
		request("/store/buyEqp/" + AppBase.instance.getPlayerId() + "/" + eId + "/" + count, null, listener, "post");
	}

	/*
	 * 购买附加点
	 */
	public final void buySkillPoint(ApiRequestDelegate listener)
	{
		// buySkillPoint and buyHotCash send nothing but the player id in the path.
		request("/store/buySkillPoint/" + AppBase.instance.getPlayerId(), null, listener, "post");
	}

	/**
	 * 购买热点
	 */
	public final void buyHotCash(ApiRequestDelegate listener)
	{
		request("/store/buyCash/" + AppBase.instance.getPlayerId(), null, listener, "post");
	}

	/**
	 * 批量购买兵器
	 */
	public final void buyEquipmentList(ApiRequestDelegate listener, String equipmentIds, String counts)
	{
		// Both strings are inserted into the path unchanged, so neither may contain a slash, or it
		// would add extra segments.
		request("/store/buyEqpList/" + AppBase.instance.getPlayerId() + "/" + equipmentIds + "/" + counts, null, listener, "post");
	}

	/**
	 * 卖兵器
	 */
	public final void sellEquipment(ApiRequestDelegate listener, int eId, int count)
	{
		// Keyed by the device uuid from AppBase under a literal uuid segment, not by the player id
		// as the other pack calls are.
		request("/pack/sellEqp/uuid/" + AppBase.instance.getUuid() + "/" + eId + "/" + count, null, listener, "post");
	}

	/**
	 * 获取玩家记录
	 */
	public final void getRecord(ApiRequestDelegate listener)
	{
		request("/player/record/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取联盟列表
	 */
	public final void getCommandoData(ApiRequestDelegate listener)
	{
		request("/player/commandoData/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 删除联盟
	 */
	public final void deleteCommando(ApiRequestDelegate listener, int commandoId)
	{
		// commandoId follows the player id as the only extra segment.
		request("/player/deleteCommando/" + AppBase.instance.getPlayerId() + "/" + commandoId, null, listener, "post");
	}

	/**
	 * 获取勋章列表
	 */
	public final void getGrowthList(ApiRequestDelegate listener)
	{
		request("/player/growthHdList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 领取勋章奖励
	 */
	public final void receiveGrowthRewards(ApiRequestDelegate listener, int index)
	{
		// index is appended after the player id as the last segment.
		request("/player/receiveGrowthHdRewards/" + AppBase.instance.getPlayerId() + "/" + index, null, listener, "post");
	}

	/**
	 * 获取排名列表
	 */
	public final void getRankData(ApiRequestDelegate listener)
	{
		request("/player/getRankData/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 购买排名
	 */
	public final void buyRank(ApiRequestDelegate listener, int cash)
	{
		// cash here is an int, unlike deposit and withdraw, so it cannot go past the int range.
		request("/player/buyRank/" + AppBase.instance.getPlayerId() + "/" + cash, null, listener, "post");
	}

	/**
	 * 接受奖励并重置排名
	 */
	public final void acceptRank(ApiRequestDelegate listener)
	{
		request("/player/acceptRank/" + AppBase.instance.getPlayerId(), null, listener, "post");
	}

	/**
	 * 获取充值列表
	 */
	public final void getRechargeList(ApiRequestDelegate listener)
	{
		request("/payment/recharge/list/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取充值信息
	 */
	public final void getRechargeData(ApiRequestDelegate listener)
	{
		// The recharge data and recharge reward calls use the /player prefix, while the list and
		// order calls use /payment.
		request("/player/getRechargeHdData/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 领取充值奖励
	 */
	public final void receiveRechargeRewards(ApiRequestDelegate listener, int index)
	{
		request("/player/receiveRechargeHdRewards/" + AppBase.instance.getPlayerId() + "/" + index, null, listener, "post");
	}

	/*
	 * 添加alipay订单
	 */
	public final void addAlipayOrder(int money, ApiRequestDelegate listener)
	{
		// The payment order methods take the listener last, so their argument order differs from
		// most of the class.
		request("/payment/alipayorder/add/" + AppBase.instance.getPlayerId() + "/" + money, null, listener, "post");
	}

	/*
	 * 设定paypal订单
	 */
	public final void setPaypalOrder(int money, ApiRequestDelegate listener)
	{
		request("/payment/paypal/order/set/" + AppBase.instance.getPlayerId() + "/" + money, null, listener, "post");
	}

	/*
	 * 确认alipay订单
	 */
	public final void confirmAlipayOrder(String orderId, int money, ApiRequestDelegate listener)
	{
		// orderId is a String placed between the player id and money, for example
		// /payment/alipayorder/comfirm/42/A1/600.
		request("/payment/alipayorder/comfirm/" + AppBase.instance.getPlayerId() + "/" + orderId + "/" + money, null, listener, "post");
	}

	/*
	 * 领取每日奖励排名信息
	 */
	public final void getDailiesInfo(ApiRequestDelegate listener)
	{
		request("/player/dailiesInfo/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/*
	 * 获取光荣战信息
	 */
	public final void getGloryInfo(ApiRequestDelegate listener)
	{
		request("/player/gloryInfo/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/*
	 * 评论游戏
	 */
	public final void rateGame(ApiRequestDelegate listener)
	{
		request("/player/rateGame/" + AppBase.instance.getPlayerId(), null, listener, "post");
	}

	/*
	 * 购买联盟队员位置
	 */
	public final void buyCommandoPosition(ApiRequestDelegate listener)
	{
		request("/player/buyCommandoPos/" + AppBase.instance.getPlayerId(), null, listener, "post");
	}

	/*
	 * 取出现金
	 */
	public final void withdraw(ApiRequestDelegate listener, long cash)
	{
		request("/player/withdraw/" + AppBase.instance.getPlayerId() + "/" + cash, null, listener, "post");
	}

	// 攻击

	/**
	 * 获取对手列表
	 */
	public final void getRivalsList(ApiRequestDelegate listener, String ids)
	{
		Map<String, String> params = new HashMap<String, String>();
		// playerId is always sent. excludeIdStr is added only when StringUtil.isNotBlank accepts
		// ids; otherwise the key is left out rather than sent empty.
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		if (StringUtil.isNotBlank(ids))
			params.put("excludeIdStr", ids);

		request("/attack/rivalsList", params, listener, "post");
	}

	/**
	 * 获取挑战列表
	 */
	public final void getDuelList(ApiRequestDelegate listener)
	{
		request("/attack/duelList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取黄金制裁列表
	 */
	public final void getGoldSanctionList(ApiRequestDelegate listener)
	{
		request("/attack/goldSanctionList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 光荣战
	 */
	public final void gloryAttack(ApiRequestDelegate listener, int targetId, long version)
	{
		// version is a long and is placed last, after the target id.
		request("/attack/gloryAttack/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + version, null, listener, "post");
	}

	/**
	 * 进攻令
	 */
	public final void sanctionAttack(ApiRequestDelegate listener, int targetId, int sanctionId)
	{
		// Segment order is target id then sanctionId, for example /attack/sanction/42/7/3.
		request("/attack/sanction/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + sanctionId, null, listener, "post");
	}

	/**
	 * 进攻
	 */
	public final void attackPlayer(ApiRequestDelegate listener, int targetId, int type)
	{
		// type is passed through unchanged as the last segment.
		request("/attack/attackPlayer/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + type, null, listener, "post");
	}

	/**
	 * 进攻首号人物
	 */
	public final void attackFirstPlayer(ApiRequestDelegate listener, int targetId)
	{
		// Ends with a fixed 1 in the last segment, where attackPlayer sends its type argument
		// instead.
		request("/attack/attackFirstPlayer/" + AppBase.instance.getPlayerId() + "/" + targetId + "/1", null, listener, "post");
	}

	/**
	 * 免费挑战
	 */
	public final void fightForFree(ApiRequestDelegate listener, int targetId)
	{
		request("/attack/fightForFree/" + AppBase.instance.getPlayerId() + "/" + targetId, null, listener, "post");
	}

	/**
	 * 再战
	 */
	public final void duelCity(ApiRequestDelegate listener, int targetId, int cityId, long time)
	{
		// Segment order is target, cityId, then time.
		request("/attack/duelCity/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + cityId + "/" + time, null, listener, "post");
	}

	/**
	 * 斩首
	 */
	public final void captureAttack(ApiRequestDelegate listener, int targetId)
	{
		request("/attack/capture/" + AppBase.instance.getPlayerId() + "/" + targetId, null, listener, "post");
	}

	/**
	 * 征服
	 */
	public final void conquerAttack(ApiRequestDelegate listener, int targetId, int cityId, int nationId)
	{
		// Segment order is targetId, cityId, then nationId.
		request("/attack/conquerAttack/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + cityId + "/" + nationId, null, listener, "post");
	}

	/**
	 * 第一次征服
	 */
	public final void conquerFirst(ApiRequestDelegate listener, int cityId, int nationId)
	{
		// No target id here: city and nation follow the player id directly, unlike conquerAttack.
		request("/attack/conquerFirst/" + AppBase.instance.getPlayerId() + "/" + cityId + "/" + nationId, null, listener, "post");
	}

	/**
	 * 获取征服城市的玩家数据
	 */
	public final void getConquerPlayerData(ApiRequestDelegate listener, int nationId)
	{
		// nationId is the only argument after the player id.
		request("/attack/getConquerPlayerData/" + AppBase.instance.getPlayerId() + "/" + nationId, null, listener, "get");
	}

	/**
	 * 升级
	 */
	public final void allotPlayer(ApiRequestDelegate listener, int level, int types, int allot_1, int allot_2, int allot_3)
	{
		// Six values follow the prefix in this order: player id, level, types, then allot_1 to
		// allot_3. For example: /player/allot/42/10/1/2/0/3.
		request("/player/allot/" + AppBase.instance.getPlayerId() + "/" + level + "/" + types + "/" + allot_1 + "/" + allot_2 + "/" + allot_3, null, listener, "post");
	}

	/**
	 * 添加制裁
	 */
	public final void addSanction(ApiRequestDelegate listener, int targetId, long time)
	{
		// time is a long and is the last segment, after the target id; addGoldSanction puts its
		// gold value in the same place.
		request("/player/addSanction/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + time, null, listener, "post");
	}

	/**
	 * 添加黄金制裁
	 */
	public final void addGoldSanction(ApiRequestDelegate listener, int targetId, long gold)
	{
		request("/player/addGoldSanction/" + AppBase.instance.getPlayerId() + "/" + targetId + "/" + gold, null, listener, "post");
	}

	/**
	 * 登出
	 */
	public final void logout()
	{
		// Sent with no delegate, so nothing handles the reply, and it uses the player id AppBase
		// holds at that moment.
		request("/player/logout/" + AppBase.instance.getPlayerId(), null, null, "post");
	}

	// 社交

	/**
	 * 删除好友
	 */
	public final void deleteFriend(ApiRequestDelegate listener, int targetId)
	{
		request("/social/deleteFriend/" + AppBase.instance.getPlayerId() + "/" + targetId, null, listener, "post");
	}

	/**
	 * 添加好友
	 */
	public final void addFriend(ApiRequestDelegate listener, String receiver_uuid)
	{
		// The receiver is named by a uuid string in the path, not by an int id as in the other
		// social calls.
		request("/social/addFriend/" + AppBase.instance.getPlayerId() + "/" + receiver_uuid, null, listener, "post");
	}

	/**
	 * 同意好友
	 */
	public final void acceptFriend(ApiRequestDelegate listener, int id)
	{
		request("/social/acceptFriend/" + AppBase.instance.getPlayerId() + "/" + id, null, listener, "post");
	}

	/**
	 * 拒绝好友
	 */
	public final void refuseFriend(ApiRequestDelegate listener, int id)
	{
		// acceptFriend and refuseFriend share the same path shape and differ only in the action
		// name.
		request("/social/refuseFriend/" + AppBase.instance.getPlayerId() + "/" + id, null, listener, "post");
	}

	/**
	 * 获取我的好友列表
	 */
	public final void getFriendList(ApiRequestDelegate listener)
	{
		request("/social/friendList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取我的敌人列表
	 */
	public final void getEnemyList(ApiRequestDelegate listener)
	{
		request("/social/enemyList/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 打开友情盒子
	 */
	public final void openFriendBox(ApiRequestDelegate listener, int boxId)
	{
		// Uses the /player prefix although it sits among the social calls; boxId follows the
		// player id.
		request("/player/openFriendBox/" + AppBase.instance.getPlayerId() + "/" + boxId, null, listener, "post");
	}

	// 留言

	/**
	 * 添加留言
	 */
	public final void addComment(ApiRequestDelegate listener, int uid, String content)
	{
		// Sender, receiver and text all go as POST parameters, so the path takes no arguments.
		Map<String, String> params = new HashMap<String, String>();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("receiveId", String.valueOf(uid));
		params.put("content", content);

		request("/comment/add", params, listener, "post");
	}

	/**
	 * 回复留言
	 */
	public final void replyComment(ApiRequestDelegate listener, int uid, String content)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		// Same shape as addComment, but the target is sent as beReplyPlayerId instead of
		// receiveId.
		params.put("beReplyPlayerId", String.valueOf(uid));
		params.put("content", content);

		request("/comment/reply", params, listener, "post");
	}

	/**
	 * 获取留言
	 */
	public final void getComments(ApiRequestDelegate listener)
	{
		request("/comment/get/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}

	/**
	 * 获取针对其他人的留言
	 */
	public final void getOtherComments(ApiRequestDelegate listener, Integer uid)
	{
		// Uses only the given uid and not the current player id; a null Integer would put the text
		// null into the path.
		request("/comment/get/other/" + uid, null, listener, "get");
	}

	/**
	 * 删除留言
	 */
	public final void deleteMessage(ApiRequestDelegate listener, int messageId)
	{
		// messageId follows the player id as the only extra segment.
		request("/comment/deleteMessage/" + AppBase.instance.getPlayerId() + "/" + messageId, null, listener, "post");
	}

	/**
	 * 获取我收到的留言
	 */
	public final void getMessages(ApiRequestDelegate listener)
	{
		// Like getComments, this is keyed only by the current player id, but it uses the
		// /comment/messages path.
		request("/comment/messages/" + AppBase.instance.getPlayerId(), null, listener, "get");
	}
}

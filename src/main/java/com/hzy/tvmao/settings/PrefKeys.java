package com.hzy.tvmao.settings;

/**
 * Preference key names. A key ending in an underscore is a prefix that gets an id appended.
 * areaIdKey and spIdKey are also stored per device: "OP_AREAID" + device id 5 gives "OP_AREAID5".
 */
public class PrefKeys {
	/**
	 * Renaming a value here leaves data saved under the old name unread, because the stored key
	 * changes with it.
	 */
	public static String deviceIdKey = "KEY_DEVICE_ID", imeiKey = "KEY_IMEI", currentDeviceKey = "KEY_CURRENTDEVICE", wifiInfoKey = "KEY_WIFIINFO_", firstShowNameKey = "first_show_name",
			saveCommentsKey = "save_comments", saveReplyKey = "save_reply", saveCommentsDetailKey = "save_comments_detail", saveReplyDetailKey = "save_reply_detail", saveCommentsDetailVoteKey = "save_comments_detail_vote",
			saveReplyDetailVoteKey = "save_reply_detail_vote", lineupEditedKey = "KEY_LINEUP_EDITED_";

	public static String deviceSelectedTabKey = "KEY_DEVICE_SELECTEDTAB_", stbSelectedTabKey = "KEY_STB_SELECTEDTAB_", acModelStateKey = "KEY_AC_V3_MODEL_STATE_";

	public static String tvwallAimedNoticeKey = "KEY_TVWALL_AIMED_NOTICE";
	public static String tvwallPicAimedNoticeKey = "KEY_TVWALL_PIC_AIMED_NOTICE";
	public static String userCreateTimeKey = "KEY_USER_CREATETIME";
	public static String remoteChangeAbleKey = "KEY_REMOTE_CHANGE_ABLE_";
	public static String tvFirstAddKey = "KEY_TV_FIRST_ADD";

	/**
	 * GetLineupByAddressTask appends the current device id to these two keys, so each
	 * device keeps its own areaId and spId.
	 */
	public static String areaIdKey = "OP_AREAID";
	public static String areaIdStatKey = "OP_AEREAID_STAT";
	public static String spIdKey = "OP_SPID";

	public static String showLeadPageKey = "KEY_SHOW_LEAD_PAGE";

	public static String autoAddNumberKey = "KEY_AUTO_ADD_NUMBER";

	public static String createChannelFirstKey = "KEY_CREATECHANNEL_FIRST";
	public static String lineupPreferHdKey = "KEY_LINEUPSETTING_PREFER_HD";

	public static String createChannelDialogKey = "KEY_CREATECHANNEL_DIALOG";

	/**
	 * 测码提示次数
	 */
	public static String testCodeTipNumKey = "KEY_TESTCODE_TIP_NUM";

	public static String deviceUsedTvwallKey = "KEY_DEVICE_USEDTVWALL";

	/**
	 * 上传用户发的红外，回调接口
	 */
	public static String uploadIrInfoKey = "KEY_UPLOAD_IRINFO";

	/**
	 * 震动强度
	 */
	public static String vibratorLevelKey = "KEY_VIBRATOR_LEVEL";

	/**
	 * 记录进入电视墙的次数
	 */
	public static String showTvwallCountKey = "KEY_SHOW_TVWALL_COUNT";

	/**
	 * 记录进入电视频道的次数
	 */
	public static String tvwallTipsTurnEpgCountKey = "KEY_TVWALL_TIPS_TURNEPG_COUNT";

	/*
	 *记录电视频道页有没横屏过 
	 **/
	public static String tvwallTipsTurnEpgKey = "KEY_TVWALL_TIPS_TURN_EPG";

	/**
	 * 电视频道页切换频道时要提示是否横屏
	 */
	public static String tvwallTipsShowChangeEpgKey = "KEY_TVWALL_TIPS_SHOW_CHANGEEPG";

	/**
	 * New Frame 记录搜索和方向的tab
	 */
	public static String tvwallSelectedTabKey = "KEY_TVWALL_Selected_TAB";

	/**
	 * 电视墙记录有没有弹出过遥控器引导
	 */
	public static String showTvwallRemoteBtnKey = "KEY_SHOW_TVWALL_REMOTE_BTN";

	/**
	 * 电视墙提示用户使用语音搜电视功能
	 */
	public static String showTvwallTuneInKey = "KEY_SHOW_TVWALL_TUNEIN";

	/**
	 * 记录是否进行过升级
	 */
	public static String hasUpgradeKey = "KEY_HAS_UPGRADE";

	/**
	 * 记录ev3是否离线
	 */
	public static String connectNetFlagKey = "KEY_CONNECT_NET_FLAG";
}

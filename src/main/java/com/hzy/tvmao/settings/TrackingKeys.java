/*
 * String constants naming tracking events and pages, grouped by screen. The values are short codes
 * that often differ from the field names, so search by value when matching logged data. Every
 * field is a non-final static, so an assignment anywhere changes the value for all readers.
 */
package com.hzy.tvmao.settings;

public class TrackingKeys {
	/**
	 * The two test keys share the kk_tst_ stem and differ only in the calc and cnt endings.
	 */
	public static String testCalcEvent = "kk_tst_calc";
	public static String testCountEvent = "kk_tst_cnt";

	public static String tvIrPage = "tv_ir";
	public static String tvDetailPage = "tv_dt";
	public static String tvCommentPage = "tv_cm";
	public static String tvTabPage = "tv_tb";
	public static String tvCategoryPage = "tv_cat";
	public static String tvMoreRemotePage = "tv_mr";
	public static String tvTimePage = "tv_tm";
	public static String tvEthPage = "tv_eth";
	public static String tvEthHiddenPage = "tv_eth_hid";
	public static String tvCategoryHiddenPage = "tv_cat_hid";
	public static String tvCategorySortPage = "tv_cat_sort";
	public static String tvChannelIr1Page = "tv_chl_ir1";
	public static String tvChannelIr2Page = "tv_chl_ir2";
	public static String tvChannelFavPage = "tv_chl_fav";
	public static String tvChannelOtherPage = "tv_chl_othdy";
	public static String tvDetailIrPage = "tv_dt_ir";
	public static String tvDetailFavPage = "tv_dt_fav";
	public static String tvDetailReplyPage = "tv_dt_rply";
	public static String tvDetailLikePage = "tv_dt_like";
	public static String tvDetailCommentPage = "tv_dt_cmt";
	public static String tvDetailAdvtPage = "tv_dt_advt";
	public static String tvDetailVotePage = "tv_dt_vt";
	
	public static String sfAzPage = "sf_az";
	public static String sfBrandSelectPage = "sf_brd_slt";
	public static String sfBrandSearchPage = "sf_brd_search"; 
	public static String sfBrandSuccessPage = "sf_brd_scs";
	
	//test remote
	public static String rmKeyPage = "rm_key";
	public static String rmBindPage = "rm_bd";
	public static String rmDelPage = "rm_dlpl";
	public static String rmDesertPage = "rm_dsrt";
	/**
	 * A value ending in an underscore is a prefix that is completed with an id or type. The value
	 * of newSfSaveRemotePage below works the same way.
	 */
	public static String newSfChoosePage = "new_sf_choose_";
	public static String newSfTestRemotePage = "new_sf_test_remote";
	public static String newSfSaveRemotePage = "new_sf_save_remote_";
	//新的盒子
	public static String newSfStbSearchPage = "new_sf_stb_sch";
	public static String newSfStbIptvListPage = "new_sf_stb_iptv_list";
	public static String newSfCancelSavePage = "new_sf_cancel_save";
	

	public static String welcomePage = "welcome_page";
	public static String welcomePageClick = "welcome_page_click";
	public static String deviceTypePage = "device_type_page";
	/**
	 * Built as this prefix followed by the device type and index, for example remote_device_ plus
	 * those two values.
	 */
	public static String remoteDevicePage = "remote_device_"; // + type、index
	public static String stbRemotePage = "stb_remote_page";
	public static String stbTvwallPage = "stb_tvwall_page";

	public static String newChannelDialog = "nch_dlg";
	public static String newChannelChangeChannel = "nch_chg_chl";
	public static String newChannelShowBatchAdd = "nch_shw_batch_add";
	public static String newChannelClickBatchAdd = "nch_clck_batch_add ";
	public static String newChannelAddChannel = "nch_add_chl";
	public static String newChannelSave = "nch_sv";
	public static String newChannelConnect = "nch_cnct";  //连接ev3
	
	public static String selectCountry = "select_country";
	
	//new Frame
	public static String selectDeviceEvent = "sdt_select_device";
	
	public static String menuCountryEvent = "sdt_menu_country";
	
	public static String stbRequestOp = "stb_request_op";

	public static String stbCtoChoose = "stb_cto_choose";

	/**
	 * Each value from here on starts with an underscore. When one is joined after another string,
	 * the underscore separates the two parts.
	 */
	public static String bpSearch = "_bp_search";
	public static String bpChoose = "_bp_choose";
	

	
	public static String fTipsKnow = "_f_tips_know";
	public static String fTestKey = "_f_test_key";
	/**
	 * 遥控报修
	 */
	public static String fUt = "_f_ut";
	/**
	 * From this pair down to cHelp, the keys come in f and c pairs whose values differ only in
	 * that letter. fGood and fBad have no c partner.
	 */
	public static String cUt = "_c_ut";
	public static String fGood = "_f_good";
	public static String fBad = "_f_bad";

	public static String fBack = "_f_back";
	public static String cBack = "_c_back";
	public static String fBackOk = "_f_back_ok";
	public static String cBackOk = "_c_back_ok";
	public static String fBackCancel = "_f_back_cancel";
	public static String cBackCancel = "_c_back_cancel";

	public static String fPre = "_f_pre";
	public static String cPre = "_c_pre";
	public static String fNext = "_f_next";
	public static String cNext = "_c_next";

	public static String fSave = "_f_save";
	public static String cSave = "_c_save";

	public static String fHelp = "_f_help";
	public static String cHelp = "_c_help";

	/**
	 * The panel keys share the _panel_ stem, so the three panels can be told apart by the suffix
	 * alone.
	 */
	public static String panelKey = "_panel_key"; //主面板

	public static String panelMenu = "_panel_menu"; //菜单面板

	public static String panelHelp = "_panel_help"; //帮助

	/**
	 * The two _rekey_ values are meant to be read side by side, as a button that is unused versus
	 * a button that is needed.
	 */
	public static String rekeyNoUse = "_rekey_nouse"; //按钮不能用

	public static String rekeyNeed = "_rekey_need"; //自定义需要此按钮

	//循环发射器
	public static String slrPanelDelay = "slr_panel_delay";
	public static String slrPanelInterval = "slr_panel_interval";
	public static String slrPanelFrequency = "slr_panel_fre";
	public static String slrPanelStart = "slr_panel_start";
	public static String slrPanelHasBegun = "slr_panel_hasbegun";
	
	//空调
	public static String acPanelTimeChoose = "ac_panel_time_choose";
	public static String acPanelTimeStart = "ac_panel_time_start";
	public static String acPanelTimeCancel = "ac_panel_time_cancle";
	
	//侧边更多
	public static String slideSet = "slide_set";
	
	public static String slideAbout = "slide_about";
	
	//遥控编辑
	public static String remoteEdit = "remote_edit";
	
	//设备操作
	public static String deviceOpDel = "device_op_del";
	
	//关于
	public static String aboutUpdate = "about_update";
}

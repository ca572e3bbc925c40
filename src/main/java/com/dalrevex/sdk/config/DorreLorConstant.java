/*
 * Collects fixed values shared across the SDK: an enum of callback kinds, an enum of exit kinds
 * with numeric codes, name strings, the splash drawable prefix, float-window position strings and
 * integer channel numbers. Nothing is computed here; every member is a constant or an enum.
 */
package com.dalrevex.sdk.config;

public class DorreLorConstant {

	/**
	 * The entries carry no explicit codes, so ordinal() follows declaration order: INIT is 0 and
	 * LOGIN is 1. Inserting or reordering entries shifts every later ordinal.
	 */
	public enum CALL_BACK_TYPE {
		INIT, LOGIN, PAYMENT, REGISTER, PAUSE, RESUME, LOGOUT, EXIT, DESTORY, CHARGE, // 账户充值
		SHOW_FLOAT_BUTTON, CLOSE_FLOAT_BUTTON, SWITCH_ACCOUNT, SHOW_USER_CENTER, CHANGE_USER_INFO, SHOW_APP_BBS, REAL_NAME_REGISTER, // 实名注册
		ANTI_ADDICTION, // 防沉迷
		REPORT_ROLE_INFO // 角色信息
	}

	/**
	 * Codes are set through the constructor, so getCode keeps returning 101, 102 or 103 even if
	 * the entries are reordered.
	 */
	public enum EXIT_TYPE {
		SWITCH_ACCOUNT(101), LOGOUT(102), EXIT(103);
		private int code;

		EXIT_TYPE(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

	}

	/**
	 * Each holds a fixed name string; for example, APPID is the text "USAppId" and ChidId is the
	 * text "OtherAppId".
	 */
	public static final String APPID = "USAppId";
	public static final String APPKEY = "USAppKey";
	public static final String ChidId = "OtherAppId";
	public static final String ChidKey = "OtherAppKey";
	public static final String PlsubChid = "USSubChannelId";
	/**
	 * DorreLorSplashActivity appends 1, 2 and so on, up to its image count, to this prefix to look
	 * up drawables by name.
	 */
	public static final String ANIM_PREFIX = "dorrelor_splash_";
	// 调用悬浮窗传入什么位置
	public static final String LEFT_TOP = "leftTop"; // 左上
	public static final String LEFT_MIDDLE = "leftMiddle"; // 左中
	public static final String LEFT_BOTTOM = "leftBottom"; // 左底
	public static final String RIGHT_TOP = "rightTop"; // 右上
	public static final String RIGHT_MIDDLE = "rightMiddle"; // 右中
	public static final String RIGHT_BOTTOM = "rightBottom"; // 右底
	/**
	 * Channel numbers are plain ints declared out of numeric order, and each value appears once.
	 * Most lie between 1001 and 1087, with 1022 and 1023 not assigned here. A duplicate value
	 * would still compile and make two names equal, so a new channel needs a value not already
	 * listed.
	 */
	public static final int PL_CHID_GFAN = 1004;
	public static final int PL_CHID_360 = 1001;
	public static final int PL_CHID_91 = 1002;
	public static final int PL_CHID_MEIZU = 1020;
	public static final int PL_CHID_XIAOMI = 1003;
	public static final int PL_CHID_DANGLE = 1006;
	public static final int PL_CHID_UC = 1008;
	public static final int PL_CHID_WANDOUJIA = 1007;
	public static final int PL_CHID_DUOKU = 1005;
	public static final int PL_CHID_LENOVO = 1018;
	public static final int PL_CHID_QQ = 1010;
	public static final int PL_CHID_YIYONGHUI = 1011;
	public static final int PL_CHID_ANZHI = 1014;
	public static final int PL_CHID_NDUO = 1013;
	public static final int PL_CHID_HUAWEI = 1009;
	public static final int PL_CHID_YINGYONGHUI = 1015;
	public static final int PL_CHID_YOUYI = 1016;
	public static final int PL_CHID_MUMAYI = 1017;
	public static final int PL_CHID_LIQU = 1028;
	public static final int PL_CHID_MPK = 1024; // 木皮客
	public static final int PL_CHID_ZTE = 1012;
	public static final int PL_CHID_FENGKU = 1030;
	public static final int PL_CHID_KUDONG = 1042;
	public static final int PL_CHID_YIYOU = 1032;
	public static final int PL_CHID_COOLPAD = 1037;
	public static final int PL_CHID_IAPPPAY = 1039;
	public static final int PL_CHID_OPEAR = 1033;
	public static final int PL_CHID_NEARME = 1019;
	public static final int PL_CHID_SHIZIMAO = 1031;
	public static final int PL_CHID_MUZHIWAN = 1041;
	public static final int PL_CHID_PIPAW = 1043;
	public static final int PL_CHID_SONY = 1036;
	public static final int PL_CHID_FEILIU = 1027;
	public static final int PL_CHID_NETEASE = 1035;
	public static final int PL_CHID_TAOBAO = 1026;
	public static final int PL_CHID_WANPUSHIJI = 1034;
	public static final int PL_CHID_51VAPP = 1029;
	public static final int PL_CHID_YAYAWAN = 1025;
	public static final int PL_CHID_UUC = 1040;
	public static final int PL_CHID_SCLOUDM = 1085;
	public static final int PL_CHID_YXPAI = 1087;
	public static final int PL_CHID_TYD = 1086;
	public static final int PL_CHID_BILIBILI = 1084;
	public static final int PL_CHID_KUHU = 1083;
	public static final int PL_CHID_QINGTIAN = 1082;
	public static final int PL_CHID_ANYU = 1081;
	public static final int PL_CHID_LEYO = 1080;
	public static final int PL_CHID_YOUKU = 1079;
	public static final int PL_CHID_YOULONG = 1078;
	public static final int PL_CHID_XUNLEI = 1077;
	public static final int PL_CHID_WUKONG = 1076;
	public static final int PL_CHID_WONIU = 1075;
	public static final int PL_CHID_POP18 = 1074;
	public static final int PL_CHID_251WAN = 1073;
	public static final int PL_CHID_V5GAME = 1050;
	public static final int PL_CHID_GGG = 1049;
	public static final int PL_CHID_EWAN = 1048;
	public static final int PL_CHID_3GMENHU = 1047;
	public static final int PL_CHID_BAORUAN = 1046;
	public static final int PL_CHID_49APP = 1044;
	public static final int PL_CHID_DIANJIN = 1045;
	public static final int PL_CHID_4399 = 1021;
	public static final int PL_CHID_51MRP = 1070;
	public static final int PL_CHID_17173 = 1052;
	public static final int PL_CHID_265G = 1053;
	public static final int PL_CHID_35I = 1054;
	public static final int PL_CHID_CHANGMENG = 1055;
	public static final int PL_CHID_ANFAN = 1056;
	public static final int PL_CHID_IDIAN = 1057;
	public static final int PL_CHID_BAINA = 1059;
	public static final int PL_CHID_HTC = 1061;
	public static final int PL_CHID_IFENG = 1060;
	public static final int PL_CHID_GOMO = 1062;
	public static final int PL_CHID_KUWO = 1063;
	public static final int PL_CHID_IDREAMSKY = 1064;
	public static final int PL_CHID_PPS = 1065;
	public static final int PL_CHID_PPTV = 1066;
	public static final int PL_CHID_RENREN = 1067;
	/**
	 * The 12xx values come in pairs one apart: 1200 and 1201, 1210 and 1211, 1220 and 1221.
	 */
	public static final int PL_CHID_CMMARKET = 1200;
	public static final int PL_CHID_CMGAME = 1201;
	public static final int PL_CHID_CTSTORE = 1210;
	public static final int PL_CHID_CTGAME = 1211;
	public static final int PL_CHID_CUSTORE = 1220;
	public static final int PL_CHID_CUGAME = 1221;
	public static final int PL_CHID_178 = 1051; // 178SDK
	public static final int PL_CHID_SOHU = 1072; // SOHU
	public static final int PL_CHID_SOGOU = 1071; // Sogou
	public static final int PL_CHID_SAMSUNG = 1069; // Samsung
	public static final int PL_CHID_155 = 1068;
	public static final int PL_CHID_BUS = 1058;
	public static final int PL_CHID_VIVO = 1038;
}

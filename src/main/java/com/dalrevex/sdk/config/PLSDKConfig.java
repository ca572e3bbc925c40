/*
 * Builds SDK server endpoint URLs as strings. Each endpoint has two overloads: the one taking only
 * an int uses a built-in host and the v20 path, and the one taking a host uses the given host and
 * the v21 path.
 */
package com.dalrevex.sdk.config;

public class PLSDKConfig {
	public static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";

	/** HTTP请求类型POST */
	public static final String REQUEST_POST = "POST";
	/** HTTP请求类型GET */
	public static final String REQUEST_GET = "GET";

	// 根据用户选择的服务器地址来切换url域名，拼接参数
	public static String SERVER_INIT(int channelID) {
		return "http://sdk-server.example/v20/ch" + channelID + "/init.php";
	}
	public static String SERVER_INIT(String host, int channelID) {
		return "http://" + host + "/v21/initial/initial.php";
	}

	/**
	 * The channel number becomes part of a path segment; for example, 1008 gives ch1008 before
	 * auth.php.
	 */
	public static String SERVER_AUTH(int channelID) {
		return "http://sdk-server.example/v20/ch" + channelID + "/auth.php";
	}
	public static String SERVER_AUTH(String host, int channelID) {
		return "http://" + host + "/v21/ch" + channelID + "/auth.php";
	}

	public static String SERVER_LOGOUT(int channelID) {
		return "http://sdk-server.example/v20/report/logoutreport.php";
	}
	public static String SERVER_LOGOUT(String host, int channelID) {
		return "http://" + host + "/v21/report/logoutreport.php";
	}

	public static String SERVER_ORDER(int channelID) {
		return "http://sdk-server.example/v20/pay/payment.php";
	}
	public static String SERVER_ORDER(String host, int channelID) {
		return "http://" + host + "/v21/pay/payment.php";
	}

}

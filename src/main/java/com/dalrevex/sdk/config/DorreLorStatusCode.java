/*
 * Defines result codes paired with message text, one enum per feature area, each with the same int
 * code and String message fields and getters. Codes have six digits, and the first three give the
 * area: 100 for common results, 201 for login and logout, 202 for payment, 208 for exit, 212 for
 * account switching and 217 for anti-addiction.
 */
package com.dalrevex.sdk.config;

public class DorreLorStatusCode {

	/**
	 * 通用返回码和信息
	 */
	public enum COMMON_CODE_MSG {
		/**
		 * Common codes run consecutively from 100000 (SUCCESS) to 100009 (CANCEL). Messages keep
		 * their leading and trailing spaces, so any exact text comparison must include them.
		 */
		SUCCESS(100000, " 功能调用成功. "), NONSUPPORT(100001, " 暂不支持此功能. "), SYSTEM_ERROR(
				100002, " 系统异常. "), PARAMS_ERROR(100003, " 参数异常."), CHANNEL_ERROR(
				100004, " 渠道SDK异常. "), NETWORK_ERROR(100005, " 网络未连接."), FAIL(
				100006, " 功能执行失败. "), NO_INIT(100007, " 未初始化."), NO_LOGIN(
				100008, " 未登录."), CANCEL(100009, " 取消操作.");

		int code;
		String message;

		COMMON_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

	}

	/**
	 * 登录返回码和信息
	 */
	public enum LOGIN_CODE_MSG {
		/**
		 * Login codes start at 201001. The logout code 201006 shares the 201 prefix, so the prefix
		 * alone does not tell login from logout.
		 */
		GUEST_SUCCESS(201001, " 游客登录成功. "), ON(201002, " 登录进行中. ");

		int code;

		String message;

		LOGIN_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * 注销返回码和信息
	 */
	public enum LOGOUT_CODE_MSG {
		ON_LOGIN(201006, " 功能调用成功. ");

		int code;

		String message;

		LOGOUT_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * 支付返回码和信息
	 */
	public enum PAYMENT_CODE_MSG {
		ON(202001, " 支付进行中. ");

		int code;

		String message;

		PAYMENT_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * 退出返回码和信息
	 */
	public enum EXIT_CODE_MSG {
		BACK(208001, " 取消退出并返回. "), TO_BBS(208002, " 进入论坛. ");

		int code;

		String message;

		EXIT_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * 切换账号返回码和信息
	 */
	public enum SWITCH_ACCOUNT_CODE_MSG {
		/**
		 * As the message texts state, the two codes differ in who goes to the login page: 212001
		 * leaves it to the caller, and 212002 leaves it to the channel.
		 */
		SUCCESS_TO_LOGIN(212001, " 切换账号功能调用成功, 请自行退出到渠道登录页! "), 
		SUCCESS_AND_LOGIN(212002, " 切换账号功能调用成功, 并由渠道自行转入到登陆页! ");

		int code;

		String message;

		SWITCH_ACCOUNT_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * 防沉迷返回码和信息
	 */
	public enum ANTI_ADDICTION_CODE_MSG {
		/**
		 * Three outcomes with consecutive codes 217001 to 217003: no data, under age and adult.
		 */
		NO_DATA(217001, " 暂无此用户数据, 建议调用实名注册. "), 
		UNDERAGE(217002, " 此用户为未成年, 建议采取防沉迷策略. "), 
		ADULT(217003, " 此用户已成年, 建议适当提醒用户. ");

		int code;

		String message;

		ANTI_ADDICTION_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

}

/*
 * Robolectric tests that drive the game's SDK calls through SDKProtocol, DorreLorSDKBridge and the
 * channel plugin, and check which native notifications come out. SdkServer runs locally and keeps
 * the apps, users and orders the tests inspect, and DkPlatform is set to sign in as a given user
 * and to pay or not. Each test resets the static plugin and SDKProtocol flags and builds a fresh
 * activity. The helpers chain init, a login to server 7 and a two-item recharge, and wait on the
 * main looper between steps.
 */
package app.dorrelor.diaoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.config.DorreLorStatusCode.COMMON_CODE_MSG;
import com.dorrelor.plugin.BD.backInterface.MLoginCallBack;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.ui.DKPaycenterActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import natives.NativeLibrary;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import platform.sdk.jni.SDKProtocol;
import platform.sdk.jni.SDKProtocolParamElement;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
	/**
	 * The key that SdkServer holds for app 10086; restoreServerKey puts it back after the bad-sign
	 * test.
	 */
	private static final String APP_KEY = "a72ddb1d0fdd5972";
	private ActivityController<MainActivityDorrelor> controller;
	private MainActivityDorrelor main;

	@Before
	public void setUp() throws Exception {
		SdkServer.start();
		// The plugin and SDKProtocol keep static state; each test starts the app afresh.
		DorreLor.releaseInstance();
		DorreLor.setDorreLorInit(false);
		DorreLor.setDorreLorLogin(false);
		// sInited is private, so it is cleared by reflection.
		Field inited = SDKProtocol.class.getDeclaredField("sInited");
		inited.setAccessible(true);
		inited.set(null, false);
		// Each test starts signed in as u1001 with payments unpaid; tests change these as needed.
		DkPlatform.signInAs("u1001", "player");
		DkPlatform.setPaid(false);
		NativeLibrary.calls.clear();
		controller = Robolectric.buildActivity(MainActivityDorrelor.class).setup();
		main = controller.get();
	}

	@After
	public void restoreServerKey() {
		// Undoes the bad-sign test's change so that later tests sign with the right key.
		SdkServer.apps.get("10086")[0] = APP_KEY;
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 400 rounds of draining the main looper and sleeping 25 ms, about 10 seconds,
		// before the final check fails the test.
		for (int i = 0; i < 400 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(done.call());
	}

	/**
	 * Returns the latest call of that name once any exists.
	 */
	static NativeLibrary.Call awaitNative(final String name) throws Exception {
		waitFor(() -> NativeLibrary.last(name) != null);
		return NativeLibrary.last(name);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> kv(NativeLibrary.Call call) {
		// The key/value map is the last argument of these native calls.
		return (Map<String, String>) call.args.get(call.args.size() - 1);
	}

	private static SDKProtocolParamElement[] params(String... kv) {
		// Pairs the arguments as name, value; e.g. server_id, 7 makes one element, and an odd last
		// name is dropped by the halving.
		SDKProtocolParamElement[] params = new SDKProtocolParamElement[kv.length / 2];
		for (int i = 0; i < params.length; i++) {
			params[i] = new SDKProtocolParamElement(kv[2 * i], kv[2 * i + 1]);
		}
		return params;
	}

	private static String code(COMMON_CODE_MSG code) {
		// Codes are compared as strings because the bridge passes String.valueOf(code) to the
		// natives.
		return String.valueOf(code.getCode());
	}

	private void init() throws Exception {
		// Finishing loading is what starts init; the wait ends when the INIT callback marks the
		// manager valid.
		SDKProtocol.applicationLoadingFinished();
		waitFor(() -> SDKProtocol.getSDKInstance().isValid());
	}

	private Map<String, String> login() throws Exception {
		init();
		// Server 7 becomes the role's zone through the bridge's login.
		SDKProtocol.login(params("server_id", "7"));
		return kv(awaitNative("nativeOnLoginSuccess"));
	}

	private void recharge() {
		SDKProtocol.gameServerSelected(7, "Hero");
		// These reach the role through setFields, and the paid test finds them in the server's
		// order report.
		SDKProtocol.gameLoginSucceed(params("roleId", "r77", "zoneName", "Seven", "level", "12"));
		SDKProtocol.recharge(params("itemId", "gem60", "itemName", "Gems", "itemPrice", "600", "itemCount", "2",
				"itemDescription", "60 gems", "backInfo", "cp-42"));
	}

	@Test
	public void initMakesTheSdkValid() throws Exception {
		assertFalse(SDKProtocol.getSDKInstance().isValid());
		assertFalse(SDKProtocol.isOpenLogin());
		init();
		assertTrue(SDKProtocol.isValid());
		assertTrue(SDKProtocol.isOpenLogin());
		assertTrue(DkPlatform.tapSwitchAccount());
	}

	@Test
	public void loginReachesOnLoginSuccessWithTheUser() throws Exception {
		Map<String, String> user = login();
		assertEquals("u1001", user.get("uid"));
		// channelId 1005 and plAppId 10086 come with the login data.
		assertEquals("1005", user.get("channelId"));
		assertEquals("10086", user.get("plAppId"));
		assertTrue(SDKProtocol.hasLogined());
		assertEquals(user.get("sessionId"), SDKProtocol.getSessionId());
		// The session id the game holds is the one the server recorded for u1001.
		assertEquals(user.get("sessionId"), SdkServer.users.get("u1001"));
	}

	@Test
	public void loginWorksWithoutThePhoneStatePermission() throws Exception {
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertEquals("u1001", login().get("uid"));
	}

	@Test
	public void rechargeUnpaidReachesOnChargeFailed() throws Exception {
		login();
		recharge();
		// Unpaid, the plugin reports the cancel code and no success follows.
		assertEquals(code(COMMON_CODE_MSG.CANCEL), awaitNative("nativeOnChargeFailed").args.get(0));
		assertEquals(null, NativeLibrary.last("nativeOnChargeSuccess"));
	}

	@Test
	public void rechargePaidReachesOnChargeSuccessWithBothOrderIdsAndTheRole() throws Exception {
		login();
		DkPlatform.setPaid(true);
		recharge();
		Map<String, String> order = kv(awaitNative("nativeOnChargeSuccess"));
		Intent pay = shadowOf(main).getNextStartedActivity();
		// Skips activities started earlier until the pay centre intent comes up.
		while (!pay.getComponent().getClassName().equals(DKPaycenterActivity.class.getName())) {
			pay = shadowOf(main).getNextStartedActivity();
		}
		// Two items priced 600 arrive at the pay centre as 12, with ratio 10.
		assertEquals("12", pay.getStringExtra("cp_amount"));
		assertEquals("10", pay.getStringExtra("cp_exchange_ratio"));
		// The DL order id serves as both the pay centre's cp_order_id and the channel order id.
		assertTrue(order.get("dorreLorOrderId").startsWith("DL"));
		assertEquals(pay.getStringExtra("cp_order_id"), order.get("dorreLorOrderId"));
		assertEquals(order.get("dorreLorOrderId"), order.get("channelOrderId"));
		assertEquals("1005", order.get("channelId"));
		// The server's report carries the zone, role and price from recharge().
		JSONObject report = SdkServer.orders.get(order.get("dorreLorOrderId"));
		assertEquals("7", report.getString("zoneid"));
		assertEquals("Seven", report.getString("zonename"));
		assertEquals("Hero", report.getString("role"));
		assertEquals("r77", report.getString("roleid"));
		assertEquals(600, report.getInt("price"));
		assertEquals("cp-42", report.getString("cpinfo"));
	}

	@Test
	public void switchAccountFromTheFloatingWindowReachesOnLogoff() throws Exception {
		login();
		// Tapping switch account ends in onLogoff and clears both login flags.
		assertTrue(DkPlatform.tapSwitchAccount());
		awaitNative("nativeOnLogoff");
		assertFalse(SDKProtocol.hasLogined());
		assertFalse(DorreLor.isDorreLorLogin());
	}

	@Test
	public void exitTellsTheGameAndFinishesTheActivity() throws Exception {
		login();
		// The bridge posts exit to the UI thread, so the looper draining in awaitNative is what
		// lets it reach nativeExitApp.
		SDKProtocol.showCustomExitPromptDialog();
		awaitNative("nativeExitApp");
		assertTrue(main.isFinishing());
		assertFalse(DorreLor.isDorreLorLogin());
	}

	@Test
	public void destroyEndsThePlatform() throws Exception {
		init();
		// Destroy ends the platform, so its switch-account entry stops responding.
		controller.pause().stop().destroy();
		assertFalse(DkPlatform.tapSwitchAccount());
	}

	@Test
	public void configQueriesAnswerFromTheManifestAssetsAndSdkState() throws Exception {
		assertEquals(10086, SDKProtocol.getAppId());
		assertEquals(APP_KEY, SDKProtocol.getAppKey());
		assertEquals(1005, SDKProtocol.getPlatformId());
		assertEquals("dk1005", SDKProtocol.getAgentId());
		assertEquals("duoku", SDKProtocol.getValue());
		assertEquals("duoku\n", SDKProtocol.getFromAssets());
		SDKProtocol.getSDKInstance().setValueForKey("server", "s1");
		assertEquals("s1", SDKProtocol.getValueForKey("server"));
		assertEquals("", SDKProtocol.getValueForKey("missing"));
		// The rate is 10 and the per-rate is 0.1, its inverse.
		assertEquals(10f, SDKProtocol.gameRechargeRate(), 0f);
		assertEquals(0.1f, SDKProtocol.gameRechargePerRate(), 1e-6f);
		assertFalse(SDKProtocol.isOpenRecharge());
		init();
		assertTrue(SDKProtocol.isOpenRecharge());
		assertFalse(SDKProtocol.hasLogined());
		assertEquals("", SDKProtocol.getSessionId());
		// Before login the user name is the literal Not logined.
		assertEquals("Not logined", SDKProtocol.getUserName());
		SDKProtocol.setTimezone(480);
		assertEquals(480, awaitNative("nativeSetTimezone").args.get(0));

		// A manifest without the channel key gives no agent id, however often it is asked.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData
				.remove("GGOD_CHANNEL");
		// A new activity is built so that the manifest without the key is read.
		Robolectric.buildActivity(MainActivityDorrelor.class).setup();
		assertEquals("", SDKProtocol.getAgentId());
		assertEquals("", SDKProtocol.getAgentId());
	}

	@Test
	public void loginFailsBeforeInitWhenCancelledAndOnABadSign() throws Exception {
		// Before init the login fails at once with NO_INIT.
		SDKProtocol.login(params());
		assertEquals(code(COMMON_CODE_MSG.NO_INIT), awaitNative("nativeOnLoginFailed").args.get(0));

		init();
		NativeLibrary.calls.clear();
		// With no signed-in platform user, the login screen counts as cancelled.
		DkPlatform.signInAs(null, null);
		SDKProtocol.login(params());
		assertEquals(code(COMMON_CODE_MSG.CANCEL), awaitNative("nativeOnLoginFailed").args.get(0));

		NativeLibrary.calls.clear();
		DkPlatform.signInAs("u1001", "player");
		// A wrong server key fails the sign check, giving FAIL and no login.
		SdkServer.apps.get("10086")[0] = "another key";
		SDKProtocol.login(params());
		assertEquals(code(COMMON_CODE_MSG.FAIL), awaitNative("nativeOnLoginFailed").args.get(0));
		assertFalse(SDKProtocol.hasLogined());

		// The login screen answers a state that is neither success, cancel nor switch.
		NativeLibrary.calls.clear();
		new MLoginCallBack(main, null, null, null, null, DorreLor.getInstance().unionCallBack).onResponse("{\"state_code\":1002}");
		assertEquals(code(COMMON_CODE_MSG.FAIL), awaitNative("nativeOnLoginFailed").args.get(0));
	}

	@Test
	public void rechargeFailsBeforeLoginAndWhenTheServerRefusesTheOrder() throws Exception {
		init();
		recharge();
		// Without login the order is refused with NO_LOGIN.
		assertEquals(code(COMMON_CODE_MSG.NO_LOGIN), awaitNative("nativeOnChargeFailed").args.get(0));

		login();
		NativeLibrary.calls.clear();
		// With the server's user records cleared, the order is refused with SYSTEM_ERROR.
		SdkServer.users.clear();
		DkPlatform.setPaid(true);
		recharge();
		assertEquals(code(COMMON_CODE_MSG.SYSTEM_ERROR), awaitNative("nativeOnChargeFailed").args.get(0));
	}
}

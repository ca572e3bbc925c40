/*
 * Robolectric tests of the platform jobs the game asks of Java: update download, progress HUD,
 * storage notices, alerts, network dialog, local notifications, local database, label fonts and
 * app and storage queries. Each test starts with a mounted card, an empty record of native calls
 * and a freshly set-up MainActivityDorrelor. Posted UI work runs only when the main looper is
 * drained, so steps call idle() before reading dialogs or toasts. Work on other threads is awaited
 * with SdkJobsTest.waitFor and awaitNative.
 */
package app.dorrelor.diaoc;

import static app.dorrelor.diaoc.SdkJobsTest.awaitNative;
import static app.dorrelor.diaoc.SdkJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.galnorix.tool.AlarmReceiver;
import com.galnorix.tool.DownLoadDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import natives.NativeLibrary;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import utility.jni.CCAlertDialog;
import utility.jni.CCLabelTTFPropertyHelper;
import utility.jni.JniCustomHelper;
import utility.jni.LocalDB;
import utility.jni.PlatformUtilities;
import utility.jni.PushService;

@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
	/**
	 * Only the length, 5000 bytes, matters: it is checked against the saved file.
	 */
	private static final byte[] APK = new byte[5000];
	private Application app;
	private MainActivityDorrelor main;

	@Before
	public void setUp() {
		// A mounted card lets the update flow proceed; the storage test removes it later to get
		// the no-card toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NativeLibrary.calls.clear();
		app = RuntimeEnvironment.getApplication();
		// setup() runs onCreate through resume, so PlatformUtilities holds this activity's handler
		// before any test calls it.
		main = Robolectric.buildActivity(MainActivityDorrelor.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Serves the update at /diaoc.apk, with its length unless chunked; counts down once served. */
	private static HttpServer serve(final boolean chunked, final CountDownLatch served) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/diaoc.apk", exchange -> {
			// For the JDK server a length of 0 means chunked, so the client gets no
			// Content-Length; 5000 sends the length.
			exchange.sendResponseHeaders(200, chunked ? 0 : APK.length);
			OutputStream out = exchange.getResponseBody();
			out.write(APK);
			out.close();
			// This is counted down only after the body is written, so awaiting it shows the client
			// has its reply.
			served.countDown();
		});
		server.start();
		return server;
	}

	private DownLoadDialog updateDialog(String url) {
		// true means the request was accepted and the dialog posted; idle() shows it so that
		// getLatestDialog finds it.
		assertTrue(PlatformUtilities.updateAppPackage(url));
		idle();
		return (DownLoadDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void updateDownloadsWithProgressAndInstallsTheApkOrCancelFinishes() throws Exception {
		HttpServer server = serve(false, new CountDownLatch(1));
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/diaoc.apk";
			DownLoadDialog dialog = updateDialog(url);
			assertTrue(dialog.isShowing());
			File apk = new File(Environment.getExternalStorageDirectory(), "Xjoydiaoc.apk");
			// Deleted first so that the length check can only pass if this run wrote the file.
			apk.delete();
			dialog.findViewById(R.id.button_sure).performClick();
			assertFalse(dialog.findViewById(R.id.button_cancle).isEnabled());
			// The dialog closes once the file is complete; waitFor polls up to 400 times at 25 ms
			// each, about 10 seconds.
			waitFor(() -> !dialog.isShowing());
			assertEquals(APK.length, apk.length());
			assertEquals("100%", ((android.widget.TextView) dialog.findViewById(R.id.tv)).getText().toString());
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(apk.getPath(), install.getData().getPath());

			// Cancel on a fresh update dialog finishes the whole activity, not just the dialog.
			updateDialog(url).findViewById(R.id.button_cancle).performClick();
			assertTrue(main.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void downloadOfUnknownSizeShowsItsErrorAndInstallsNothing() throws Exception {
		CountDownLatch served = new CountDownLatch(1);
		HttpServer server = serve(true, served);
		try {
			DownLoadDialog dialog = updateDialog("http://127.0.0.1:" + server.getAddress().getPort() + "/diaoc.apk");
			File apk = new File(Environment.getExternalStorageDirectory(), "Xjoydiaoc.apk");
			apk.delete();
			dialog.findViewById(R.id.button_sure).performClick();
			// Waiting on the server first means the reply was sent before the test looks for the
			// error.
			assertTrue(served.await(10, TimeUnit.SECONDS));
			// The error is shown and the cancel button is the way out.
			waitFor(() -> dialog.findViewById(R.id.button_cancle).isEnabled());
			// The exact error text, trailing space included, is what the label shows when no
			// length arrives.
			assertEquals("无法获知文件大小 ", ((android.widget.TextView) dialog.findViewById(R.id.tv)).getText().toString());
			assertFalse(apk.exists());
			assertTrue(dialog.isShowing());
			assertNull(shadowOf(app).getNextStartedActivity());
			dialog.findViewById(R.id.button_cancle).performClick();
			assertTrue(main.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void progressHudShowsItsLabelAndHides() {
		// Only the label, the second argument, is checked; the first and third are passed but not
		// asserted.
		PlatformUtilities.showOSProgressHUD(2, "Loading", "details");
		idle();
		ProgressDialog hud = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(hud.isShowing());
		assertEquals("Loading", shadowOf(hud).getMessage().toString());
		PlatformUtilities.hideOSProgressHUD();
		idle();
		assertFalse(hud.isShowing());
	}

	@Test
	public void storageNoticesForNoCardAndTooLittleSpace() {
		// No card has Long.MAX_VALUE free bytes, so this gives the too-little-space toast even
		// with the card mounted.
		assertFalse(PlatformUtilities.getDownLoadStorage(Long.MAX_VALUE));
		idle();
		assertEquals("存储空间不足", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With the card removed, the update is refused with the no-card toast instead of a dialog.
		assertFalse(PlatformUtilities.updateAppPackage("http://example.invalid/diaoc.apk"));
		idle();
		assertEquals("未检测到存储卡", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertButtonAndDismissReachTheNativesWithItsIndex() throws Exception {
		// Id 5 comes back as the first argument of each native call this alert makes.
		JniCustomHelper.showAlert(5, "Update", "A new version is out", "Later", "Now");
		idle();
		CCAlertDialog alert = (CCAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Update", shadowOf(alert).getTitle().toString());
		// The fifth argument, Now, labels the negative button, and pressing it reports button 2;
		// the press also dismisses with the same id.
		assertEquals("Now", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(5, awaitNative("nativeOnAlertButton2Clicked").args.get(0));
		assertEquals(5, awaitNative("nativeOnDismissAlert").args.get(0));
		assertNull(NativeLibrary.last("nativeOnAlertButton1Clicked"));
	}

	@Test
	public void alertWithEmptyTextsShowsDefaults() throws Exception {
		// An empty title, an empty first button and a null second button fall back to Tips, OK and
		// Cancel.
		JniCustomHelper.showAlert(8, "", "msg", "", null);
		idle();
		CCAlertDialog alert = (CCAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Tips", shadowOf(alert).getTitle().toString());
		assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(8, awaitNative("nativeOnAlertButton1Clicked").args.get(0));

		// Otherwise the first alert's dismiss, with id 8, could answer the await below.
		NativeLibrary.calls.clear();
		JniCustomHelper.showAlertSingleBtn(9, null, "msg", "");
		idle();
		CCAlertDialog single = (CCAlertDialog) ShadowDialog.getLatestDialog();
		// The single-button alert hides its negative button rather than leaving it out; dismissing
		// it without a press still reports id 9.
		assertEquals(android.view.View.GONE, single.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		single.dismiss();
		assertEquals(9, awaitNative("nativeOnDismissAlert").args.get(0));
	}

	@Test
	public void networkDialogOpensTheSystemSettings() {
		assertTrue(JniCustomHelper.showOpenNetworkDialog("No network", "Connect to play"));
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No network", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void dailyAlarmThenClearedAndNotificationNow() {
		// The system delivers to the manifest's receivers, and starts and stops services; here the
		// test does.
		app.registerReceiver(new AlarmReceiver(), new IntentFilter("android.app.dorrelor.diaoc"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

		// The call passes id 3, the text, a 1 that makes the alarm repeat daily, and a time in
		// seconds: 1800000000 s becomes the 1800000000000 ms trigger checked below.
		PlatformUtilities.AddLocalNotification("daily", 3, "Daily reward", 1, 1800000000L);
		// AddLocalNotification only starts PushService; building the service from that intent and
		// running its command is what schedules the alarm.
		ServiceController<PushService> service = Robolectric.buildService(PushService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(1800000000000L, alarm.getTriggerAtMs());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// Firing delivers to the receiver registered above, which posts notification 3.
		shadowOf(alarms).fireAlarm(alarm);
		idle();
		Notification daily = shadowOf(nm).getNotification(3);
		assertEquals("Daily reward", shadowOf(daily).getContentText().toString());
		assertEquals("Diaoc", shadowOf(daily).getContentTitle().toString());
		assertEquals(MainActivityDorrelor.class.getName(),
				shadowOf(shadowOf(daily.contentIntent).getSavedIntent()).getIntentClass().getName());

		PlatformUtilities.ClearAllLocalNotifications();
		// Clearing stops PushService, and once the stopped service is destroyed no alarm remains.
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());

		// A 0 and a time of 0 show the notification at once and schedule no alarm.
		PlatformUtilities.AddLocalNotification("energy", 7, "Energy is full", 0, 0);
		Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
		idle();
		assertEquals("Energy is full", shadowOf(shadowOf(nm).getNotification(7)).getContentText().toString());
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());

		// A new daily alarm carries its own message, which a notification now leaves as it is.
		PlatformUtilities.AddLocalNotification("daily", 4, "Come back", 1, 1800000000L);
		Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 3);
		PlatformUtilities.AddLocalNotification("energy", 7, "Energy is full", 0, 0);
		Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 4);
		// The daily alarm fires after the immediate notification was added and still shows Come
		// back under id 4.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		idle();
		assertEquals("Come back", shadowOf(shadowOf(nm).getNotification(4)).getContentText().toString());
	}

	@Test
	public void localDbSetsInsertsQueriesAndRemoves() {
		LocalDB db = new LocalDB();
		// Opens save.sqlite with table kv made by the given statement; k is the primary key.
		assertTrue(db.init("save.sqlite", "kv", "CREATE TABLE kv (k TEXT PRIMARY KEY, v TEXT)"));
		ContentValues values = new ContentValues();
		values.put("k", "gold");
		values.put("v", "10");
		// set returns 0 both for the new key gold and when it replaces gold's 10 with 25.
		assertEquals(0, db.set(values));
		values.put("v", "25");
		assertEquals(0, db.set(values));
		// insert fails with -1 on the existing key, while a new key, gems, gives a positive row
		// id.
		assertEquals(-1, db.insert(values));
		values.put("k", "gems");
		assertTrue(db.insert(values) > 0);
		// Only one gold row exists, and it holds the value set last.
		Cursor cursor = db.query("SELECT v FROM kv WHERE k = 'gold'");
		assertTrue(cursor.moveToFirst());
		assertEquals("25", cursor.getString(0));
		assertEquals(1, cursor.getCount());
		cursor.close();
		// remove takes a WHERE clause without the keyword and returns 0.
		assertEquals(0, db.remove("k = 'gold'"));
		cursor = db.queryr("SELECT k FROM kv");
		assertTrue(cursor.moveToFirst());
		assertEquals("gems", cursor.getString(0));
		assertEquals(1, cursor.getCount());
		cursor.close();
		db.close();
	}

	@Test
	public void localDbCallsBeforeInitFail() {
		LocalDB db = new LocalDB();
		assertEquals(-1, db.insert(new ContentValues()));
		assertEquals(-1, db.set(new ContentValues()));
		assertNull(db.query("SELECT 1"));
		assertNull(db.queryr("SELECT 1"));
		assertEquals(-1, db.remove("1 = 1"));
	}

	@Test
	public void labelFontIsSetAndReadBack() {
		assertTrue(CCLabelTTFPropertyHelper.isAvailable());
		CCLabelTTFPropertyHelper.setLabelDefaultFontName("fonts/FZCuYuan.ttf");
		assertEquals("fonts/FZCuYuan.ttf", CCLabelTTFPropertyHelper.getLabelTTFDefaultFontName());
		assertTrue(CCLabelTTFPropertyHelper.registerCCLabelTTFLoaderExt());
		assertTrue(CCLabelTTFPropertyHelper.isCCLabelTTFLoaderExtRegistered());
	}

	@Test
	public void appPropertyAndStorageQueries() {
		// With an empty second argument the stored value, apk, is returned; other gives an empty
		// string, and so does an unknown key.
		assertEquals("apk", PlatformUtilities.getAppProperty("package_type", ""));
		assertEquals("", PlatformUtilities.getAppProperty("package_type", "other"));
		assertEquals("", PlatformUtilities.getAppProperty("no_such_key", ""));
		assertEquals("1.0.0", PlatformUtilities.getBundleVersion());
		assertEquals("app.dorrelor.diaoc", PlatformUtilities.getBundleIdentifier());
		assertEquals(android.os.Build.VERSION.RELEASE, PlatformUtilities.getOSVersion());

		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The writable path is a hidden folder named after the package on the card, with a
		// trailing slash.
		assertEquals(root + "/.app.dorrelor.diaoc/", PlatformUtilities.getWritablePath());
		assertTrue(PlatformUtilities.createPath("maps/"));
		assertTrue(new File(root + "/.app.dorrelor.diaoc/maps").isDirectory());

		// The card has 1000 blocks, 500 free and 400 available; the free size counts the available
		// blocks times the block size.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 400);
		long free = 400L * ShadowStatFs.BLOCK_SIZE;
		assertEquals(free, PlatformUtilities.getSDFreeSize());
		// Asking for less than the free size returns the free size.
		assertEquals(free, PlatformUtilities.getStorage(free - 1));
		// A download exactly as large as the free space is accepted.
		assertTrue(PlatformUtilities.getDownLoadStorage(free));
		assertTrue(PlatformUtilities.availableMemorySize() >= 0);
		assertTrue(PlatformUtilities.usedMemorySize() >= 0);
	}
}

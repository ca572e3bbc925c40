/*
 * Drives the app as a user would: it opens the launcher activity and polls up to 10 s for the
 * splash's next intent, then opens that intent. It reports loading finished and then idles the
 * main looper for up to 10 s until the SDK is valid, printing each screen's views along the way.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import platform.sdk.jni.SDKProtocol;
import sdkserver.SdkServer;
import utility.jni.JniCustomHelper;

/**
 * Stand-in for the phone's home screen and the game: taps the launcher icon, waits for the splash
 * timer, follows the intent it sends, then reports loading finished as the game does, printing
 * what the screen holds at each step, and whether the union SDK came up valid. Run it with: mvn test -Dtest=HomeScreen
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

	@Test
	public void start() throws Exception {
		SdkServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = open(launch);

		Intent next = null;
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		System.out.println("home: the splash timer sent " + next + "; splash finishing: " + splash.isFinishing());
		Activity main = open(next);
		Dialog welcome = ShadowDialog.getLatestDialog();
		System.out.println("screen: " + welcome.getClass().getSimpleName() + " showing: " + welcome.isShowing());
		print(welcome.getWindow().getDecorView(), "  ");

		System.out.println("game: loading finished");
		JniCustomHelper.loadingFinished();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + welcome.getClass().getSimpleName() + " showing: " + welcome.isShowing()
				+ "; " + main.getClass().getSimpleName() + " running: " + !main.isFinishing());

		System.out.println("game: SDKProtocol.applicationLoadingFinished()");
		SDKProtocol.applicationLoadingFinished();
		for (long end = System.currentTimeMillis() + 10000; !SDKProtocol.getSDKInstance().isValid()
				&& System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		System.out.println("sdk: valid " + SDKProtocol.isValid() + ", platform " + SDKProtocol.getPlatformId()
				+ ", app " + SDKProtocol.getAppId());
	}

	private static Activity open(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		System.out.println("home: " + intent.getAction() + " opens " + info.activityInfo.name);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("screen: " + type.getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		return activity;
	}

	/** Prints each visible view that shows something: an id, a text or a drawable. */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder details = new StringBuilder();
		// Only ids in the app's own 0x7f resource package are named; framework and generated ids
		// are skipped.
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			details.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView) {
			details.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ImageView) {
			details.append(describe(((ImageView) view).getDrawable()));
		}
		details.append(describe(view.getBackground()));
		if (details.length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + details);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	private static String describe(Drawable drawable) {
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable anim = (AnimationDrawable) drawable;
			return " animation of " + anim.getNumberOfFrames() + " frame(s), " + anim.getDuration(0) + " ms each,"
					+ describe(anim.getFrame(0)) + (anim.isRunning() ? ", running" : "");
		}
		int resId = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
		return resId > 0 ? " showing @drawable/" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId) : "";
	}
}

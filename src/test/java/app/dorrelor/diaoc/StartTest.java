package app.dorrelor.diaoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dalrevex.sdk.DorreLorSplashActivity;
import com.galnorix.tool.WelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utility.jni.JniCustomHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainActivityWhoseWelcomeDialogLoadingFinishedDismisses() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(DorreLorSplashActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(DorreLorSplashActivity.class, launch).setup();

		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals("DorreLor.MAIN", next.getAction());
		assertEquals(MainActivityDorrelor.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);

		Robolectric.buildActivity(MainActivityDorrelor.class, next).setup();
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome instanceof WelDialog);
		assertTrue(welcome.isShowing());

		JniCustomHelper.loadingFinished();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(welcome.isShowing());
	}
}

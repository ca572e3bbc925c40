/*
 * Robolectric tests of the app's start path: the launcher intent opens the splash, which later
 * starts a DorreLor.MAIN intent that resolves to MainActivityDorrelor, whose WelDialog stays up
 * until JniCustomHelper.loadingFinished is called. The second test checks that the splash starts
 * nothing while stopped with its animation hidden, and goes on once shown again. Both wait for
 * started intents through awaitStartedActivity.
 */
package app.dorrelor.diaoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalrevex.sdk.DorreLorSplashActivity;
import com.galnorix.tool.WelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import utility.jni.JniCustomHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainActivityWhoseWelcomeDialogLoadingFinishedDismisses() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(DorreLorSplashActivity.class.getName(), launch.getComponent().getClassName());
		// setup takes the splash through create, start and resume, as a real launch from the
		// launcher would.
		Robolectric.buildActivity(DorreLorSplashActivity.class, launch).setup();

		Intent next = awaitStartedActivity(app);
		assertEquals("DorreLor.MAIN", next.getAction());
		assertEquals(MainActivityDorrelor.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);

		Robolectric.buildActivity(MainActivityDorrelor.class, next).setup();
		// The latest dialog is the one MainActivityDorrelor showed during its setup just above.
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome instanceof WelDialog);
		assertTrue(welcome.isShowing());

		JniCustomHelper.loadingFinished();
		// Idling the main looper runs whatever loadingFinished queued there before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(welcome.isShowing());
	}

	@Test
	public void splashSentToTheBackgroundGoesOnWhenShownAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<DorreLorSplashActivity> splash = Robolectric.buildActivity(DorreLorSplashActivity.class).setup();
		// The splash's animated background is the background of the content view's first child.
		Drawable anim = ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0).getBackground();
		// The system hides the drawables of a window that is sent to the background.
		splash.pause().stop();
		anim.setVisible(false, false);
		// 3.5 s of real time with the window stopped and the drawable hidden: no activity may
		// start and the splash must stay open.
		Thread.sleep(3500);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(splash.get().isFinishing());

		splash.restart().start().resume();
		// Making the drawable visible again lets the splash go on; it then starts MAIN and
		// finishes itself.
		anim.setVisible(true, false);
		assertEquals("DorreLor.MAIN", awaitStartedActivity(app).getAction());
		assertTrue(splash.get().isFinishing());
	}

	/** The next activity that the app starts, waited for up to 10 s; null if none. */
	private static Intent awaitStartedActivity(Application app) throws InterruptedException {
		Intent next = null;
		// 100 tries of 100 ms give the 10 s bound; each try takes the next queued intent, so an
		// earlier start by the app would be returned first.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		return next;
	}
}

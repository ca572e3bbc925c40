/*
 * Each method only logs its call, with any alert id, in NativeLibrary.
 */
package natives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import utility.jni.JniCustomHelper;

/** Stand-in for the game's native library: JniCustomHelper's native callbacks. */
@Implements(JniCustomHelper.class)
public class ShadowJniCustomHelper {
	@Implementation
	protected static void nativeExitApp() {
		NativeLibrary.record("nativeExitApp");
	}

	@Implementation
	protected static void nativeOnAlertButton1Clicked(int id) {
		NativeLibrary.record("nativeOnAlertButton1Clicked", id);
	}

	@Implementation
	protected static void nativeOnAlertButton2Clicked(int id) {
		NativeLibrary.record("nativeOnAlertButton2Clicked", id);
	}

	@Implementation
	protected static void nativeOnDismissAlert(int id) {
		NativeLibrary.record("nativeOnDismissAlert", id);
	}
}

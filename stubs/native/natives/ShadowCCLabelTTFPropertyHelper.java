/*
 * Each method logs its call in NativeLibrary; the font name and loader flag are static fields
 * shared across tests.
 */
package natives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import utility.jni.CCLabelTTFPropertyHelper;

/**
 * Stand-in for the game's native library: the label font settings, which keep the font they are
 * given and the loader extension's registration.
 */
@Implements(CCLabelTTFPropertyHelper.class)
public class ShadowCCLabelTTFPropertyHelper {
	private static String defaultFontName = "";
	private static boolean loaderExtRegistered = false;

	@Implementation
	protected static boolean nativeIsAvailable() {
		NativeLibrary.record("nativeIsAvailable");
		return true;
	}

	@Implementation
	protected static boolean nativeIsCCLabelTTFLoaderExtRegistered() {
		NativeLibrary.record("nativeIsCCLabelTTFLoaderExtRegistered");
		return loaderExtRegistered;
	}

	@Implementation
	protected static boolean nativeRegisterCCLabelTTFLoaderExt() {
		NativeLibrary.record("nativeRegisterCCLabelTTFLoaderExt");
		loaderExtRegistered = true;
		return true;
	}

	@Implementation
	protected static void nativeSetLabelDefaultFontName(String name) {
		NativeLibrary.record("nativeSetLabelDefaultFontName", name);
		defaultFontName = name;
	}

	@Implementation
	protected static String nativeGetLabelTTFDefaultFontName() {
		NativeLibrary.record("nativeGetLabelTTFDefaultFontName");
		return defaultFontName;
	}
}

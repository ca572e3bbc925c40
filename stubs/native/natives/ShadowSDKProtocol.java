/*
 * Each method only logs its call in NativeLibrary; a lone array is cast to Object so varargs keep
 * it as one argument.
 */
package natives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import platform.sdk.jni.SDKProtocol;
import platform.sdk.jni.SDKProtocolParamElement;

/** Stand-in for the game's native library: SDKProtocol's native callbacks. */
@Implements(SDKProtocol.class)
public class ShadowSDKProtocol {
	@Implementation
	protected static void nativeOnLoginFailed(String notifyID, SDKProtocolParamElement[] params) {
		NativeLibrary.record("nativeOnLoginFailed", notifyID, params);
	}

	@Implementation
	protected static void nativeOnLoginSuccess(SDKProtocolParamElement[] params) {
		NativeLibrary.record("nativeOnLoginSuccess", (Object) params);
	}

	@Implementation
	protected static void nativeOnLogoff() {
		NativeLibrary.record("nativeOnLogoff");
	}

	@Implementation
	protected static void nativeOnChargeFailed(String notifyID, SDKProtocolParamElement[] params) {
		NativeLibrary.record("nativeOnChargeFailed", notifyID, params);
	}

	@Implementation
	protected static void nativeOnChargeSuccess(SDKProtocolParamElement[] params) {
		NativeLibrary.record("nativeOnChargeSuccess", (Object) params);
	}

	@Implementation
	protected static void nativeOnPageClosed(SDKProtocolParamElement[] params) {
		NativeLibrary.record("nativeOnPageClosed", (Object) params);
	}

	@Implementation
	protected static void nativeSetTimezone(int offset) {
		NativeLibrary.record("nativeSetTimezone", offset);
	}
}

/*
 * Thin static Java front for native label-font functions. Each public method calls its matching
 * native method and returns the result unchanged, and nothing is stored on the Java side. The
 * native library must already be loaded before any of these methods are called.
 */
package utility.jni;

public class CCLabelTTFPropertyHelper {
    public static boolean isAvailable() {
        return nativeIsAvailable();
    }
    
    public static boolean isCCLabelTTFLoaderExtRegistered() {
        return nativeIsCCLabelTTFLoaderExtRegistered();
    }
    
    public static boolean registerCCLabelTTFLoaderExt() {
        return nativeRegisterCCLabelTTFLoaderExt();
    }
    
    public static void setLabelDefaultFontName(String name) {
        nativeSetLabelDefaultFontName(name);
    }
    
    public static String getLabelTTFDefaultFontName() {
        return nativeGetLabelTTFDefaultFontName();
    }
    
    private static native boolean nativeIsAvailable();
    
    private static native boolean nativeIsCCLabelTTFLoaderExtRegistered();
    
    private static native boolean nativeRegisterCCLabelTTFLoaderExt();
    
    private static native void nativeSetLabelDefaultFontName(String name);
    
    private static native String nativeGetLabelTTFDefaultFontName();
}

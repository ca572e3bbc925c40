/*
 * Static entry points for native code that queue UI requests to the Handler given to init and
 * forward UI events back to native methods. showAlert, showAlertSingleBtn and
 * showOpenNetworkDialog post messages whose what codes and obj shapes JniCustomHandler handles.
 * The click and dismiss methods relay an alert index to native code. init must run first: only
 * loadingFinished checks for a missing handler.
 */
package utility.jni;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class JniCustomHelper {
    public static void init(Handler handler) {
        mHandler = handler;
    }
    
    public static void ExitApp() {
        nativeExitApp();
    }
    private static native void nativeExitApp();
    
    public static void loadingFinished() {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = JniCustomHandler.HANDLER_LOADING_FINISHED;
            msg.sendToTarget();
        }
    }
    
    /**
     * Always posts with btn_num 2, so both buttons are shown.
     */
    public static void showAlert(int index, String title, String msg, String btn1_text, String btn2_text) { 
        Message m = mHandler.obtainMessage();
        m.what = JniCustomHandler.HANDLER_SHOW_ALERT;
        
        AlertMessage msg_s = new AlertMessage();
        msg_s.index = index;
        msg_s.btn_num = 2;
        msg_s.title = title;
        msg_s.msg = msg;
        msg_s.btn1_text = btn1_text;
        msg_s.btn2_text = btn2_text;
        m.obj = msg_s;

        m.sendToTarget();
    }
    
    /**
     * Posts with btn_num 1; the empty second label only gets the "Cancel" default and is never
     * shown.
     */
    public static void showAlertSingleBtn(int index, String title, String msg, String btn1_text) { 
        Message m = mHandler.obtainMessage();
        m.what = JniCustomHandler.HANDLER_SHOW_ALERT;
        
        AlertMessage msg_s = new AlertMessage();
        msg_s.index = index;
        msg_s.btn_num = 1;
        msg_s.title = title;
        msg_s.msg = msg;
        msg_s.btn1_text = btn1_text;
        msg_s.btn2_text = "";
        m.obj = msg_s;

        m.sendToTarget();
    }
    
    public static void onAlertButton1Clicked(int index) {
        nativeOnAlertButton1Clicked(index);
    }
    
    public static void onAlertButton2Clicked(int index) {
        nativeOnAlertButton2Clicked(index);
    }
    public static void OnDismissAlert(int index) {
        nativeOnDismissAlert(index);
    }
    
    public static boolean showOpenNetworkDialog(String _title,String _message) {
        Map<String, String> mData = new HashMap<String, String>();
        mData.put("title", _title);
        mData.put("message", _message);
        
        Message msg = mHandler.obtainMessage();
        msg.what = JniCustomHandler.HANDLER_DISMISS_SHOWDIALOG;
        msg.obj = mData;
        msg.sendToTarget();
        // The message is dereferenced above, so this returns true whenever the method returns
        // normally.
        return msg != null;
    }
    
    private static native void nativeOnAlertButton1Clicked(int id);
    private static native void nativeOnAlertButton2Clicked(int id);
    private static native void nativeOnDismissAlert(int id);

    private static Handler mHandler = null;
}

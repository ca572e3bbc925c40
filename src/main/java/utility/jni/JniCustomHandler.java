package utility.jni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * Handler, bound to the looper of the thread that calls init, that performs UI work requested
 * through JniCustomHelper messages. Loading-finished messages go to a registered callback. Alert
 * messages build a CCAlertDialog whose button clicks and dismissal report the alert's index back
 * through JniCustomHelper to native code. The open-network message shows a settings prompt.
 * sContext and sHandler are static and shared, so init must run before getInstance,
 * setLoadingCallback or any message arrives.
 */
public class JniCustomHandler extends Handler {

	static public final int HANDLER_LOADING_FINISHED = 0x000F0000;
	static public final int HANDLER_SHOW_ALERT = 0x000F0001;
	static public final int HANDLER_DISMISS_ALERT = 0x000F0002;
	
	static public final int HANDLER_DISMISS_SHOWDIALOG = 0x000F0003;
    
    public static JniCustomHandler getInstance() {
    	return sHandler;
    }
    /**
     * Creates a new handler on every call, which drops any callback registered on the previous
     * instance, so setLoadingCallback must come after init.
     */
    public static void init(Context context) {
    	sContext = context;
    	sHandler = new JniCustomHandler();
    }
    public static void setLoadingCallback(OnLoadingCallback loadingCallback) {
    	// Does nothing if init has not run yet.
    	if (sHandler != null) {
    		sHandler.mLoadingCallback = loadingCallback;
    	}
    }
    
    /**
     * The base onLoadingFinished does nothing; subclasses override it, and the handler passes back
     * the activity given at construction.
     */
    public static class OnLoadingCallback {
    	public OnLoadingCallback(Activity act) {
    		mActivity = act;
    	}
    	public void onLoadingFinished(Activity act) {
    	}
    	protected Activity mActivity = null;
    }
    /**
     * The builder is created once and kept, so the open-network dialog is shown only for the first
     * request and later requests are ignored.
     */
    AlertDialog.Builder dialog;
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case (HANDLER_LOADING_FINISHED): {
        	if (mLoadingCallback != null) {
        		mLoadingCallback.onLoadingFinished(mLoadingCallback.mActivity);
        	}
        }
            break;
        case (HANDLER_SHOW_ALERT): {
        	showAlert(msg);
        }
            break;
        case (HANDLER_DISMISS_ALERT): {
        	JniCustomHelper.OnDismissAlert(msg.arg1);
        }
            break;
        case (HANDLER_DISMISS_SHOWDIALOG): {

        	// Expects the HashMap with "title" and "message" that showOpenNetworkDialog puts in
        	// obj.
        	HashMap<String, String> data = (HashMap<String, String>) msg.obj;
        	if(dialog == null){
        		dialog = new AlertDialog.Builder(sContext);
        		dialog.setTitle(data.get("title"));
        		dialog.setMessage(data.get("message"));
        		// The positive button only closes the dialog, while the negative button opens the
        		// system settings.
        		dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				return;
        			}
        			
        		});
        		dialog.setNegativeButton("请链接网络", new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				//调用系统设置方法
        				if(android.os.Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
        					sContext.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        				} else {
        					sContext.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
        				}
        			}
        		});
        		dialog.create();
        		dialog.show();
        	}
            break;
        }
        }
    }
    
    private void showAlert(Message msg) {
    	AlertMessage msg_s = (AlertMessage) msg.obj;
    	// Null or empty fields get defaults, written back into the shared AlertMessage.
    	if (msg_s.title == null || msg_s.title.length() == 0) {
    		msg_s.title = "Tips";
    	}
    	if (msg_s.btn1_text == null || msg_s.btn1_text.length() == 0) {
    		msg_s.btn1_text = "OK";
    	}
    	if (msg_s.btn2_text == null || msg_s.btn2_text.length() == 0) {
    		msg_s.btn2_text = "Cancel";
    	}
    	CCAlertDialog builder = CCAlertDialog.create(sContext);
    	builder.setIndex(msg_s.index);
        builder.setTitle(msg_s.title);
        builder.setMessage(msg_s.msg);
    	// btn_num decides which buttons are added: 1 adds only the first button, and 2 adds both.
    	if (msg_s.btn_num > 0) {
    		builder.setButton(msg_s.btn1_text, new DialogInterface.OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
            		// The cast holds because this listener is attached to the CCAlertDialog built
            		// above, so the index comes from that dialog.
            		CCAlertDialog b = (CCAlertDialog) dialog;
            		dialog.dismiss();
            		JniCustomHelper.onAlertButton1Clicked(b.getIndex());
            	}
            });
    	
    	}
    	if (msg_s.btn_num > 1) {
        	builder.setButton2(msg_s.btn2_text, new DialogInterface.OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int whichButton) {
            		CCAlertDialog b = (CCAlertDialog) dialog;
                    dialog.dismiss();
                    JniCustomHelper.onAlertButton2Clicked(b.getIndex());
                }
            });
    	}
        
    	// Every dismissal, including the one after a button click, queues HANDLER_DISMISS_ALERT
    	// with the index in arg1. Because that message goes through the queue, native code gets
    	// the button callback before the dismiss callback.
    	Message dismissMsg = sHandler.obtainMessage();
		dismissMsg.what = JniCustomHandler.HANDLER_DISMISS_ALERT;
        dismissMsg.arg1 = msg_s.index;
        builder.setDismissMessage(dismissMsg);
        
        builder.show();
    }
    
    private static Context sContext = null;
    public static JniCustomHandler sHandler = null;
    public OnLoadingCallback mLoadingCallback = null;
}

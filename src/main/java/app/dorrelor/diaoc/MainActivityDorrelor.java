/*
 * onCreate wires everything before it returns: PlatformUtilities gets the handler below,
 * JniCustomHelper gets JniCustomHandler, and an SDKManager is filled from the app id, key and
 * channel id. One DorreLorSDKBridge then serves both directions, as the plugin's callback and as
 * the manager's interface.
 */
package app.dorrelor.diaoc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.unionInterface.DorreLorInterface;
import com.dalrevex.sdk.utils.Util;
import com.galnorix.tool.DownLoadDialog;
import com.galnorix.tool.WelDialog;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

import platform.sdk.jni.SDKManager;
import platform.sdk.jni.SDKProtocol;
import utility.jni.JniCustomHandler;
import utility.jni.JniCustomHelper;
import utility.jni.PlatformUtilities;

/**
 * The game's activity (action DorreLor.MAIN): shows the WelDialog until the game reports that
 * loading has finished, joins the game's SDK calls to the union SDK's channel plugin, and does
 * what PlatformUtilities' messages ask.
 */
public class MainActivityDorrelor extends Cocos2dxActivity {
	WelDialog welDialog;

	/**
	 * Created on the main thread, so requests that PlatformUtilities sends from other threads run
	 * here on the UI thread; unlisted codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				new DownLoadDialog(MainActivityDorrelor.this, (String) msg.obj).show();
				break;
			case 2:
				// obj is a list of strings; only its first entry is shown.
				PlatformUtilities.showDialog(((List<String>) msg.obj).get(0));
				break;
			case 3:
				PlatformUtilities.dismiss();
				break;
			case 10:
				Toast.makeText(MainActivityDorrelor.this, "未检测到存储卡", Toast.LENGTH_LONG).show();
				break;
			case 11:
				Toast.makeText(MainActivityDorrelor.this, "存储空间不足", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		welDialog = new WelDialog(this);
		welDialog.show();

		PlatformUtilities.init(this, handler);
		JniCustomHandler.init(this);
		JniCustomHelper.init(JniCustomHandler.getInstance());
		JniCustomHandler.setLoadingCallback(new JniCustomHandler.OnLoadingCallback(this) {
			@Override
			public void onLoadingFinished(Activity act) {
				welDialog.dismiss();
			}
		});

		// Loading the plugin sets the current channel id.
		DorreLorInterface dorreLor = DorreLor.getInstance();
		SDKManager sdkManager = new SDKManager();
		// parseInt throws if the app id is not a number, so onCreate stops here.
		sdkManager.setAppId(Integer.parseInt(Util.getAppid(this)));
		sdkManager.setAppKey(Util.getAppkey(this));
		sdkManager.setPlatformId(DorreLor.getCurrentChannelId());
		DorreLorSDKBridge bridge = new DorreLorSDKBridge(this, sdkManager);
		dorreLor.unionCallBack = bridge;
		// Both links are set before SDKProtocol.init hands the manager over.
		sdkManager.setInterface(bridge);
		SDKProtocol.init(this, sdkManager);
	}

	@Override
	protected void onDestroy() {
		// The plugin is released first, while the activity is still alive.
		DorreLor.getInstance().doDestory(this);
		super.onDestroy();
	}
}

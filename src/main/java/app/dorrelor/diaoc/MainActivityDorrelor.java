package app.dorrelor.diaoc;

import android.app.Activity;
import android.os.Bundle;

import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.unionInterface.DorreLorInterface;
import com.dalrevex.sdk.utils.Util;
import com.galnorix.tool.WelDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

import platform.sdk.jni.SDKManager;
import platform.sdk.jni.SDKProtocol;
import utility.jni.JniCustomHandler;
import utility.jni.JniCustomHelper;

/**
 * The game's activity (action DorreLor.MAIN): shows the WelDialog until the game reports that
 * loading has finished, and joins the game's SDK calls to the union SDK's channel plugin.
 */
public class MainActivityDorrelor extends Cocos2dxActivity {
	WelDialog welDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		welDialog = new WelDialog(this);
		welDialog.show();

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
		sdkManager.setAppId(Integer.parseInt(Util.getAppid(this)));
		sdkManager.setAppKey(Util.getAppkey(this));
		sdkManager.setPlatformId(DorreLor.getCurrentChannelId());
		DorreLorSDKBridge bridge = new DorreLorSDKBridge(this, sdkManager);
		dorreLor.unionCallBack = bridge;
		sdkManager.setInterface(bridge);
		SDKProtocol.init(this, sdkManager);
	}

	@Override
	protected void onDestroy() {
		DorreLor.getInstance().doDestory(this);
		super.onDestroy();
	}
}

package app.dorrelor.diaoc;

import android.app.Activity;
import android.os.Bundle;

import com.galnorix.tool.WelDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

import utility.jni.JniCustomHandler;
import utility.jni.JniCustomHelper;

/**
 * The game's activity (action DorreLor.MAIN): shows the WelDialog until the game reports that
 * loading has finished.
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
	}
}

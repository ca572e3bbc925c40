/*
 * Full-screen, title-less dialog that shows a splash image and cannot be dismissed by the user.
 * The layout named starting_splash must have an ImageView as its root, or the cast fails. Both
 * constructors behave the same, and forScreen is unused.
 */
package com.galnorix.tool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

public class WelDialog extends Dialog {
	
	Context context;

	public WelDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.context=context;
		
	}
	public WelDialog(Context context,int forScreen) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.context=context;
	}
	
	public void dismiss(){
		super.dismiss();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		
	    int styleId=context.getResources().getIdentifier("starting_splash", "layout", context.getPackageName());
		ImageView splash = (ImageView) LayoutInflater.from(context).inflate(styleId, null);
		 
		this.setContentView(splash);
		// Applied after setContentView so that the window itself fills the screen in both
		// directions.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	}
}

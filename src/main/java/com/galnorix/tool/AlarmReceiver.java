/*
 * Shows a status-bar notification when a broadcast arrives whose action is "android." plus this
 * app's package name, and ignores any other action. The title is the app_name string, the icon is
 * the drawable named xjoy_icon, the text is the "msg" extra, and tapping opens
 * MainActivityDorrelor.
 */
package com.galnorix.tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dorrelor.diaoc.MainActivityDorrelor;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int appname  =  context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		int icon  =  context.getResources().getIdentifier("xjoy_icon", "drawable", context.getPackageName());
		String title = context.getResources().getString(appname);
	  	
		String msg = intent.getStringExtra("msg");
		// The "value" extra is the notification id and defaults to 0, so a later broadcast with
		// the same id replaces the earlier notification instead of adding another.
		int code = intent.getIntExtra("value", 0);
	  
	  
	  String pn = "android."+context.getPackageName();
	  String action = intent.getAction();
	  if(pn.equals(action))
	  {
			
		  
		  NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
     
	      Notification n = new Notification(       icon,    title,    System.currentTimeMillis());
          PendingIntent appIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivityDorrelor.class), 0);
      	  n.setLatestEventInfo(context, title ,msg, appIntent);
      	  n.flags |= Notification.FLAG_AUTO_CANCEL;
      	  nm.notify(code, n);
      
	  }
	}
}

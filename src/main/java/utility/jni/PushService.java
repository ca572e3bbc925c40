package utility.jni;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Sends one broadcast now or sets a daily alarm, from extras set in
 * PlatformUtilities.AddLocalNotification.
 */
public class PushService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{

		return null;

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(aManager!=null){
			aManager.cancel(pendingIntent);
		}
	}

	AlarmManager aManager;
	int repeatInterval;
	long notiTime;
	int value;
	String msg;
	PendingIntent pendingIntent;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		
		// A null intent, as on a restart by the system, is passed on with no alarm set.
		if (intent == null)
		{
			return super.onStartCommand(intent, flags, startId);
		}
		
		repeatInterval = intent.getExtras().getInt("repeatInterval");
		notiTime = intent.getExtras().getLong("notiTime");
		value = intent.getExtras().getInt("value");
		msg = intent.getExtras().getString("msg");
		aManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The action is built from the package name, which is null if PlatformUtilities.init has
		// not run in this process.
		Intent it = new Intent("android."+PlatformUtilities.getBundleIdentifier());
		it.setPackage(getPackageName());
		it.putExtra("value",value);
		it.putExtra("msg", msg);
		// Request code 0 with the same intent reuses one PendingIntent, so a new alarm replaces
		// the old one; a daily alarm updates its extras, a notification now leaves them.
		pendingIntent = PendingIntent.getBroadcast(this, 0, it, repeatInterval==PlatformUtilitiesConst.enmCalendarRepeat.kCalendarRepeatPerDay ? PendingIntent.FLAG_UPDATE_CURRENT : 0);
		if(repeatInterval==PlatformUtilitiesConst.enmCalendarRepeat.kCalendarRepeatNo){
			sendBroadcast(it);
		}else if(repeatInterval==PlatformUtilitiesConst.enmCalendarRepeat.kCalendarRepeatPerDay){
			// RTC_WAKEUP wakes the device; notiTime is in seconds and becomes milliseconds, and it
			// repeats every day.
			aManager.setRepeating(AlarmManager.RTC_WAKEUP, notiTime*1000, AlarmManager.INTERVAL_DAY, pendingIntent);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	 
}

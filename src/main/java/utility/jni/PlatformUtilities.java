/*
 * Static helpers supply platform facts (package name, version name, OS release, memory and storage
 * sizes, string resources) and turn UI requests into numbered Message objects posted to the
 * Handler passed to init. init must run first, because sContext, handler, pkName and version are
 * set only there and most methods use them. Local notifications go to PushService through
 * startService with a Bundle, and stopping that service clears them. Storage checks use external
 * storage when it is mounted and report a shortfall by posting empty messages 10 or 11.
 */
package utility.jni;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlatformUtilities
{
	/**
	 * Set only by init, so methods that reach system services, resources or the files directory
	 * throw NullPointerException if called before it.
	 */
	private static Context sContext = null;
	static Intent intent;
	static Handler handler;
	static String pkName;
	static String version;
	static String fileName;
	static ProgressDialog dialog;
	/**
	 * 初始化函数
	 * 
	 * @param context
	 *            应用上下文
	 * @param Handler
	 *            接收界面消息的处理器
	 */
	public static void init(Context context, Handler Handler)
	{
		sContext = context;
		handler = Handler;
		pkName = sContext.getPackageName();
		fileName = File.separator + pkName;
		PackageManager pckManager = sContext.getPackageManager();
		try
		{
			PackageInfo packageInfo = pckManager.getPackageInfo(
					sContext.getPackageName(), 0);
			// If the package lookup fails, version stays null and getBundleVersion returns null.
			version = packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	public static boolean updateAppPackage(String package_url)
	{
		// The URL goes out as message 1 only when external storage is mounted; otherwise empty
		// message 10 is posted and false is returned.
		if (existSDCard())
		{
			Message msg = new Message();
			msg.what = 1;
			msg.obj = package_url;
			handler.sendMessage(msg);

		}
		else
		{
			handler.sendEmptyMessage(10);
			return false;
		}
		return true;
	}

	public static String getWritablePath()
	{
		return getDownloadPath();
	}

	public static void showOSProgressHUD(int type, String label,
			String detailsLabel)
	{
		// Posting hide (3) before show (2) means the handler, which takes messages in queue order,
		// replaces any HUD already shown.
		hideOSProgressHUD();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = type;
		List<String> list = new ArrayList<String>();
		list.add(label);
		list.add(detailsLabel);
		// Index 0 holds label and index 1 detailsLabel, while arg1 carries one of the
		// enmOSProgressHUDType values.
		msg.obj = list;
		handler.sendMessage(msg);
	}

	public static void hideOSProgressHUD()
	{
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
	}

	public static void setOSHUDProgress(float progress)
	{

	}

	public static void setApplicationBadgeNumber(int number)
	{

	}

	public static void AddLocalNotification(String notificationKey,
			int interval, String message, int second, long badgeNum)
	{
		// PushService reads repeatInterval to choose between an immediate broadcast and a daily
		// alarm, and multiplies notiTime by 1000 as seconds to milliseconds.
		intent = new Intent(sContext, PushService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("value", interval);
		bundle.putInt("repeatInterval", second);
		bundle.putString("msg", message);
		bundle.putLong("notiTime", badgeNum);
		intent.putExtras(bundle);
		sContext.startService(intent);
	}

	public static void AddLocalNotificationAfterDelay(String notificationKey,
			int interval, String message, int fire)
	{

	}

	public static void DelLocalNotification(String notificationKey, int interval)
	{

	}

	public static boolean CheckLocalNotificationExists(String notificationKey,
			int interval)
	{
		return false;
	}

	public static void ClearAllLocalNotifications()
	{
		intent = new Intent(sContext, PushService.class);
		// Stopping the service runs its onDestroy, which cancels any alarm it set.
		sContext.stopService(intent);
	}

	public static String getOSVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static boolean openUrl(String url)
	{

		return false;
	}

	public static String getBundleVersion()
	{

		return version;
	}
	
	public static String getBundleIdentifier()
	{

		return pkName;
	}

	public static double availableMemorySize()
	{
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) sContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		return mi.availMem;
	}

	public static double usedMemorySize()
	{
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);
		// getTotalPss reports kilobytes, so 20480 KB becomes 20971520 bytes.
		return memoryInfo.getTotalPss() * 1024;
	}

	public static String getAppProperty(String key, String section)
	{
		String value = "";
		// Only an empty section is looked up, and any other section yields "". A missing key gives
		// id 0, getString then throws, and the catch leaves "".
		if (section.equals(""))
		{
			try
			{
				int id = sContext.getResources().getIdentifier(key, "string",
						sContext.getPackageName());

				value = sContext.getResources().getString(id);
			}
			catch (Exception e)
			{

			}
		}
		return value;
	}

	public static boolean existSDCard()
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		else
			return false;
	}

	public static boolean createPath(String baseurl)
	{
		
		// A relative path gets the download root prefixed, so "img/a" becomes "<root>img/a", while
		// a path already containing the root is kept. The result of mkdirs is ignored and
		// existence is checked again instead.
		if(!baseurl.contains(getDownloadPath())){
			
			baseurl = getDownloadPath()+baseurl;
		}
		File file = new File(baseurl);
		if (!file.exists())
		{
			file.mkdirs();
		}
		return file.exists();
	}
	
	
	
	public static String getDownloadPath()
	{
		String resultPath = "";
		// 如果外部储蓄卡可用 存储到外部存储卡("卸载应用不删除下载的文件")
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			// External storage gives "<external>/.<pkName>/" and the fallback gives
			// "<filesDir>/.<pkName>/". The trailing separator lets callers append names directly.
			resultPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "." + pkName
					+ File.separator;
		}
		else
		{
			resultPath = sContext.getFilesDir().getAbsolutePath() + File.separator + "." + pkName
					+ File.separator;
		}
		return resultPath;
	}
	
	
	public static long getSDFreeSize()
	{
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free bytes are block size times available blocks, so 4096 × 1000 gives 4096000.
		return blockSize * availableBlocks;
	}

	public static long getAvailableInternalMemorySize()
	{
		File path = Environment.getDataDirectory(); // 获取内部存储根目录
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;

	}

	public static boolean getDownLoadStorage(long size)
	{
		// Only external storage counts here, so without it this returns false even when internal
		// space would suffice.
		if (existSDCard())
		{
			if (size > getSDFreeSize())
			{
				handler.sendEmptyMessage(11);
				return false;
			}
		}
		else
		{
			handler.sendEmptyMessage(10);
			return false;
		}
		return true;
	}

	public static void showDialog(String string) 
	{
		// Only the latest dialog is kept, so dismiss closes only the last one shown.
		dialog =   ProgressDialog.show(sContext,"",string);
		 
	}

	public static void dismiss() 
	{    
		if(dialog!=null)
		{
			dialog.cancel();
			dialog.dismiss();			
		}
	}

	public static long getStorage(long size) 
	{
		// The returned value is the free space either way. When size is not strictly below it,
		// message 11 is also posted, so size 5000 with 4096 free posts 11 and returns 4096.
		long value=0;
		if(existSDCard())
		{
			 value = getSDFreeSize();
			if(size<value)
			{
				return value;
			}
		}else
		{
			value =  getAvailableInternalMemorySize();
			if(size<value)
			{
				return value;
			}
		}
		handler.sendEmptyMessage(11);
		return value;
	}
}

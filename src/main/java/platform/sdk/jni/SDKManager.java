/*
 * Holds the state a channel SDK integration reports to the game: login and session data, app
 * credentials, feature flags, enabled social types, a recharge rate pair and a key-value map. The
 * SDKInterface callback lives in a static field, so whatever setInterface stored last is shared by
 * every instance. The channel id is read lazily from the manifest meta-data GGOD_CHANNEL through
 * SDKProtocol's context whenever getChannelId finds it empty.
 */
package platform.sdk.jni;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.TreeSet;

public class SDKManager 
{
	public static interface SDKInterface
	{	
		public void         initSDK();
		public void         onApplicationInited();
		public void         onApplicationEnterForeground();
		public void         onApplicationEnterBackground();
		public void         enterCenter();
		public int          login(String sessionId);
		public void         gameServerSelected(int serverId,String roleName);
		public int          loginSucceed(HashMap<String,String> info);
		public void         showExitDialog();
		
		public int          recharge(HashMap<String,String> info);
		public int          socialBrag(HashMap<String,String> info);
		public int          socialShare(HashMap<String,String> info);
		public int      	customAction(String action,HashMap<String,String> info);
	}
	
	protected static SDKInterface sdk = null;	
	
	/**
	 * Returns "" when the package is not found or has no meta-data, since the resulting
	 * NullPointerException is caught.
	 */
	public static String getMastChannel()
	{
		String m = "";  
	    
		try 
		{
			ApplicationInfo info = SDKProtocol.getContext().getPackageManager().getApplicationInfo(SDKProtocol.getContext().getPackageName(),PackageManager.GET_META_DATA);  
			
			// Android stores numeric meta-data values as integers, and a String read of such a
			// value yields the default, so for this one package the value is read as an int; e.g.
			// 1001 becomes "1001".
			if (SDKProtocol.getContext().getPackageName().equals("com.cs.mmhgz.baoran")) {
				m = String.valueOf(info.metaData.getInt("GGOD_CHANNEL"));
			} else {
				m = info.metaData.getString("GGOD_CHANNEL", "");
			}
		} catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
			m = "";
		}
		catch(NullPointerException e)
		{
			m = "";
		}
		
		return m;
	}
		
	public void setInterface(SDKInterface cb) 
	{
		sdk = cb;
	}
	
	protected boolean mIsValid = false;
	
	protected String mUserName = "Not logined";
	protected String mSessionId = "";
	protected String mUUID = "";
	
	protected int    mPlatformId = 0;
	protected int    mAppId      = 0;
	protected String mAppKey     = "";
	protected String mChannelId = "";
	protected HashMap<String,String> mAllKey = new HashMap<String,String>();
	
	protected boolean mHasLogined = false;
	protected boolean mHasCenterPlatform = false;
	protected boolean mHasBBS = false;
	protected boolean mEnableCheckVersion = false;
	protected boolean mIsOpenRecharge = true;
	protected boolean mIsOpenLogin = true;
	protected TreeSet<Integer>  mEnabledSocials = new TreeSet<Integer>();
	
	protected float mRechangeRate = 10;
	/**
	 * Field initializers run in order, so this starts as 1/10 = 0.1, the reciprocal of
	 * mRechangeRate.
	 */
	protected float mRechangePerRate = 1.0f/mRechangeRate;
	protected boolean mIsBlockReturnKey = false;
	
	public SDKManager() {}
	
	public void enterCenterPlatform() {}
	public int  openBBS() { return -1; }
	
	public void enableSocialByType(int type)
	{
		if (! mEnabledSocials.contains(type))
		{
			mEnabledSocials.add(type);
		}
	}
	
	public String getUserName() { return mUserName; }
	public String getSessionId() { return mSessionId; }
	public boolean isValid() { return mIsValid; }
	public int getPlatformId() { return mPlatformId; }
	public int getAppId() { return mAppId; }
	public String getAppKey() { return mAppKey; }	
	
	public boolean hasLogined() { return mHasLogined; }
	public boolean hasCenterPlatform() { return mHasCenterPlatform; }
	public boolean hasBBS() { return mHasBBS; }	
	public boolean hasSocial(int type) { return mEnabledSocials.contains(type); }
	/**
	 * Both open flags read false until setValid(true), whatever their own value.
	 */
	public boolean isOpenRecharge() { if(! mIsValid) return false; return mIsOpenRecharge; }
	public boolean isOpenLogin() { if(! mIsValid) return false; return mIsOpenLogin; }
	
	public float   getRechangePerRate() { return mRechangePerRate; }
	public float   getRechangeRate() { return mRechangeRate; }
	
	public void    setUserName(String u) { mUserName = u; }
	public void    setSessionId(String s) { mSessionId = s; }
	public void    setValid(boolean b) { mIsValid = b; }
	public void    setLogined(boolean b) { mHasLogined = b; }
	public void    setPlatformId(int id) { mPlatformId = id; }
	public void    setAppId(int id) { mAppId = id; }
	public void    setAppKey(String s) 
	{ 
		mAppKey = s; 
	}
	public void    setChannelId(String s) 
	{ 
		mChannelId = s; 
	}
	            
	public void    setHasCenterPlatform(boolean b) { mHasCenterPlatform = b; }
	public void    setHasBBS(boolean b) { mHasBBS = b; }
	public void    setIsOpenRecharge(boolean b) { mIsOpenRecharge = b; }
	public void    setIsOpenLogin(boolean b) { mIsOpenLogin = b; }
	
	/**
	 * The two rates are kept reciprocal, and zero is ignored so that no division by zero occurs;
	 * e.g. setRechangePerRate(0.05f) makes mRechangeRate about 20.
	 */
	public void    setRechangePerRate(float rate) 
	{ 
		if(rate != 0)
		{
			mRechangePerRate = rate;
			mRechangeRate = 1.0f/rate;
		}
	}
	/**
	 * Follows the same rule: setRechangeRate(20) sets the per-unit rate to 0.05, and 0 leaves both
	 * rates unchanged.
	 */
	public void    setRechangeRate(float rate)
	{
		if(rate != 0)
		{
			mRechangeRate = rate;
			mRechangePerRate = 1.0f/rate;
		}
	}

	public void    setUUID(String s) { mUUID = s; }
	
	public String  getUUID() { return mUUID; }
	
	public boolean ismIsBlockReturnKey() {
		return mIsBlockReturnKey;
	}
	public void setmIsBlockReturnKey(boolean mIsBlockReturnKey) {
		this.mIsBlockReturnKey = mIsBlockReturnKey;
	}
	
	public String getChannelId() 
	{
		// An empty result is not kept, so while the meta-data is missing every call reads the
		// manifest again; setChannelId("") also forces a fresh read.
		if(mChannelId.length() == 0)
		{
			mChannelId = getMastChannel();
		}
		return mChannelId; 
	}

	public boolean isCheckVersionEnabled() {
		return mEnableCheckVersion;
	}

	public void setCheckVersionEnabled(boolean mEnableCheckVersion) {
		this.mEnableCheckVersion = mEnableCheckVersion;
	}
	
	/**
	 * Returns the live map, so a caller's edits change this manager's keys; setAllKeys stores the
	 * caller's map itself.
	 */
	public HashMap<String,String> getAllKeys() 
	{
		return this.mAllKey;
	}
	
	public void setAllKeys(HashMap<String,String> setAllKeys) 
	{
		this.mAllKey=setAllKeys;
	}
	
	public void setValueForKey(String key,String value) 
	{
		this.mAllKey.put(key, value);
	}
}

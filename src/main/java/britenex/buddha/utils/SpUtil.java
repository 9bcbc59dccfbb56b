/*
 * Reads and writes typed values in one private SharedPreferences file named "config", and keeps
 * the chat server settings as four keys in it. Every method opens that file through
 * MainApplication.sInstance, so the Context argument goes unused, and the application instance
 * must be set before any call. Writes use commit, which saves to disk synchronously on the calling
 * thread.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.ChatService;

public class SpUtil {

	public static void putBoolean(Context context, String key, boolean value){
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean(key,value);
		editor.commit();
	}

	/**
	 * A missing key reads as false.
	 */
	public static boolean getBoolean(Context context,String key){
		return getPrefs(context).getBoolean(key,false);
	}

	public static boolean getBoolean(Context context,String key,boolean defaultValue){
		return getPrefs(context).getBoolean(key,defaultValue);
	}

	private static  SharedPreferences getPrefs(Context context) {
		return MainApplication.sInstance.getSharedPreferences("config", Context.MODE_PRIVATE);
	}


	
	public  static  void  putInt(Context context,String key,int value){
		getPrefs(context).edit().putInt(key,value).commit();
	}

	public  static  void  putLong(Context context,String key,long value){
		getPrefs(context).edit().putLong(key,value).commit();
	}

	/**
	 * A missing key reads as -1.
	 */
	public static  long getLong(Context context,String key){
		return  getPrefs(context).getLong(key, -1);
	}

	public static  long getLong(Context context,String key,long defValue){
		return  getPrefs(context).getLong(key, defValue);
	}

	/**
	 * A missing key reads as -1, so a stored -1 cannot be told apart from an absent value.
	 */
	public static  int getInt(Context context,String key){
		return  getPrefs(context).getInt(key,-1);
	}

	public static  int getInt(Context context,String key,int defValue){
		return  getPrefs(context).getInt(key,defValue);
	}

	public static  void  putString(Context context,String key,String value){
		getPrefs(context).edit().putString(key,value).commit();
	}

	/**
	 * A missing key reads as the empty string.
	 */
	public static  String getString(Context context,String key){
		return  getPrefs(context).getString(key, "");
	}

	public  static  String getString(Context context,String key,String defValue){
		return  getPrefs(context).getString(key,defValue);
	}

	/**
	 * Removes every key in the file, including the chat service settings.
	 */
	public  static  void clearAll(Context context){
		getPrefs(context).edit().clear().commit();
	}

	/**
	 * Returns null unless both Udp and HTTP hold non-empty strings. The two seconds values are not
	 * checked, and they read as -1 if they were never saved.
	 */
	public  static ChatService getChatService(Context context){
		ChatService service=null;
		String udp=getString(context,"Udp");
		String http=getString(context,"HTTP");
		int httpSec=getInt(context,"HttpSec");
		int aliveSec=getInt(context,"AliveSec");
		if(!TextUtils.isEmpty(udp)&&!TextUtils.isEmpty(http)){
			service=new ChatService();
			service.setAliveSec(aliveSec);
			service.setHttp(http);
			service.setUdp(udp);
			service.setHttpSec(httpSec);
		}
		return service;
	}
	/**
	 * A null service is ignored. Each key is committed separately, so this makes four disk writes.
	 * A null host string removes its key, which then makes getChatService return null.
	 */
	public  static void saveChatService(Context context,ChatService service){
		if(service==null){
			return;
		}
		putString(context,"HTTP",service.getHttp());
		putString(context,"Udp",service.getUdp());
		putInt(context,"AliveSec",service.getAliveSec());
		putInt(context,"HttpSec",service.getHttpSec());
	}
	
}

/*
 * Gathers device and app facts once, when the lazily created singleton is first requested, and
 * loads menu data cached as JSON in cafe.dat. The constructor passes the application context to
 * its three helper objects and records the files directory. It then drops its static reference to
 * the context. Afterwards, callers read screen, version and id strings through the helpers.
 * getInitGoodDate returns whatever the last load stored, and null before any load.
 */
package com.example.com.food.Utils.os;

import android.content.Context;
import android.os.Build;

import com.example.com.food.type.GoodsContent;
import com.example.com.food.waimai.TakeoutApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SysOSInfo {
	private AppInfo appInfo = new AppInfo();
	private DpiInfo dpiInfo = new DpiInfo();
	private IMEIInfo imeiInfo = new IMEIInfo();
	private String cacheDir;
	private GoodsContent goodsContent;
	private static Context context;
	
	public static SysOSInfo getInstance()
	{
		return SysOSInfoHolder.instance;
	}
	
	/**
	 * The application object must already exist, because its context is read here; the static
	 * context is set back to null at the end, so nothing later can use it.
	 */
	private SysOSInfo()
	{
		context = TakeoutApplication.getInstance().getApplicationContext();
		
		appInfo.init(context);
		dpiInfo.init(context);
		imeiInfo.init(context);
		
		cacheDir = context.getFilesDir().getAbsolutePath();
		
		context = null;		
		
	}
	
	/**
	 * The JVM initializes this holder class once, on the first getInstance call and under a lock,
	 * so the constructor runs exactly once.
	 */
	private static final class SysOSInfoHolder
	{ 
		static final SysOSInfo instance = new SysOSInfo();
	} 
    
	public String getDeviceType()
	{
		return "android";
	}
	
	public String getAppType()
	{
		return "android";
	}
	
	public String getOS()
	{
		// SDK is the API level as a string; for example, level 19 gives "android19".
		return "android" + Build.VERSION.SDK;	
	}
	
	public String getScreen()
	{
		int screenWidth = dpiInfo.getScreenWidth();
		int screenHeight = dpiInfo.getScreenHeight();
		// Width and height are joined by '*', so 1080 and 1920 give "1080*1920".
		return screenWidth + "*" + screenHeight;
	}
	
	public int getScreenWidth()
	{	
		return dpiInfo.getScreenWidth();
	}
	
	public String getIMEI()
	{
		// The id part and the random part are joined with no separator, and a null part is
		// concatenated as the text "null".
		return imeiInfo.getImei() + imeiInfo.getImeiRand();
	}
	
	public String getVersion()
	{
		return appInfo.getVersionName(); 
	}
	
	public GoodsContent initGoodContent (){
		load(cacheDir + "/cafe.dat");
		return goodsContent;
	}
	
	public GoodsContent getInitGoodDate(){
		return goodsContent;
	}
	
	public void load(String path) {

		FileInputStream inStream = null;
		try {

			File file = new File(path);

			inStream = new FileInputStream(file);

			// The whole file is read by one call into a buffer of its length and then decoded with
			// the default charset.
			byte[] buf = new byte[(int) file.length()];
			inStream.read(buf);

			String s = new String(buf);

			Gson gson = new Gson();
			// A missing or unreadable file only prints a stack trace and keeps the previous
			// content; malformed JSON makes Gson throw an unchecked exception, which these catches
			// do not stop.
			goodsContent = gson.fromJson(s, GoodsContent.class);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {

			if (inStream != null)
				try {
					inStream.close();
				} catch (IOException ex) {

					ex.printStackTrace();
				}
		}

	}
	
}

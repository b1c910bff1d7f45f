/*
 * Builds a per-install device id from two parts that are kept in imei.dat under the app's files
 * directory. On first run, init takes the telephony device id, or fifteen zeros, and appends it
 * with a '|' to that file. It then appends ten random digits, so the file reads id, '|', digits.
 * On later runs init reads both parts back from the file. The getters return null until init has
 * run. All exceptions inside init are caught and dropped, so it never throws.
 */
package com.example.com.food.Utils.os;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

public class IMEIInfo {
	private String imeiRand;
	private String imei;


	/**
	 * Each of the ten characters comes from nextInt(10), so the result always has length 10, and
	 * leading zeros are kept because it is a string.
	 */
	private static String generateRandomDigits()  
    {  
        Random rand = new Random();  
        StringBuffer sb = new StringBuffer(10);  
        for (int i = 0;i<10;i++)  
            sb.append(rand.nextInt(10));  
        return sb.toString();  
    } 
	
	public String getImei()
	{
		return imei;
	}
	
	public String getImeiRand()
	{
		return imeiRand;
	}
	
	public void init(Context context)
	{
		// found records only whether imei.dat existed at the start; the second block uses it to
		// choose between reading the digits back and creating them.
		boolean found = false;
		imei = null;
		imeiRand = null;
		
		String tmpDir = context.getFilesDir().getAbsolutePath();
		String datPath = tmpDir + "/imei.dat";
		
		File dat = new File(datPath);
		
		// imei.dat holds "<imei>|<random digits>"
		try 
	     {
		   
		   if(dat.exists())
		   {
			   found = true;
			   
			   FileInputStream inStream = context.openFileInput("imei.dat");  
			   // The buffer is sized from available() and filled by one read, which takes the
			   // whole file as text.
			   byte buf[] = new byte[inStream.available()];  
	                inStream.read(buf);  
	                inStream.close();  
	                String line = new String(buf);
	                // the whole content stays if there is no separator
	                imei = line;
	                int pos = line.indexOf('|');
	                // For "123|456", pos is 3 and imei becomes "123".
	                imei = line.substring(0,pos);
		   }
		   else
		   {
				try
				{
					TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);      
	         
					// Any exception from this lookup, for instance one raised when the phone-state
					// permission is missing, is caught below and leaves imei null.
					if(tManager != null) imei = tManager.getDeviceId();    
				}
				catch(Exception ex)
				{
					imei = null;
				}
				
				if (TextUtils.isEmpty(imei))
				{
					// An empty or null device id is replaced by fifteen zeros, so the stored id
					// part is never empty.
					imei = "000000000000000";
				}
				
				try
				{
	                // MODE_APPEND lets the digits written in the second block land after this
	                // "id|" prefix in the same file.
	                FileOutputStream out = context.openFileOutput("imei.dat", Context.MODE_APPEND);  
	                out.write((imei + "|").getBytes());  
	                out.close();
	            }
	            catch(Exception e)
	            {
	            	
	            }
		   }
		   
	     }
	     catch(Exception ex)
	     {    
	    		 
	     }
		
		
		try
		{
			if (!found)
			{
		 		// On first run the digits are created here and appended after "id|", which
		 		// completes the file's content.
		 		imeiRand = generateRandomDigits();
		 		FileOutputStream out = context.openFileOutput("imei.dat", Context.MODE_APPEND);  
			    out.write(imeiRand.getBytes());  
			    out.close();		
			}
			else
			{
				FileInputStream inStream = context.openFileInput("imei.dat");  
			    byte buf[] = new byte[inStream.available()];  
	            inStream.read(buf);  
	            inStream.close();  
	            String line = new String(buf);
	            int pos = line.indexOf('|');
	            // Everything after the first '|' is the random part, so "123|456" gives "456";
	            // with no '|', pos is -1 and substring(0) keeps the whole text.
	            imeiRand = line.substring(pos+1);
			}	
        }
        catch(Exception e)
        {
        	
        }
	
		
		
	}	 
	
}

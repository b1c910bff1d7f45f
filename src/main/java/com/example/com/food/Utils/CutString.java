/*
 * Formats prices, cleans up phone strings, checks connectivity and validates phone numbers.
 * isVaildPhonenumber runs getStringWithoutPrefixZero first, so leading zeros do not count toward
 * the length check.
 */
package com.example.com.food.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

public class CutString {
	
	
	/**
	 * Takes an amount in hundredths and divides it by 100. If the result has a fractional part it
	 * is returned as a double string, otherwise as an int string. For example, 1250 gives 12.5 and
	 * then "12.5", while 1200 gives 12.0, which is not below 12, so it returns "12".
	 */
	public static String getPriceString(int price) {
		double temp  = price + 0.0;
		temp /= 100;
		int tempint = (int)temp;
		double tempdouble = tempint;
		String str = tempdouble < temp ? String.valueOf(temp): String.valueOf(tempint);
		Log.e("111","temp:"+temp+" tempint:"+tempint +" tempdouble:"+tempdouble);
		return str;
	}

	/**
	 * Null or empty input returns null. An all-zero input such as "000" counts 3 zeros and returns
	 * "".
	 */
	public static String getStringWithoutPrefixZero(String str) {
		if (!TextUtils.isEmpty(str)) {
			int preZeroNum = 0;
			for (int i=0; i<str.length(); i++) {
				if (str.charAt(i) != '0') {
					break;
				} else {
					preZeroNum ++;
				}
			}
			
			return str.substring(preZeroNum);
		}
		
		return null;
	}
	
	
    /**
     * 判断网络是否可用
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {  
        // Stays false when there is no ConnectivityManager, when it reports no networks, or when
        // none is CONNECTED.
        boolean b = false;  
        ConnectivityManager cm = (ConnectivityManager) context  
                        .getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo[] infos;  
        if (cm != null) {  
            infos = cm.getAllNetworkInfo();  
              
            if (infos != null) {  
                for (NetworkInfo ni : infos) {  
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {  
                        b = true;  
                        break;  
                    }  
                }  
            }  
              
        }  
          
       return b;
          
     }
	
	/**
	 * After stripping leading zeros, the text must be exactly 11 characters and start with '1'.
	 * For example, "013812345678" becomes "13812345678", which passes. Other characters are not
	 * checked for digits.
	 */
	public static boolean isVaildPhonenumber(String phone) {
		phone = getStringWithoutPrefixZero(phone);
		if (!TextUtils.isEmpty(phone) && phone.length() == 11 && "1".equals(phone.substring(0,1))) {
			return true;
		}
		
		return false;
	}

}

/*
 * Builds Apache HttpClient GET and POST requests for a set of API endpoints. Every factory joins
 * the device and location query from getBasicUrl with its own parameters, hashes that exact string
 * through Md5Security.getUrlMd5 into sysSign, and appends sysSign to the endpoint URL. POST
 * factories build a JSON request and sign it raw after "&request=". They send a URLEncoder-encoded
 * copy of it as the "request" form field. The order, cancel and status factories also append a uid
 * hash and a hash derived from sysSign and the password hash. A POST factory returns null when
 * building the request throws, so callers must check for null.
 */
package com.example.com.food.Utils;

import com.example.com.food.Utils.os.SysOSInfo;
import com.example.com.food.jni.MyToken;
import com.example.com.food.location.LocationManager;
import com.example.com.food.location.LocationManager.LocData;
import com.example.com.food.type.ForgetPwdPostData;
import com.example.com.food.type.OrderStatusData;
import com.example.com.food.type.RegistData;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class HttppostFactory {

    /**
     * Endpoint bases end in "?", and most factories append their query directly after it. The last
     * six are not final, so other code can reassign them.
     */
    public static final String HTTP_PREFIX = "http://takeout-api.example/takeout/api/";
	public static final String LOGIN_URL = "http://takeout-api.example/takeout/api/login?";
	public static final String GOODS_LIST_URL = "http://takeout-api.example/takeout/api/goods?";
    public static final String ORDER_URL = "http://takeout-api.example/takeout/api/order?";
    public static final String REGIST_URL = "http://takeout-api.example/takeout/api/register?";
    public static final String CANCEL_ORDER_URL = "http://takeout-api.example/takeout/api/cancel?";
    public static String ORDER_STATUS = "http://takeout-api.example/takeout/api/orderstatus?";
    public static String REMAIN_URL = "http://takeout-api.example/takeout/api/remain?";
    public static String UPDATE_VERSON_URL = "http://takeout-api.example/takeout/api/version?";
    public static String MODIFY_PASSWORD_URL = "http://takeout-api.example/takeout/api/changepswd?";
    public static String FORGET_PASSWORD_URL = "http://takeout-api.example/takeout/api/temppswd?";
    public static String FEEDBACK_URL = "http://takeout-api.example/takeout/api/feedback?";
	
	
	
	/**
	 * Strips leading zeros from the phone, then hashes the phone plus the token into uid and
	 * hashes the password. params ends with "&", so params + basicUrl forms one continuous query.
	 * That same string is signed, and it is the query sent after LOGIN_URL + "&".
	 */
	public static HttpUriRequest loginHttpGetFactory(String phone, String password) {
		MyToken myToken = new MyToken();
		phone = CutString.getStringWithoutPrefixZero(phone);
		String uid = Md5Security.md5(phone + myToken.getUssToken());
		String pswd = Md5Security.md5(password);
		String params = "areaId=1&uid=" + uid + "&pswd=" + pswd +"&";
		String basicUrl = getBasicUrl();
		String allReqUrl = LOGIN_URL + "&" + params;
		String temp =  params + basicUrl;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = allReqUrl + basicUrl + "&sysSign=" + sysSign; 
		HttpGet get = new HttpGet(url);
		return get;
	}
	

	/**
	 * areaId is inserted verbatim, with no key name, as the first query segment. The signed string
	 * includes the trailing "&control=1", so the URL must carry exactly the same text in the same
	 * order.
	 */
	public static HttpUriRequest goodsListHttpGetFactory(String areaId) {
		String basicUrl = getBasicUrl();
		String params = areaId + "&" + basicUrl + "&control=1";
		String sysSign = Md5Security.getUrlMd5(params);
		String url = GOODS_LIST_URL + "&" + params + "&sysSign=" + sysSign;
		
		HttpGet get = new HttpGet(url);
		return get;
	}
	
	/**
	 * The signature covers basicUrl plus the raw JSON in post_data. The URL itself carries only
	 * basicUrl and sysSign, and the JSON travels in the form body.
	 */
	public static HttpUriRequest orderHttppostFactory(String phone, String pswdMd5, String post_data) {
		String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + post_data;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = ORDER_URL + basicUrl+ "&sysSign=" + sysSign;
		
		MyToken myToken = new MyToken();
		// phone is not zero-stripped here, unlike in login. The resulting uid hash therefore
		// matches login only if the caller passes the same form of the number.
		String uidMd5 = Md5Security.md5(phone + myToken.getUssToken());
		String ussMd5 = Md5Security.getUssMd5FromSyssig(sysSign, uidMd5, pswdMd5);
		// The two hashes are concatenated straight onto the URL, so any key or separator must come
		// from the strings Md5Security returns.
		url = url + uidMd5 + ussMd5;
		
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(post_data);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		
		return post;
	}
	
	public static HttpUriRequest cancelOrderGetFactory(String oid, String phone, String pswdMd5) {
		// The order id is placed in hand-built JSON without escaping.
		String pGid = "{\"oid\":\"" + oid + "\"}"; 
		String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + pGid;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = CANCEL_ORDER_URL + temp + "&sysSign=" + sysSign;
		
		MyToken myToken = new MyToken();
		String uidMd5 = Md5Security.md5(phone + myToken.getUssToken());
		String ussMd5 = Md5Security.getUssMd5FromSyssig(sysSign, uidMd5, pswdMd5);

		String param = getBasicUrl() + "&sysSign=" + sysSign + uidMd5 + ussMd5;
		// Replaces the URL built earlier. The final query holds a fresh getBasicUrl result,
		// sysSign and the two hashes, while the JSON goes in the body.
		url = CANCEL_ORDER_URL + param;
		
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(pGid);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		
		return post;
	}
	
	/**
	 * The registration JSON holds the zero-stripped phone and the password as given, without
	 * hashing it here as login does.
	 */
	public static HttpUriRequest registHttppostFactory(String phone, String password) {
		RegistData data = new RegistData();
		phone = CutString.getStringWithoutPrefixZero(phone);
		data.phone = phone;
		data.pswd = password;
		String reg_data = new Gson().toJson(data);
		
		String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + reg_data;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = REGIST_URL + basicUrl + "&sysSign="+ sysSign; 
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(reg_data);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		return post;
		
	}
	
	/**
	 * Unlike orderHttppostFactory, this takes an already computed uidMd5, so the caller must hash
	 * the phone itself.
	 */
	public static HttpUriRequest orderStatusHttppostFactory(String oids, String uidMd5, String pswdMd5) {
		OrderStatusData data = new OrderStatusData();
		data.oids = oids;
		String orderStaus_data = new Gson().toJson(data);
		String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + orderStaus_data;
		String sysSign = Md5Security.getUrlMd5(temp);
		String ussMd5FromSyssig = Md5Security.getUssMd5FromSyssig(sysSign, uidMd5, pswdMd5);
		String url = ORDER_STATUS + basicUrl + "&sysSign=" + sysSign + uidMd5 + ussMd5FromSyssig;
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(orderStaus_data);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		
		return post;
		
		
	}
	
    public static HttpUriRequest remainHttppostFactory(String pid) {
		
    	// The pid value is sent under the key "gids" in hand-built JSON, without escaping.
    	String data = "{\"gids\":\"" + pid + "\"}"; 
    	String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + data;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = REMAIN_URL + basicUrl + "&sysSign=" + sysSign;
		
		
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(data);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		
		return post;
	}
    
    /**
     * Device fields come from SysOSInfo, followed by a fixed channelId. lx and ly are added only
     * when the location manager reports a valid location and returns a non-null fix, as in
     * "...&channelId=123456&lx=<lon>&ly=<lat>". Because sysSign covers this exact text, its field
     * order and content must match what the server rebuilds.
     */
    public static String getBasicUrl() {
    	SysOSInfo sysOSInfo = SysOSInfo.getInstance();
        LocData curLocation = null;
    	if (LocationManager.getInstance().isLocationValid()) {
   	        curLocation = LocationManager.getInstance().getCurLocation(null);
        }
    	String basicUrl = "";
    	basicUrl = "udid=" + sysOSInfo.getIMEI() + "&" +
				   "appType=" + sysOSInfo.getAppType() + "&" +
    			   "version=" + sysOSInfo.getVersion() + "&" +
    			   "deviceType=" + sysOSInfo.getDeviceType() + "&" +
    			   "screen=" + sysOSInfo.getScreen() + "&" +
    			   "os=" + sysOSInfo.getOS() + "&" +
    			   "channelId=123456";
    	if (curLocation != null) {
    	    basicUrl += "&" + "lx=" + curLocation.longitude + "&" + "ly=" + curLocation.latitude;
    	} 
    			   
    	return basicUrl;
    	
    }
    
    public static HttpUriRequest updateVersionGetFactory() {
    	
		String basicUrl = getBasicUrl();
		String temp = basicUrl;
		String sysSign = Md5Security.getUrlMd5(temp);
		// Only the basic query is signed, and it is sent after "?&".
		String url = UPDATE_VERSON_URL + "&" + basicUrl + "&sysSign=" + sysSign;
		
		HttpGet get = new HttpGet(url);
		return get;
	} 
    
	/**
	 * Both passwords are hashed, and the uid is derived as in login. ForgetPwdPostData carries all
	 * three values, which are serialized as the signed JSON request.
	 */
	public static HttpUriRequest modifyPasswordHttppostFactory(String phone, String old_pwd, String new_pwd) {
		MyToken myToken = new MyToken();
		phone = CutString.getStringWithoutPrefixZero(phone);
		String uid = Md5Security.md5(phone + myToken.getUssToken());
		old_pwd = Md5Security.md5(old_pwd);
		new_pwd = Md5Security.md5(new_pwd);
		ForgetPwdPostData data = new ForgetPwdPostData();
		data.uid = uid;
		data.new_pswd = new_pwd;
		data.pswd = old_pwd;
		
		
		String post_data = new Gson().toJson(data);
		
		String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + post_data;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = MODIFY_PASSWORD_URL+ basicUrl + "&sysSign="+ sysSign; 
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(post_data);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		return post;
		
	}
	
	
	/**
	 * The query is "phone=<stripped>&" followed by the basic query. That string is signed and sent
	 * unchanged.
	 */
	public static HttpUriRequest ForgetPwdHttpGetFactory(String phone) {
		phone = CutString.getStringWithoutPrefixZero(phone);
		String params = "phone=" + phone + "&";
		String basicUrl = getBasicUrl();
		String temp =  params + basicUrl;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = FORGET_PASSWORD_URL + "&" + temp + "&sysSign=" + sysSign; 
		
		HttpGet get = new HttpGet(url);
		return get;
	}
	
	
	public static HttpUriRequest FeedbackHttpGetFactory(String feedbackMsg, String feedbackEmail) {
		// msg and email are URL-encoded before signing, so the signature covers the encoded text
		// that actually appears in the URL.
		String params = "msg="+ URLEncoder.encode(feedbackMsg) + "&email=" + URLEncoder.encode(feedbackEmail) + "&";
		String basicUrl = getBasicUrl();
		String temp =  params + basicUrl;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = FEEDBACK_URL + params + basicUrl + "&sysSign=" + sysSign; 
		
		HttpGet get = new HttpGet(url);
		return get;
	}
	
	
	public static HttpUriRequest FeedbackHttppostFactory(String feedbacMsg, String feedbackEmail) {
		// The JSON is assembled by hand, and escapeJson keeps quotes and newlines in the user text
		// from breaking it. A null argument becomes the text null inside the quotes.
		String data = "{\"msg\":\"" + escapeJson(feedbacMsg) + "\",\"email\":\"" + escapeJson(feedbackEmail) + "\"}"; 
		String basicUrl = getBasicUrl();
		String temp = basicUrl + "&request=" + data;
		String sysSign = Md5Security.getUrlMd5(temp);
		String url = FEEDBACK_URL + basicUrl + "&sysSign=" + sysSign;
		
		HttpPost post;
		try {
			post = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			String encodeReq = URLEncoder.encode(data);
			nameValuePair.add(new BasicNameValuePair("request", encodeReq));
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (Exception e) {
			e.printStackTrace();
			post = null;
		}
		
		return post;
	}
	
	// Escapes user text for use inside a JSON string value
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added for quotes and control
		// characters are not doubled again. For example, a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}
    
}

/*
 * Builds the JSON text used as request bodies. Each public builder creates a root object and adds
 * a deviceInfo object through common or commonEc. It then adds a fixed companyGroup value and, for
 * some calls, a nested data object of call-specific fields, and finally logs and returns the
 * string. A JSONException from a builder's own puts is thrown to the caller.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.sharedpre.File_Setting;
import ixnodex.osd.common.utils.OUtils;

public class JsonBody {
	/**
	 * Body with only deviceInfo and companyGroup; getAgreement and uuidlist produce the same
	 * shape.
	 */
	public static String myPocketCount(Context context)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context, rBody);
		
		rBody.put("companyGroup" , "examplegroup");
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	public static String getAgreement(Context context)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context, rBody);
		rBody.put("companyGroup" , "examplegroup");
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	/**
	 * Each flag is added to data only when it is not the empty string, so an empty string omits
	 * the key. A null flag also ends up with no key, because org.json's put removes a key for a
	 * null value. With all three empty, data is sent as {}.
	 */
	public static String setAgreement(Context context,String positionInfoAgree,String privateInfoAgree,String pushAgree)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context, rBody);
		rBody.put("companyGroup" , "examplegroup");
		
		JSONObject data = new JSONObject();
		
		if(!"".equals(positionInfoAgree))
			data.put("positionInfoAgree", positionInfoAgree);
		
		if(!"".equals(privateInfoAgree))
			data.put("privateInfoAgree", privateInfoAgree);
		
		if(!"".equals(pushAgree))
			data.put("pushAgree", pushAgree);
		
		rBody.put("data" , data);
		
		
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	public static String getECAgreement(Context context)throws JSONException{
		JSONObject rBody = new JSONObject();
		// Same body as getAgreement, but the device block comes from commonEc.
		commonEc(context, rBody);
		rBody.put("companyGroup" , "examplegroup");
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	/**
	 * Same empty-string filtering as setAgreement, with the device block taken from commonEc.
	 */
	public static String setECAgreement(Context context,String positionInfoAgree,String privateInfoAgree,String pushAgree)throws JSONException{
		JSONObject rBody = new JSONObject();
		commonEc(context, rBody);
		rBody.put("companyGroup" , "examplegroup");
		
		JSONObject data = new JSONObject();
		
		if(!"".equals(positionInfoAgree))
			data.put("positionInfoAgree", positionInfoAgree);
		
		if(!"".equals(privateInfoAgree))
			data.put("privateInfoAgree", privateInfoAgree);
		
		if(!"".equals(pushAgree))
			data.put("pushAgree", pushAgree);
		
		rBody.put("data" , data);
		
		
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	public static String uuidlist(Context context)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context, rBody);
		rBody.put("companyGroup" , "examplegroup");
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	public static String appinfo(Context context)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context, rBody);
		rBody.put("companyGroup" , "examplegroup");
		
		JSONObject data = new JSONObject();
		// appStore comes from the application singleton, so OApplication must be initialised
		// before this runs.
		data.put("appStore", OApplication.getInstance().appstore());
		
		rBody.put("data" , data);
		
		
		String s = rBody.toString();
		
		OLog.ntlog(s);

		return s;
	}
	
	public static String isMscCupon(Context context,String codeNo)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context,rBody);
		rBody.put("companyGroup", "examplegroup");
		
		JSONObject data = new JSONObject();
		data.put("codeNo", codeNo);
		
		rBody.put("data", data);
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	/**
	 * All four values are put unchecked; a null one leaves its key out.
	 */
	public static String beaconMapping(Context context,String contentId,String fcNum,String type,String zoneType)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context, rBody);
		rBody.put("companyGroup", "examplegroup");
		
		JSONObject data = new JSONObject();
		data.put("contentId", contentId);
		data.put("fcNum", fcNum);
		data.put("type", type);
		data.put("zoneType", zoneType);
		
		rBody.put("data", data);
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	public static String isMscByCode(Context context,String codeType,String codeNo)throws JSONException{
		JSONObject rBody = new JSONObject();
		common(context,rBody);
		rBody.put("companyGroup", "examplegroup");
		
		JSONObject data = new JSONObject();
		// Exactly "QR_CODE" becomes "002"; any other value, including null, becomes "001".
		if("QR_CODE".equals(codeType)){
			data.put("codeType", "002");
		}else{
			data.put("codeType", "001");
		}
		data.put("codeNo", codeNo);
		
		rBody.put("data", data);
		
		String s = rBody.toString();
		
		OLog.ntlog(s);
		return s;
	}
	
	/**
	 * Writes into the object passed in rather than returning one. deviceUuid, uuid and regId all
	 * take the same OUtils.getUUid value, userId takes the stored login id, and osType is the
	 * fixed "A".
	 */
	private static void common(Context context , JSONObject data){
		try {
			String uuid = File_Setting.getLoginId(context);
			JSONObject deviceInfo = new JSONObject();
			deviceInfo.put("deviceUuid", OUtils.getUUid(context));
			deviceInfo.put("uuid", OUtils.getUUid(context));
			deviceInfo.put("userId", uuid);
			deviceInfo.put("regId", OUtils.getUUid(context));
			deviceInfo.put("appLang", OApplication.getInstance().malltypecode());
			deviceInfo.put("osType", "A");
			deviceInfo.put("modelName", Build.MODEL);
			deviceInfo.put("packageName", context.getPackageName());
			deviceInfo.put("appVer", OUtils.getAppVer(context));
			
			data.put("deviceInfo", deviceInfo);
			
		} catch (JSONException e) {
			OLog.e(e.getMessage());
		}
	}
	
	/**
	 * Fills exactly the same deviceInfo keys and values as common.
	 */
	private static void commonEc(Context context , JSONObject data){
		try {
			String uuid = File_Setting.getLoginId(context);
			JSONObject deviceInfo = new JSONObject();
			deviceInfo.put("deviceUuid", OUtils.getUUid(context));
			deviceInfo.put("uuid", OUtils.getUUid(context));
			deviceInfo.put("userId", uuid);
			deviceInfo.put("regId", OUtils.getUUid(context));
			deviceInfo.put("appLang", OApplication.getInstance().malltypecode());
			deviceInfo.put("osType", "A");
			deviceInfo.put("modelName", Build.MODEL);
			deviceInfo.put("packageName", context.getPackageName());
			deviceInfo.put("appVer", OUtils.getAppVer(context));
			
			data.put("deviceInfo", deviceInfo);
			
		} catch (JSONException e) {
			OLog.e(e.getMessage());
		}
	}
}

/*
 * Configures a request for the isMscCoupon endpoint by storing context, body and message, then
 * setting its URL and Parser_IsMscCoupon as the response parser.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_IsMscCoupon;

public class Request_IsMscCoupon extends CommonNT_Request {
	
	public Request_IsMscCoupon(Context context,String body,Message msg){
		setContext(context);
		setBody(body);
		setMsg(msg);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/isMscCoupon");
		OLog.ntlog(getUrl());
		setParser(new Parser_IsMscCoupon());
	}

}

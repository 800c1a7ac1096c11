/*
 * Configures a request for the setAgreement endpoint by storing context, message and body, then
 * setting its URL and Parser_Agreement_Set as the response parser.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_Agreement_Set;

public class Request_Agreement_Set extends CommonNT_Request {
	public Request_Agreement_Set(Context context,String body,Message msg) {
		setContext(context);
		setMsg(msg);
		setBody(body);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/setAgreement");
		OLog.ntlog(getUrl());
		setParser(new Parser_Agreement_Set());
	}
}

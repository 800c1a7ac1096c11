/*
 * Configures a request for the getAgreement endpoint by storing context, message and body, then
 * setting its URL and Parser_Agreement_Get as the response parser.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_Agreement_Get;

public class Request_Agreement_Get extends CommonNT_Request {
	public Request_Agreement_Get(Context context,String body,Message msg) {
		setContext(context);
		setMsg(msg);
		setBody(body);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/getAgreement");
		OLog.ntlog(getUrl());
		setParser(new Parser_Agreement_Get());
	}
}

/*
 * Configures a request for the appInfo endpoint by storing context, message and body, then setting
 * its URL and Parser_AppInfo to parse the response.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_AppInfo;

public class Request_Appinfo extends CommonNT_Request {
	public Request_Appinfo(Context context,String body,Message msg) {
		setContext(context);
		setMsg(msg);
		setBody(body);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/appInfo");
		OLog.ntlog(getUrl());
		setParser(new Parser_AppInfo());
	}
}

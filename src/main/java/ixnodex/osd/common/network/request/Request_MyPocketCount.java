/*
 * Configures a request for the getCart endpoint by storing context, message and body, then setting
 * its URL and Parser_MyPocketCount as the response parser.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_MyPocketCount;

public class Request_MyPocketCount extends CommonNT_Request {
	public Request_MyPocketCount(Context context,String body,Message msg) {
		setContext(context);
		setMsg(msg);
		setBody(body);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/getCart");
		OLog.ntlog(getUrl());
		setParser(new Parser_MyPocketCount());
	}
}

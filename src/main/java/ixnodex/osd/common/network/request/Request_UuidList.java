/*
 * Configures a request for the uuidList endpoint by storing context, message and body, then
 * setting its URL and Parser_UuidList to parse the response.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_UuidList;

public class Request_UuidList extends CommonNT_Request {
	public Request_UuidList(Context context,String body,Message msg) {
		setContext(context);
		setMsg(msg);
		setBody(body);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/uuidList");
		OLog.ntlog(getUrl());
		setParser(new Parser_UuidList());
	}
}

/*
 * Configures a beaconMapping request with its URL, body, message and Parser_BeaconMapping.
 */
package ixnodex.osd.common.network.request;

import android.content.Context;
import android.os.Message;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.network.parser.Parser_BeaconMapping;

public class Request_BeaconMapping extends CommonNT_Request {
	public Request_BeaconMapping(Context context,String body,Message msg) {
		setContext(context);
		setMsg(msg);
		setBody(body);
		setUrl("https://m.shop.example/osd/kr/ko/bms_api/beaconMapping");
		OLog.ntlog(getUrl());
		setParser(new Parser_BeaconMapping());
	}
	
	
	/**
	 * Casts the parser, so it relies on the constructor having set Parser_BeaconMapping; the zone
	 * type is handed to that parser.
	 */
	public void setZoneType(String type){
		((Parser_BeaconMapping)getParser()).setZoneType(type);
	}
}

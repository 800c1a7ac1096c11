/*
 * Collects the strings of the searchWords array into a list when constructed, in array order.
 */
package com.melrorix.dfs.ec.common.protocol.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The best search words answer: the words the search widgets show, in order.
 */
public class WidgetSearchTxtRes {
	private final ArrayList<String> arrSearchTxt = new ArrayList<>();

	public WidgetSearchTxtRes(JSONObject json) throws JSONException {
		JSONArray words = json.optJSONArray("searchWords");
		for (int i = 0; words != null && i < words.length(); i++) {
			// A missing searchWords key leaves the list empty; an entry getString cannot read
			// throws JSONException out of the constructor.
			arrSearchTxt.add(words.getString(i));
		}
	}

	public ArrayList<String> getArrSearchTxt() {
		return arrSearchTxt;
	}
}

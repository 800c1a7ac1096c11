package com.melrorix.dfs.ec.common.protocol.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 설    명 : 위젯 인기 검색어 응답 프로토콜<br>
 */
public class WidgetSearchTxtRes {
	private List<String> arrSearchTxt = new ArrayList<String>();

	/**
	 * 생성자
	 */
	public WidgetSearchTxtRes(JSONObject json) throws JSONException {
		// A missing key keeps its default: no words, and the widgets keep their search buttons only.
		try {
			JSONArray words = json.getJSONArray("searchTxt");
			for (int i = 0; i < words.length(); i++) {
				arrSearchTxt.add(words.getString(i));
			}
		} catch (Exception e) {}
	}

	/**
	 * @return the ranked search words, first rank first
	 */
	public List<String> getArrSearchTxt() {
		return arrSearchTxt;
	}
}

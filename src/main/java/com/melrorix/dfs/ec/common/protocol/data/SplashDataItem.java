/*
 * Parses the splash part of the JSON answer. The result and date keys are read with optString, and
 * each entry of images becomes an ImageDataItem, kept in order. All the work happens in the
 * constructor; the getters only return what it stored.
 */
package com.melrorix.dfs.ec.common.protocol.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The splash part of the main popup answer: its result code, the dates it is shown between
 * (yyyyMMdd) and its images.
 */
public class SplashDataItem {
	private final String result;
	private final String startDate;
	private final String endDate;
	private final ArrayList<ImageDataItem> arrImageDataItem = new ArrayList<>();

	public SplashDataItem(JSONObject json) throws JSONException {
		// optString yields "" for a missing key, so callers need not check for null.
		result = json.optString("result");
		startDate = json.optString("startDate");
		endDate = json.optString("endDate");
		JSONArray images = json.optJSONArray("images");
		// Without an images array the list stays empty; a non-object entry throws JSONException
		// from getJSONObject.
		for (int i = 0; images != null && i < images.length(); i++) {
			arrImageDataItem.add(new ImageDataItem(images.getJSONObject(i)));
		}
	}

	public String getResult() {
		return result;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public ArrayList<ImageDataItem> getArrImageDataItem() {
		// The stored list is returned, not a copy.
		return arrImageDataItem;
	}
}

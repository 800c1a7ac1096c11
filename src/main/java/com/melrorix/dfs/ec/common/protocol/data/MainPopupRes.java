package com.melrorix.dfs.ec.common.protocol.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 설    명 : 메인팝업 정보 응답 프로토콜<br>
 */
public class MainPopupRes {
	private String result = "";
	private String isDimmed = "";
	private String cookieValidDays = "";
	private String width = "";
	/**
	 * Unlike the other string fields, useYn defaults to "false" rather than "" when the key is
	 * absent.
	 */
	private String useYn = "false";
	private String url = "";
	private String height = "";
	private int timeLimit = 0;
	private String webLogUrl = "";
	private SplashDataItem mSplashDataItem = null;
	private ClosePopupDataItem mClosePopupDataItem = null;

	/**
	 * 생성자
	 */
	public MainPopupRes(JSONObject json) throws JSONException {
		// Each key is read in its own try block, so a missing or mistyped key keeps that field's
		// default and the rest still parse; no exception leaves this constructor.
		try {
			result = json.getString("result");
		} catch (Exception e) {}

		try {
			cookieValidDays = json.getString("cookieValidDays");
		} catch (Exception e) {}

		try {
			width = json.getString("width");
		} catch (Exception e) {}

		try {
			useYn = json.getString("useYn");
		} catch (Exception e) {}

		try {
			url = json.getString("url");
		} catch (Exception e) {}

		try {
			height = json.getString("height");
		} catch (Exception e) {}

		// Stays 0 when timeLimit is absent or cannot be read as an int.
		try {
			timeLimit = json.getInt("timeLimit");
		} catch (Exception e) {}

		try {
			webLogUrl = json.getString("webLogUrl");
		} catch (Exception e) {}

		// isDimmed "true" in any letter case gives "03", any other string gives "02"; if the key
		// is absent the field stays "".
		try {
		    if ("true".equalsIgnoreCase (json.getString("isDimmed"))) {
		        isDimmed = "03";
		    } else {
		        isDimmed = "02";
		    }
		} catch (Exception e) {}

		// popupStyle is read after isDimmed, so when present it overwrites the code derived from
		// isDimmed; keep this order.
		try {
		    isDimmed = json.getString("popupStyle");
		} catch (Exception e) {}

        // Stays null if splash is absent, is not an object, or its item constructor throws; the
        // same holds for closePopup, so callers must null-check both getters.
        try {
            JSONObject popup = json.getJSONObject("splash");
            mSplashDataItem = new SplashDataItem(popup);
        } catch (Exception e) {
        }

        try {
            JSONObject popup = json.getJSONObject("closePopup");
            mClosePopupDataItem = new ClosePopupDataItem(popup);
        } catch (Exception e) {
        }


	}

	/**
	 * @return the mClosePopupDataItem
	 */
	public ClosePopupDataItem getClosePopupDataItem() {
		return mClosePopupDataItem;
	}


	/**
	 * @return the cookieValidDays
	 */
	public String getCookieValidDays() {
		return cookieValidDays;
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @return the isDimmed
	 */
	public String getIsDimmed() {
		return isDimmed;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}


	/**
	 * @return the mSplashDataItem
	 */
	public SplashDataItem getSplashDataItem() {
		return mSplashDataItem;
	}

	/**
	 * @return the timeLimit
	 */
	public int getTimeLimit() {
		return timeLimit;
	}


	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}


	/**
	 * @return the useYn
	 */
	public String getUseYn() {
		return useYn;
	}


	/**
	 * @return the webLogUrl
	 */
	public String getWebLogUrl() {
		return webLogUrl;
	}


	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}


	/**
	 * @param mClosePopupDataItem the mClosePopupDataItem to set
	 */
	public void setClosePopupDataItem(ClosePopupDataItem mClosePopupDataItem) {
		this.mClosePopupDataItem = mClosePopupDataItem;
	}


	/**
	 * @param cookieValidDays the cookieValidDays to set
	 */
	public void setCookieValidDays(String cookieValidDays) {
		this.cookieValidDays = cookieValidDays;
	}


	/**
	 * @param height the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}


	/**
	 * @param isDimmed the isDimmed to set
	 */
	public void setIsDimmed(String isDimmed) {
		this.isDimmed = isDimmed;
	}


	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * @param mSplashDataItem the mSplashDataItem to set
	 */
	public void setSplashDataItem(SplashDataItem mSplashDataItem) {
		this.mSplashDataItem = mSplashDataItem;
	}

	/**
	 * @param timeLimit the timeLimit to set
	 */
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param useYn the useYn to set
	 */
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

	/**
	 * @param webLogUrl the webLogUrl to set
	 */
	public void setWebLogUrl(String webLogUrl) {
		this.webLogUrl = webLogUrl;
	}


	/**
	 * @param width the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

}

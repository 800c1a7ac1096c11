/*
 * Reads four string keys from one image object with optString.
 */
package com.melrorix.dfs.ec.common.protocol.data;

import org.json.JSONObject;

/**
 * One image of a splash or close popup: its format, image URL, size and landing URL. Absent keys
 * stay "".
 */
public class ImageDataItem {
	private final String format;
	private final String image;
	private final String imageSize;
	private final String url;

	public ImageDataItem(JSONObject json) {
		// Fields are final and set only here, so an item never changes after parsing.
		format = json.optString("format");
		image = json.optString("image");
		imageSize = json.optString("imageSize");
		url = json.optString("url");
	}

	public String getFormat() {
		return format;
	}

	public String getImage() {
		return image;
	}

	public String getImageSize() {
		return imageSize;
	}

	public String getUrl() {
		return url;
	}
}

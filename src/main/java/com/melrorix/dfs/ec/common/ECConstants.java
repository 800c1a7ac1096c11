package com.melrorix.dfs.ec.common;

import ixnodex.common.setting.Constants_Url;

/**
 * Web hosts of the shop and of the other services that its pages link to. MELRORIX_DOMAIN is a
 * host without a scheme; the other services are URL prefixes.
 */
public class ECConstants {
	public static final String MELRORIX_DOMAIN = "m.store.example";
	public static final String MELRORIX_DOMAIN_S = "https://" + MELRORIX_DOMAIN;
	public static final String TRIP_DOMAIN = "https://trip.store.example";
	public static final String SPOT_BASE_DOMAIN = "https://spot.store.example";
	public static final String SREWARDS_BASE_DOMAIN = "https://srewards.store.example";
	public static final String GATE_WEB_LOG_BASE_URL = Constants_Url.API_SERVER;
}

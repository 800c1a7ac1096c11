package ixnodex.common.setting;

/**
 * Every endpoint here is built from API_SERVER when the class loads, so callers read the
 * configured value at run time.
 */
public final class Constants_Url
{
	/**
	 * The one setting that every server address the app calls is read from: the system property
	 * "api.server", which points at the API stand-in on this machine (stubs/ApiStandIn).
	 */
	public static final String API_SERVER								=  System.getProperty("api.server", "http://localhost:8080");

	// ------------------ For DOMAIN -------------------//

	/* DOMAIN */
	public static final String MELRORIX_DOMAIN	 						=  "m.storefront.example";
	public static final String BASE_DOMAIN								=  "storefront.example";
	/**
	 * There is no trailing slash, so paths joined to BASE_URL supply their own leading "/".
	 */
	public static final String BASE_URL									=  API_SERVER;
	
	// ------------------ For Common End ---------------------- //
	public static final String COMMON_URL								=  API_SERVER+"/osd/kr/ko/bms_api";
	
	/**
	 * Each path segment starts with "/" because COMMON_URL ends without one. Keep that pairing
	 * when adding endpoints.
	 */
	public static final String APPINFO_URL								=  COMMON_URL+"/appInfo";
	public static final String CERTIFICATION_URL						=  COMMON_URL+"/certification";
	public static final String GETGATEWAYINFO_URL						=  COMMON_URL+"/getGatewayInfo";
	public static final String MYPOCKETCOUNT_URL 						=  COMMON_URL+"/getCart";
	public static final String UUIDLIST_URL 							=  COMMON_URL+"/uuidList";
	public static final String BEACONMAPPING_URL 						=  COMMON_URL+"/beaconMapping";
	public static final String GETAGREEMENT_URL 						=  COMMON_URL+"/getAgreement";
	public static final String SETAGREEMENT_URL 						=  COMMON_URL+"/setAgreement";
	public static final String ISPAYZONE_URL 							=  COMMON_URL+"/isPayzone";
	public static final String ISBEACONZONE_URL 						=  COMMON_URL+"/isBeaconzone";
	public static final String ISMSCPRODUCT_URL							=  COMMON_URL+"/isMscProduct";
	public static final String ISMSCCOUPON_URL							=  COMMON_URL+"/isMscCoupon";
	public static final String LOGSENDER_URL = COMMON_URL+"/logSender"; // 공통 로그넘기기
	

}

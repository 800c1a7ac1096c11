/*
 * Holds the fixed values the rest of the app shares: keys for Intent extras and stored settings,
 * request codes, on/off flags, and small groups of numeric or letter codes kept in nested classes.
 * Nothing here changes at run time and there are no methods, so there is no call order to keep.
 * Each field is a static final primitive or String set from a literal, which makes it a
 * compile-time constant that Java copies into every class that reads it. After changing a value,
 * recompile those callers too, or they keep the old one.
 */
package ixnodex.common.setting;

public final class APP_Constants	
{	
	public static final String COMPANY_GROUP 						= "melrorix";
	
	public static final String BLUETOOTH  							= "bluetooth";
	public static final String WIFI  								= "wifi";
	
	public static final String PUSHSERVERYN 						= "pushserveryn";
	/**
	 * FLAG_Y and FLAG_N hold the same text as MENUSERVICETYPE.Y and N, so a String.equals check
	 * against either pair gives the same answer.
	 */
	public static final String FLAG_Y								= "Y"; 
	public static final String FLAG_N								= "N";
	public static final String OFF									= "off";
	public static final String ON									= "on";
	public static final String PUSH									= "push";
	
	public static final String WHEREKEY								= "wherekey";
	public static final String USERUPDATE							= "user_update";
	public static final String EXCHANGEMEMBER						= "exchange_member";
	public static final long UPDATE_GAP 							= 5000;
	public static final long SPLASHDELAY 							= 1000;
	
	/**
	 * NO_POSITION_MAP_ID and INCHON_ID are both "05", so a check of an id against one also matches
	 * the other; the value alone cannot tell them apart.
	 */
	public  static final String NO_POSITION_MAP_ID					= "05"; 
	public  static final String SEOUL_ID							= "01"; 
	
	/**
	 * The request codes must stay distinct so a result handler can tell them apart. They run from
	 * 30583 to 30596 with 30585 to 30591 unused, and all stay below 65536, the 16-bit limit that
	 * androidx FragmentActivity places on request codes.
	 */
	public static final int REQUEST_SCAN = 30583;
	public static final int REQUEST_GUIDE = 30584;
	public static final int REQUEST_LANDING = 30592;
	public static final int REQUEST_BARCODE_GUIDE = 30593;
	public static final int REQUEST_BARCODEGUIDEGO = 30594;
	public static final int REQUEST_QUICKMENU = 30595;
	public static final int REQUEST_OSD_EXIT = 30596;
	
	/**
	 * The two UUID strings share their first four groups and the last four hex digits and differ
	 * only inside the fifth group, so a comparison must cover the whole string.
	 */
	public static final String UUID_SEOUL_BRANCH = "686F7465-6C73-6869-6C6C-6173656FFE6D";
	public static final String UUID_INCHEON_AIRPORT_BRANCH = "686F7465-6C73-6869-6C6C-61696E63FE6D";
	
	public static final String GCM_REGISTRATION_COMPLETE_KR = "ZENRIDOR_KR_PUSH_SERVICE";
	public static final String GCM_REGISTRATION_COMPLETE_CN = "ZENRIDOR_CN_PUSH_SERVICE";
	public static final String OSTYPE = "A"; 
	public static final String INCHON_ID				= "05";
	 
	/* 바코드 선언 */ 
	public static final String INTENT_BARCODEPRODUCT = "barcodeproduct";
	/**
	 * These strings are used as keys in an Intent's extras; two keys with equal text would
	 * overwrite each other within one Intent, so a new key needs text not already used in this
	 * class.
	 */
	public static final String INTENT_BARCODEMASTERCODE = "barcodemastercode";
	public static final String INTENT_BARCODEPRODUCTID = "barcodeproductid";
	public static final String INTENT_BARCODETYPE = "barcodetype";
	
	public static final String BARCODETYPE_BARCODE		= "BAR_CODE";
	public static final String BARCODETYPE_QRCODE		= "QR_CODE";
	
	/* 쿠폰 타입 */
	public static final String INTENT_COUPONTYPE = "coupontype";
	public static final String INTENT_GATEWAYURL = "gatewayurl";
	
	public static final String INTENT_MAINGUIDEURL = "mainguideurl";
	
	public static final String INTENT_ISOSDSVC = "isOsdSvc";
	
	public static final String INTENT_LANDING = "landing";
	
	/*
	 *	자동 로그인 설정
	 */
	public static class USERLOGININFO
	{
		/**
		 * DEFAULT at -1 lies outside the two real choices 0 and 1, so a stored value can show that
		 * no choice has been made yet.
		 */
		public static final int AUTO								= 1;
		public static final int NOT_AUTO							= 0;
		public static final int DEFAULT								= -1;
	}
	
	
	/*
	 * 	WHERE( 앱 실행 상태 )
	 */
	public static final class WHERE																
	{
		public static final int BOOTSTARTING						= 0;
		public static final int APPSTARTING							= 1;
		public static final int STARTINGAFTERDIED					= 2;
		public static final int BRANCHCHANGE						= 3;
		public static final int APPSTARTING_PAYMENT					= 4;
		public static final int APPSTARTING_MAP						= 5;
		public static final int NOINTENT							= 6;
	}
	
	/*
	 * 랜딩페이지 WHERE
	 */
	public static final class LANDINGWHERE
	{
		/**
		 * These values reuse 0 and 1, which WHERE, the INTENT_ page codes and QUICKMENU_NUM also
		 * use, so an int alone does not say which group it came from; the key it travels under has
		 * to.
		 */
		public static final int PUSHSERVICE							= 0;
		public static final int BEACON								= 1;
	}
	
	/*
	 *	Event Type 
	 */
	public static final String EVENTTYPE_BEACON						= "B";
	public static final String EVENTTYPE_GEO						= "G";
	
	/*
	 * 	Intent Type
	 */
	public static final int INTENT_DEFAULT						= 0;		// Default
	public static final int INTENT_LANDINGPAGE					= 1;		// 랜딩페이지
	public static final int INTENT_COUPONPAGE					= 2;		// 쿠폰페이지
	public static final int INTENT_BARCODEPAGE					= 3;		// 바코드페이지
	public static final int INTENT_COUPONPAGE_NOTRELOAD			= 4;		// 쿠폰페이지(새로고침하지 않는경우)	
	
	
	public static final String INTENT_LANDINGPAGE_URL 			= "landingpage_url";
	public static final String INTENT_LANDINGPAGE_TITLE 		= "landingpage_title";
	public static final String INTENT_LANDINGPAGE_TYPE 			= "landingpage_type";
	public static final String INTENT_LANDINGPAGE_WHERE			= "landingpage_type_where";
	public static final String INTENT_LANDINGPAGE_APPTYPE		= "landingpage_type_app";
	public static final String INTENT_ISGUIDE					= "isguide";
	/*
	 * 	Package Name
	 */
	public static final class PACKAGENAME
	{
		/**
		 * The CN group's extra names are the base name plus a dot suffix, so a startsWith test on
		 * the base name matches all five CN entries, while an equals test matches only one.
		 */
		public  static final class EN
		{
			public  static final String SHILLADUTYFREEEN   				= "com.zenridor.melrorixEnMobile";
		}
		
		public  static final class JP
		{
			public  static final String SHILLADUTYFREEJP   				= "com.zenridor.melrorixJpMobile";
		}
		
		public  static final class CN
		{
			public  static final String SHILLADFSCHINAREAL   			= "com.zenridor.melrorixCnMobile";
			public  static final String SHILLADFSCHINAREALPROMOTION   	= "com.zenridor.melrorixCnMobile.promotion";
			public  static final String SHILLADFSCHINAREALNOTE			= "com.zenridor.melrorixCnMobile.note";
			public  static final String SHILLADFSCHINAREALPROMOTIONNOTE5= "com.zenridor.melrorixCnMobile.promotionNote5";
			public  static final String SHILLADFSCHINAREALPROMOTIONA8   = "com.zenridor.melrorixCnMobile.promotionA8";
		}
		
		public  static final class KO
		{
			public  static final String IXNODEX  	 			= "com.ixnodex";
		}
	}
	
	/*
	 * 	Quick Menu Number
	 */
	public static final class QUICKMENU_NUM
	{
		/**
		 * The first thirteen values run from 0 to 12 without gaps, but OSD sits at 100, so an
		 * array with 13 slots indexed by these values cannot hold OSD.
		 */
		public static final int GATE								=  0;
		public static final int ONLINE								=  1;
		public static final int TPLATFORM							=  2;
		public static final int SHILLASTAR							=  3;
		public static final int LALATRIP							=  4;
		public static final int SHILLATV							=  5;
		public static final int SHILLATALK							=  6;
		public static final int GAMES								=  7;
		public static final int SREWARDS							=  8;
		public static final int COMMUNICATION						=  9;
		public static final int LALAPAY								= 10;
		public static final int CSERVICE							= 11;
		public static final int SHILLASPOT							= 12;
		public static final int OSD									= 100;
	}
	
	/**
	 * 	앱스토어 코드
	 */
	public static final class APPCODE
	{
		public static final String GOOGLE							= "0001";
		public static final String CNAPPSTORE						= "0002";
	}
	
	/*
	 * 	App Type
	 */
	public static final class APPTYPE
	{
		public static final String EC 								= "EC";
		public static final String OSD 								= "OSD";
	}
	
	/*
	 * 	Page Type
	 */
	public static final class PAGETYPE
	{
		public static final String PU 								= "PU";
	}
	
	
	
	/*
	 * 	Quick Menu Value
	 */
	public static final class QUICKMENU
	{
		/**
		 * These are digit strings, not the ints of QUICKMENU_NUM, so "0" must be parsed before it
		 * can match an int 0.
		 */
		public static final String HOME								= "0";
		public static final String CART 							= "1";
		public static final String COUPON							= "2";
		public static final String EXCHANGE							= "3";
	}
	
	/*
	 * 	SKU PRODUCT SERVICE TYPE VALUE
	 */
	public static final class MENUSERVICETYPE
	{
		public static final String N								= "N";
		public static final String Y								= "Y";
		public static final String P								= "P";
		public static final String S								= "S";
		public static final String U								= "U";
	}
	/**
	 * Holds the same day, month and year as MainGuideDate, but with the day first. M equals the
	 * month as written in the string, while java.util.Calendar counts months from 0, so M needs 1
	 * subtracted before it is passed to Calendar.set.
	 */
	public static final String MainGuideDateStr						= "1/11/2016";
	public static final class MainGuideDate
	{
		public  static final int Y									=  2016;
		public  static final int M									=  11;
		public  static final int D									=  1;
	}
	
	/**
	 * Both paths start with a slash and carry no host, so they must be joined to a base address; a
	 * base that ends in a slash would yield a double slash.
	 */
	public static final String OSD_MAIN_URL 			= "/osd/kr/ko/index.dfs";			//OSD URL KR
	public static final String OSD_MAIN_URL_CN			= "/osd/kr/zh/index.dfs";			//OSD URL CN
	
	public static final String CURRENTQUICKMENUINDEX = "currentquickmenuindex";
	public static final String CONTENTDATA 			= "contentdata";
	public static final String PUSHMSGID			= "pushmsgid";
	
	/**
	 * These are class names without their package. ECAPPCHECKNAME is only "Main", so a contains
	 * test with it would also match both other names, since each of them holds "Main".
	 */
	public static final String COMMAPPCHECKNAME		= "communication.CommMainActivity";
	public static final String OSDAPPCHECKNAME		= "osd.Activity_OSDMain";
	
	public static final String ECAPPCHECKNAME		= "Main";
	public static final String ECYEPO				= "ecyepo";
	public static final String ECACTION				= "ecaction";
	
	public static final String INTENT_HOWPAGE		= "howpage"; 
	
}

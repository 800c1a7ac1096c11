package com.melrorix.dfs.ec.common.navigator

/**
 * value is the numeric code. names is a separate label and isn't always the constant name, since
 * SPOT carries "SP".
 */
enum class NavigatorValue(val value: Int, val names: String) {
    IGNORE(-1, "IGNORE"),               // -1. 처리하지 않음
    GATE(0, "GATE"),                  // 0. MainView
    EC_WEB(10, "EC_WEB"),                 // 10. 온라인샵 탭
    ONLINE(11, "ONLINE"),                // 11.온라인샵 탭 - 카테고리 - 카테고리 상세
    TIPPING(12, "TIPPING"),
    PAY(13, "PAY"),                   // 13.결제
    GAME(14, "GAME"),                  // 14.게임
    SREWARD(21, "SREWARD"),                    // 21.S-REWARD 탭
    SREWARD_ACTIVITY(22,"SREWARD_ACTIVITY"),                 // 22.S-REWARD 내 쿠폰 목록 이동
    TV(31, "TV"),                      // 31.LIVE TV 탭
    BF_WEB(41, "BF_WEB"),                   // 41.Beyond Future 탭
    BF_PHOTO(42, "BF_PHOTO"),                   // 42.Beyond Future 탭 - 포토
    BF_VIDEO(43, "BF_VIDEO"),                   // 43.Beyond Future 탭
    BF_DETAIL(44, "BF_DETAIL"),                   // 44.Beyond Future 탭
    BF_LIST(45, "BF_LIST"),                   // 45.Beyond Future 탭 - 목록
    BF_MAGAZINE(46, "BF_MAGAZINE"),           // 46.Beyond Future 탭
    TRIP(51, "TRIP"),                     // 51.TRIP-AVP 탭
    TALK(61, "TALK"),                     // 61.TALK 탭
    INFO(71, "INFO"),                   // 71.합병생성 탭
    STAR(81, "STAR"),                     // 81.STAR 탭
    CS(91, "CS"),                       // 91.고객센터 탭
    /**
     * names is "SP" here while name and toString() give "SPOT".
     */
    SPOT(101, "SP"),		                // 101.SPOT탭(FreeSpot, DutyFree, Zone
    NATIVE(1000, "NATIVE"),
    SETTING(1001, "SETTING");                 // 1001.알림 설정 화면

    /**
     * Returns the constant name, not names, so SPOT prints "SPOT".
     */
    override fun toString(): String {
        return this.name
    }

}

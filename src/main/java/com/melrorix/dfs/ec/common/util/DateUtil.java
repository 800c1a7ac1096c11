/*
 * Date helpers built on Calendar and SimpleDateFormat: formatting today, or today shifted by a
 * number of days, parsing a string into a Calendar, and checking whether the current time is
 * within an hour of a month boundary in Seoul time.
 */
package com.melrorix.dfs.ec.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

	public static String getCurrentDate(String format) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(calendar.getTime());
	}

	/**
	 * amount is in days and may be negative; the formatter uses the default locale and time zone.
	 */
	public static String getDate(String format, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, amount);
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(calendar.getTime());
	}
	
	/**
	 * 월 말일 체크하여 포인트적립 사용가능여부 값 반환
	 */
	public static boolean isTransPointEnabled() {
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));

		// True when one hour ahead or one hour ago falls in another month: at 23:30 on the last
		// day, +1h reaches the next month; at 00:30 on the 1st, the -1h check reaches the previous
		// month.
		int currentMonth = cal.get(Calendar.MONTH);
		cal.add(Calendar.HOUR_OF_DAY, 1); // 1시간 뒤
		int nextMonth = cal.get(Calendar.MONTH);

		if(currentMonth != nextMonth) {
			return true;
		}

		// 더한 1시간을 되돌리고 현재보다 1시간 전으로 설정한다.
		cal.add(Calendar.HOUR_OF_DAY, -2);
		nextMonth = cal.get(Calendar.MONTH);

		return (currentMonth != nextMonth);
	}
	
	

	/**
	 * 문자열 날짜를 주어진 형식으로 파싱하여 Calendar로 반환한다. 파싱 실패 시 null.
	 */
	public static Calendar setDate(String strDate, String format) {
		
		SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
		Date date;
		Calendar calendar = null;
		try {
			date = dateFormatter.parse(strDate);
			calendar = new GregorianCalendar();
			calendar.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

}

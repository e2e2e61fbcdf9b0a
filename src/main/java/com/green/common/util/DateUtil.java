/*
 * Converts the server's fixed 14-digit timestamps to a Date in the device's default time zone.
 */
package com.green.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * Parses the server's dates, written yyyyMMddHHmmss; throws on text it can't parse.
	 */
	public static Date getDate(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		format.setLenient(false);
		return format.parse(date);
	}
}

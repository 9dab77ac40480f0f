/*
 * Converts between the device clock, UTC text and the app's configured date patterns, and sorts
 * dates into day buckets relative to today. Most methods build a new SimpleDateFormat for each
 * call, and on failure they print the stack trace and return a fallback: an empty string, the
 * current time, or a default bucket. Strings ending in a quoted 'Z' are produced in two ways, with
 * a UTC formatter or with the device zone, so callers must know which kind they hold. Higher-level
 * checks such as the week, today and due-out tests combine the lower converters, so a change to
 * one converter's fallback changes their results.
 */
package com.evnodex.android.utilities;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class TimeUtils {
	/**
	 * Formats the current time with the app pattern and parses it back, so the returned Date keeps
	 * only the fields that pattern holds. If either step throws, the unformatted current time is
	 * returned.
	 */
	public static Date getDeviceCurrentTimeDateObjectInKCFormat() {
		Date date = new Date();
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			String timeZoneDate = sdf
					.format(new Date(System.currentTimeMillis()));
			date = sdf.parse(timeZoneDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Returns an empty string if formatting throws.
	 */
	public static String getDeviceCurrentTimeStringInKCFormat() {
		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			timeZoneDate = sdf
					.format(new Date(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	// Set current Date
	private static Date getDeviceCurrentTimeDateObjectInTZFormat() {
		Date date = new Date();
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			String timeZoneDate = sdf
					.format(new Date(System.currentTimeMillis()));
			date = sdf.parse(timeZoneDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Device-zone wall clock with a literal trailing Z, unlike getCurrentUTCTimeStringInTZFormat,
	 * which formats in UTC.
	 */
	public static String getDeviceLocalTimeInTZFormat() {
		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			timeZoneDate = sdf.format(new Date(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	/**
	 * Midnight of today shifted by dayCount days, forward or back. For example, (7, false) gives
	 * midnight seven days ago. Milliseconds are not cleared, so they show only if the app pattern
	 * contains them.
	 */
	public static String getDeviceTodaysDateStringWithZeroHours(int dayCount,
			boolean forward) {
		String time = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			Calendar newCal = Calendar.getInstance();
			// HOUR and HOUR_OF_DAY are both set so that the final calendar field resolves to hour
			// zero.
			newCal.set(Calendar.HOUR, 0);
			newCal.set(Calendar.MINUTE, 0);
			newCal.set(Calendar.SECOND, 0);
			newCal.set(Calendar.HOUR_OF_DAY, 0);
			if (forward) {
				newCal.add(Calendar.DATE, dayCount);
			} else {
				newCal.add(Calendar.DATE, -dayCount);
			}
			time = sdf.format(newCal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Same as the zero-hours method, then shifts by seconds after the day shift. For example, (1,
	 * true, 60, false) gives 23:59:00 of today.
	 */
	public static String getDeviceTodaysDateStringWithZeroHoursAndModifications(int dayCount,
			boolean forward, int secondAdjustment, boolean secondForward) {
		String time = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			Calendar newCal = Calendar.getInstance();
			newCal.set(Calendar.HOUR, 0);
			newCal.set(Calendar.MINUTE, 0);
			newCal.set(Calendar.SECOND, 0);
			newCal.set(Calendar.HOUR_OF_DAY, 0);
			if (forward) {
				newCal.add(Calendar.DATE, dayCount);
			} else {
				newCal.add(Calendar.DATE, -dayCount);
			}
			if (secondForward) {
				newCal.add(Calendar.SECOND, secondAdjustment);
			} else {
				newCal.add(Calendar.SECOND, -secondAdjustment);
			}
			time = sdf.format(newCal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	// Set current Date
	public static String getCurrentUTCTimeStringInTZFormat() {
		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			// Same pattern as the device-zone variants, but the UTC zone makes the digits the
			// actual UTC clock.
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			timeZoneDate = sdf.format(new Date(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	/**
	 * UTC text without the milliseconds field, the layout getDifferenceBetweenTwoTZDates parses.
	 */
	public static String getCurrentUTCTimeStringInTZFormatForPWDPMT() {
		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			timeZoneDate = sdf.format(new Date(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	// Set date of current with UTC format
	public static Date getCurrentUTCDateObjectInKCFormat() {
		Date date = new Date();
		SimpleDateFormat sdf;
		try {
			SimpleDateFormat sdfU = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

			Date utcDate = sdfU.parse(getCurrentUTCTimeStringInTZFormat());

			sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

			String timeZoneDate = sdf.format(utcDate);
			date = sdf.parse(timeZoneDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Parsing and formatting both happen in the device zone, so the string shows the UTC clock,
	 * for example UTC hour 03 stays 03 whatever the device offset.
	 */
	public static String getCurrentUTCTimeStringInLocalDevFormat() {
		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			SimpleDateFormat sdfU = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

			Date utcDate = sdfU.parse(getCurrentUTCTimeStringInTZFormat());

			sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

			timeZoneDate = sdf.format(utcDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	/**
	 * Reads dateString as device-local time in the app pattern and writes it as UTC text. An empty
	 * or unparseable input yields the current UTC time instead, which later week checks then treat
	 * as now.
	 */
	public static String getCustomUTCTimeStringInTZFormat(String dateString) {
		String oldstring = getCurrentUTCTimeStringInTZFormat();

		if (TextUtils.isEmpty(dateString)) {
			return oldstring;
		}
		Date date;
		SimpleDateFormat sdf;
		try {
			date = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT).parse(dateString);
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String timeZoneDate = sdf.format(date);
			return timeZoneDate;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return oldstring;
	}

	/**
	 * Device-zone text with a literal Z. It returns an empty string if formatting throws.
	 */
	public static String getCustomSelectedInTZFormat(Date date) {

		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			timeZoneDate = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	/**
	 * A null date falls back to the current device time rather than an empty string.
	 */
	public static String getCustomTimeStringKCFormat(Date date) {
		if (date == null) {
			return getDeviceCurrentTimeStringInKCFormat();
		}
		String timeZoneDate = "";
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			timeZoneDate = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	/**
	 * Empty or unparseable input returns the round-tripped current device time.
	 */
	public static Date getCustomDateObjectKCFormat(String dateString) {
		Date date = getDeviceCurrentTimeDateObjectInKCFormat();
		if (TextUtils.isEmpty(dateString)) {
			return date;
		}

		try {
			date = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT).parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Same fallback as getCustomDateObjectKCFormat, but it parses with the date-only pattern, so
	 * the parsed value is at midnight.
	 */
	public static Date getCustomDateObjectKCFormatForDateWithoutTime(
			String dateString) {
		Date date = getDeviceCurrentTimeDateObjectInKCFormat();
		if (TextUtils.isEmpty(dateString)) {
			return date;
		}

		try {
			date = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT)
					.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	// Timezone date format methods:START----------------------//
	public static Date convertTZStringToTZDate(String oldstring) {
		Date date = getDeviceCurrentTimeDateObjectInTZFormat();
		if (TextUtils.isEmpty(oldstring)) {
			return date;
		}
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			date = sdf.parse(oldstring);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * The pattern stops at seconds, and DateFormat.parse(String) ignores trailing text, so a
	 * suffix such as milliseconds and Z is skipped. The parse happens in the device zone, so the
	 * clock digits are kept and only the layout changes.
	 */
	public static String convertTZFormatToLocalDevFormat(String tzStringDate) {
		if (TextUtils.isEmpty(tzStringDate)) {
			return "";
		}
		String timeZoneDate = "";
		SimpleDateFormat inputSDF;
		SimpleDateFormat outputSDF;
		try {
			inputSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			outputSDF = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			outputSDF.setTimeZone(TimeZone.getDefault());

			// Convert timezone date to local date
			Date localDate = null;
			try {
				localDate = inputSDF.parse(tzStringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// A failed inner parse leaves localDate null, which is reported as an empty string.
			if (localDate == null) {
				return "";
			}

			timeZoneDate = outputSDF.format(localDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timeZoneDate;
	}

	/**
	 * Compares the text before the first space of both dd/MM/yyyy HH:mm strings. The server side
	 * keeps its written clock and the current side shows the UTC clock, so both are UTC dates when
	 * the server text is UTC.
	 */
	public static boolean checkIfServerTimeIsToday(String tzStringDate) {
		if (TextUtils.isEmpty(tzStringDate)) {
			return false;
		}
		boolean isTodaysDate = false;
		try {
			String localDate = convertTZFormatToLocalDevFormat(tzStringDate);
			String todaysDate = getCurrentUTCTimeStringInLocalDevFormat();
			isTodaysDate = localDate.split(" ")[0]
					.equalsIgnoreCase(todaysDate.split(" ")[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTodaysDate;
	}

	public static boolean checkIfServerTimeIsYesterday(String tzStringDate) {
		if (TextUtils.isEmpty(tzStringDate)) {
			return false;
		}
		boolean isYesterday = false;
		try {
			String localDate = convertTZFormatToLocalDevFormat(tzStringDate);
			String todaysDate = getCurrentUTCTimeStringInLocalDevFormat();
			// Both strings come in dd/MM/yyyy HH:mm, but here they are read with the app pattern.
			// A mismatch throws and the method returns false.
			SimpleDateFormat formatter = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			Date localDateTime = formatter.parse(localDate);
			Date todaysDateTime = formatter.parse(todaysDate);
			final DateTime date1 = new DateTime(localDateTime);
			final DateTime date2 = new DateTime(todaysDateTime);
			// Joda daysBetween on calendar dates counts midnights crossed, so 23:50 and 00:10 on
			// the next day count as one day.
			if (Days.daysBetween(date1.toLocalDate(), date2.toLocalDate()).getDays() == 1) {
				isYesterday = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isYesterday;
	}

	/**
	 * The built-in patterns apply only when the app formats are empty. Input that does not parse
	 * returns an empty string.
	 */
	public static String removeTimeFromDate(String tzStringDate) {
		if (TextUtils.isEmpty(tzStringDate)) {
			return "";
		}
		String receivedDateFormat = "dd/MM/yyyy HH:mm";
		String newDateFormat = "dd/MM/yyyy";
		String requiredDate = "";
		if (!TextUtils.isEmpty(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT)) {
			receivedDateFormat = EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT;
		}

		if (!TextUtils.isEmpty(EvnoDexApplication.DEFAULT_DATE_FORMAT)) {
			newDateFormat = EvnoDexApplication.DEFAULT_DATE_FORMAT;
		}

		SimpleDateFormat sdf1 = new SimpleDateFormat(receivedDateFormat);
		SimpleDateFormat sdf2 = new SimpleDateFormat(newDateFormat);

		try {
			Date receivedDate = sdf1.parse(tzStringDate);
			requiredDate = sdf2.format(receivedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return requiredDate;
	}

	/**
	 * Reads the activity time through the Utils converter and compares it to the DBHelper UTC
	 * time. The check is symmetric, so a time up to 86,400,000 ms in the future also counts. Only
	 * ParseException is caught here.
	 */
	public static boolean hasActivityInLast24HoursForReset(
			String lastActivityDate) {
		SimpleDateFormat formatter = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);

		try {
			Date lastActivityDateTime = formatter.parse(Utils.convertTZFormatToLocalFormat(lastActivityDate));
			Date currentActivityDateTime = DBHelper.GetUTCdatetimeAsDate();
			long diff = currentActivityDateTime.getTime()
					- lastActivityDateTime.getTime();
			// within 24 hours either way
			if (Math.abs(diff) <= 24L * 60 * 60 * 1000) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Both inputs must match the no-milliseconds layout, otherwise a parse error makes the result
	 * 0.
	 */
	public static int getDifferenceBetweenTwoTZDates(String firstTZDate,
			String secondTZDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		int difference = 0;
		try {
			Date firstDate = formatter.parse(firstTZDate);
			Date secondDate = formatter.parse(secondTZDate);
			long diff = firstDate.getTime() - secondDate.getTime();
			// TimeUnit truncates to whole hours before the ceiling. So 25 h 59 m becomes 25, and
			// ceil(25/24) = 2, while 23 h gives 1 and -25 h gives ceil(-1.04) = -1.
			long diffHours = TimeUnit.HOURS.convert(diff,
					TimeUnit.MILLISECONDS);

			long diffDays;
			diffDays = (long) Math.ceil(diffHours / 24d);
			difference = (int) diffDays;

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return difference;
	}

	/**
	 * Unlike convertTZFormatToLocalDevFormat, the input is read as UTC and written in the device
	 * zone, so the clock digits shift by the device offset.
	 */
	public static String convertServerTimeToLocalDeviceTimeInKCFormat(
			String tzStringDate) {
		if (TextUtils.isEmpty(tzStringDate)) {
			return "";
		}
		String timeZoneDate = "";
		SimpleDateFormat inputSDF;
		SimpleDateFormat outputSDF;
		try {
			inputSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			inputSDF.setTimeZone(TimeZone.getTimeZone("UTC"));
			outputSDF = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			outputSDF.setTimeZone(TimeZone.getDefault());

			// Convert timezone date to local date
			Date localDate = null;
			try {
				localDate = inputSDF.parse(tzStringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (localDate == null) {
				return "";
			}

			timeZoneDate = outputSDF.format(localDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timeZoneDate;
	}

	// Return day difference for pre-arrival guests
	public static int getDifferenceFromDeviceTimeForPreArrivalGuests(
			String dateVal) {
		int result = Constant.DayDifferenceEnum.PREVIOUS.getValue();
		String todaysDate = getDeviceCurrentTimeStringInKCFormat();
		SimpleDateFormat sdfo = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
		if (TextUtils.isEmpty(todaysDate) || TextUtils.isEmpty(dateVal)) {
			return result;
		}
		try {
			// Both values use the date-only pattern. DateFormat.parse(String) stops when the
			// pattern is satisfied, so time text after the date part is not read.
			Date date1 = sdfo.parse(todaysDate);
			Date date2 = sdfo.parse(dateVal);
			long diff = date2.getTime() - date1.getTime();

			if (diff > 0) {
				long daysDiff = TimeUnit.DAYS.convert(Math.abs(diff),
						TimeUnit.MILLISECONDS);
				if (daysDiff < 1) {
					result = Constant.DayDifferenceEnum.TODAY.getValue();
				} else if (daysDiff >= 1 && daysDiff < 2) {
					result = Constant.DayDifferenceEnum.TOMORROW.getValue();
				} else {
					result = Constant.DayDifferenceEnum.LATER.getValue();
				}
			} else {
				result = Constant.DayDifferenceEnum.TODAY.getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// Return day difference for checkout guests
	public static int getDifferenceFromDeviceTimeInKCFromatForCheckoutGuest(
			String dateVal) {
		int result = Constant.DayDifferenceEnum.LATER.getValue();
		String todaysDate = getDeviceCurrentTimeStringInKCFormat();
		SimpleDateFormat sdfo = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
		if (TextUtils.isEmpty(todaysDate) || TextUtils.isEmpty(dateVal)) {
			return result;
		}
		try {
			Date date1 = sdfo.parse(todaysDate);
			Date date2 = sdfo.parse(dateVal);
			long diff = date1.getTime() - date2.getTime();

			if (diff >= 0) {
				long daysDiff = TimeUnit.DAYS.convert(Math.abs(diff),
						TimeUnit.MILLISECONDS);
				if (daysDiff < 1) {
					result = Constant.DayDifferenceEnum.TODAY.getValue();
				} else if (daysDiff >= 1 && daysDiff < 2) {
					result = Constant.DayDifferenceEnum.YESTERDAY.getValue();
				} else {
					result = Constant.DayDifferenceEnum.LATER.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Symmetric bucketing. For future dates, 0 days is TODAY, 1 is TOMORROW and 2 or more is
	 * LATER. For past dates, 0 is TODAY, 1 is YESTERDAY and 2 or more is PREVIOUS. Empty input or
	 * a parse error gives PREVIOUS.
	 */
	public static int getDifferenceFromDeviceTimeForKCDate(String dateVal) {
		int result = Constant.DayDifferenceEnum.PREVIOUS.getValue();
		String todaysDate = getDeviceCurrentTimeStringInKCFormat();
		SimpleDateFormat sdfo = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
		if (TextUtils.isEmpty(todaysDate) || TextUtils.isEmpty(dateVal)) {
			return result;
		}
		try {
			Date date1 = sdfo.parse(todaysDate);
			Date date2 = sdfo.parse(dateVal);
			long diff = date2.getTime() - date1.getTime();

			if (diff >= 0) {
				long daysDiff = TimeUnit.DAYS.convert(Math.abs(diff),
						TimeUnit.MILLISECONDS);
				if (daysDiff < 1) {
					result = Constant.DayDifferenceEnum.TODAY.getValue();
				} else if (daysDiff >= 1 && daysDiff < 2) {
					result = Constant.DayDifferenceEnum.TOMORROW.getValue();
				} else {
					result = Constant.DayDifferenceEnum.LATER.getValue();
				}
			} else {
				long daysDiff = TimeUnit.DAYS.convert(Math.abs(diff),
						TimeUnit.MILLISECONDS);
				if (daysDiff < 1) {
					result = Constant.DayDifferenceEnum.TODAY.getValue();
				} else if (daysDiff >= 1 && daysDiff < 2) {
					result = Constant.DayDifferenceEnum.YESTERDAY.getValue();
				} else {
					result = Constant.DayDifferenceEnum.PREVIOUS.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// check if the guest date falls on today's date
	public static boolean isGuestADueOutGuest(String guestDate) {
		if (TextUtils.isEmpty(guestDate)) {
			return false;
		}
		boolean isSameDate = false;
		try {
			Date checkOutDate = getCustomDateObjectKCFormat(guestDate);
			Date currentDate = getCustomDateObjectKCFormat(getDeviceCurrentTimeStringInKCFormat());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			isSameDate = formatter.format(checkOutDate).equals(
					formatter.format(currentDate));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSameDate;
	}

	// check if date lies in previous week from today
	public static boolean doesDateLieInPreviousWeek(String date) {
		if (TextUtils.isEmpty(date)) {
			return false;
		}
		try {
			date = getCustomUTCTimeStringInTZFormat(date);
			String currentDate = getCustomUTCTimeStringInTZFormat(getDeviceTodaysDateStringWithZeroHours(7, false));
			// Both strings are read back in the device zone, so the zone shift cancels out in the
			// subtraction.
			Date requisitionDate = convertTZStringToTZDate(date);
			Date weekDate = convertTZStringToTZDate(currentDate);
			long diff = requisitionDate.getTime() - weekDate.getTime();
			if (diff >= 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// check if date lies in future week from today
	public static boolean doesDateLieInFutureWeek(String date) {
		if (TextUtils.isEmpty(date)) {
			return false;
		}
		try {
			date = getCustomUTCTimeStringInTZFormat(date);
			String currentDate = getCustomUTCTimeStringInTZFormat(getDeviceTodaysDateStringWithZeroHours(7, true));
			Date requisitionDate = convertTZStringToTZDate(date);
			Date weekDate = convertTZStringToTZDate(currentDate);
			long diff = requisitionDate.getTime() - weekDate.getTime();
			if (diff <= 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Unparseable input is shown as the current time, through the getCustomDateObjectKCFormat
	 * fallback.
	 */
	public static String convertKCFormatDateToConsoleFormat(String dateVal) {
		if (TextUtils.isEmpty(dateVal)) {
			return "";
		}

		Date date = getCustomDateObjectKCFormat(dateVal);
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM | HH:mm");
		sdf.setTimeZone(TimeZone.getDefault());

		String timeZoneDate = "";
		try {
			timeZoneDate = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneDate;
	}

	/**
	 * Android DateFormat returns a CharSequence, which is cast to String here.
	 */
	public static String getDayFromDate(Date date) {
		String result = "";
		try {
			result = (String) DateFormat.format("dd", date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getMonthFromDate(Date date) {
		String result = "";
		try {
			result = (String) DateFormat.format("MMM", date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The date part of midnight req days ahead. A negative req moves back, since Calendar.add
	 * accepts negative amounts.
	 */
	public static String getNthDateFromTodayInKCFormat(int req) {
		String todaysDate = removeTimeFromDate(getDeviceTodaysDateStringWithZeroHours(req, true));
		return todaysDate;
	}

	/**
	 * Both inputs must include milliseconds. Days are whole, and hours, minutes and seconds are
	 * remainders. For example, 90,061,000 ms gives 1, 1, 1, 1, each passed through
	 * Utils.formatString and joined with colons. Leading zero units are dropped down to
	 * minutes:seconds, a past end gives 00:00, and a parse error gives an empty string.
	 */
	public static String getTimeLeftForJobDetails(String jobEndTime,
			String currentTime) {

		StringBuilder sb = new StringBuilder();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		try {
			Date firstDate = formatter.parse(jobEndTime);
			Date secondDate = formatter.parse(currentTime);
			long diff = firstDate.getTime() - secondDate.getTime();
			if (diff < 0) {
				return "00:00";
			}
			int diffHours = (int) (TimeUnit.HOURS.convert(diff,
					TimeUnit.MILLISECONDS) % 24);
			int diffDays = (int) TimeUnit.DAYS.convert(diff,
					TimeUnit.MILLISECONDS);
			int diffMinutes = (int) (TimeUnit.MINUTES.convert(diff,
					TimeUnit.MILLISECONDS) % 60);
			int diffSeconds = (int) (TimeUnit.SECONDS.convert(diff,
					TimeUnit.MILLISECONDS) % 60);
			if (diffDays > 0) {
				sb.append(Utils.formatString(diffDays)).append(":")
				.append(Utils.formatString(diffHours)).append(":")
				.append(Utils.formatString(diffMinutes)).append(":")
				.append(Utils.formatString(diffSeconds));
			} else if (diffHours > 0) {
				sb.append(Utils.formatString(diffHours)).append(":")
				.append(Utils.formatString(diffMinutes)).append(":")
				.append(Utils.formatString(diffSeconds));
			} else {
				sb.append(Utils.formatString(diffMinutes)).append(":")
				.append(Utils.formatString(diffSeconds));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String convertTimeZoneDateToBirthdayDate(String tzStringDate) {

		// Keeps the part before "T". A null input throws here, is caught, and stays null, so the
		// emptiness check below returns null.
		try {
			tzStringDate = tzStringDate.split("T")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(tzStringDate)) {
			return tzStringDate;
		}
		String timeZoneDate = "";
		SimpleDateFormat inputSDF;
		SimpleDateFormat outputSDF;
		try {
			inputSDF = new SimpleDateFormat("yyyy-MM-dd");
			outputSDF = new SimpleDateFormat("dd/MM/yyyy");
			outputSDF.setTimeZone(TimeZone.getDefault());

			// Convert timezone date to local date
			Date localDate = null;
			try {
				localDate = inputSDF.parse(tzStringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// A date part that does not parse as yyyy-MM-dd is returned unchanged.
			if (localDate == null) {
				return tzStringDate;
			}

			timeZoneDate = outputSDF.format(localDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timeZoneDate;
	}

}

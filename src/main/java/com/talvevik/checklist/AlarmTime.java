package com.talvevik.checklist;

/**
 * The date ("yyyy-MM-dd", Gregorian) and time ("HH:mm") strings stored in
 * lists.trip_date, item_alarm.date and item_alarm.time.
 */
class AlarmTime {

	private int year, month, day, hour, minute;

	AlarmTime() {
	}

	AlarmTime(String date) {
		String[] parts = date.split("-");
		year = Integer.parseInt(parts[0]);
		month = Integer.parseInt(parts[1]);
		day = Integer.parseInt(parts[2]);
	}

	AlarmTime(String date, String time) {
		this(date);
		String[] parts = time.split(":");
		hour = Integer.parseInt(parts[0]);
		minute = Integer.parseInt(parts[1]);
	}

	String toDateString(int year, int month, int day) {
		return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
	}

	String toTimeString(int hour, int minute) {
		return String.format(java.util.Locale.US, "%02d:%02d", hour, minute);
	}

	/** The stored Gregorian date as its Jalali date, for the trip header. */
	String getDisplayDate() {
		DateConverter dc = new DateConverter(year, month, day);
		return dc.getYear() + "/" + dc.getMonth() + "/" + dc.getDay();
	}

	int getYear() {
		return year;
	}

	int getMonth() {
		return month;
	}

	int getDay() {
		return day;
	}

	int getHour() {
		return hour;
	}

	int getMinute() {
		return minute;
	}
}

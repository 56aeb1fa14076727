/*
 * Holds one date in both calendars. The constructors take a Gregorian date (today or a given one)
 * and derive the Jalali fields, while setDate goes the other way. Both directions pass through
 * Julian Day Numbers, and jalaliYearStart gives, for a Jalali year, the March day on which its
 * first day falls and its place in the leap cycle.
 */
package com.talvevik.checklist;

import java.util.Calendar;

/**
 * Converts dates between the Jalali (Persian) and the Gregorian calendar
 * by the calendars' arithmetic (Borkowski's leap rule for the Jalali years).
 */
class DateConverter {

	private static final int[] BREAKS = { -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097,
			2192, 2262, 2324, 2394, 2456, 3178 };

	private int year, month, day;
	private int gregorianYear, gregorianMonth, gregorianDay;

	/** Today, in Jalali. */
	DateConverter() {
		Calendar calendar = Calendar.getInstance();
		setGregorian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/** The given Gregorian date, in Jalali. */
	DateConverter(int gYear, int gMonth, int gDay) {
		setGregorian(gYear, gMonth, gDay);
	}

	/** Sets a Jalali date; its Gregorian date is then read with getGregorian*. */
	void setDate(int jYear, int jMonth, int jDay) {
		year = jYear;
		month = jMonth;
		day = jDay;
		int[] g = julianDayToGregorian(jalaliToJulianDay(jYear, jMonth, jDay));
		gregorianYear = g[0];
		gregorianMonth = g[1];
		gregorianDay = g[2];
	}

	private void setGregorian(int gYear, int gMonth, int gDay) {
		gregorianYear = gYear;
		gregorianMonth = gMonth;
		gregorianDay = gDay;
		int jdn = gregorianToJulianDay(gYear, gMonth, gDay);
		year = gYear - 621;
		int[] r = jalaliYearStart(year);
		// Days since the first day of the guessed year. Example: 2024-09-21 gives year 1403
		// starting March 20, so k = 185, month 1 + 185/31 = 6 and day 185 % 31 + 1 = 31. The next
		// day gives k = 186, which becomes 0 after subtracting 186: month 7, day 1.
		int k = jdn - gregorianToJulianDay(gYear, 3, r[1]);
		if (k >= 0) {
			if (k <= 185) {
				month = 1 + k / 31;
				day = k % 31 + 1;
				return;
			}
			k -= 186;
		} else {
			// The date is before the new year, so it falls in the previous year's months 7-12,
			// counted back from 179 days, plus one when r[0] is 1. Example: 2025-03-20 gives k =
			// -1 + 179 + 1 = 179, which is month 12, day 30 of 1403.
			year--;
			k += 179;
			if (r[0] == 1) {
				k++;
			}
		}
		month = 7 + k / 30;
		day = k % 30 + 1;
	}

	/** Returns {years since the last leap year (0 = leap), day in March of Farvardin 1st}. */
	private static int[] jalaliYearStart(int jYear) {
		int gYear = jYear + 621;
		int leapJ = -14;
		int jp = BREAKS[0];
		int jump = 0;
		for (int i = 1; i < BREAKS.length; i++) {
			int jm = BREAKS[i];
			jump = jm - jp;
			if (jYear < jm) {
				break;
			}
			leapJ += jump / 33 * 8 + (jump % 33) / 4;
			jp = jm;
		}
		int n = jYear - jp;
		leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
		if (jump % 33 == 4 && jump - n == 4) {
			leapJ++;
		}
		int leapG = gYear / 4 - (gYear / 100 + 1) * 3 / 4 - 150;
		int march = 20 + leapJ - leapG;
		if (jump - n < 6) {
			n = n - jump + (jump + 4) / 33 * 33;
		}
		// Java's remainder keeps the sign, so n = 32 yields -1 here, and the check below maps it
		// to 4.
		int leap = ((n + 1) % 33 - 1) % 4;
		if (leap == -1) {
			leap = 4;
		}
		return new int[] { leap, march };
	}

	private static int jalaliToJulianDay(int jYear, int jMonth, int jDay) {
		int march = jalaliYearStart(jYear)[1];
		// Days before the month are 31 each, less one for each month from 8 on. Month 12 gives 11
		// * 31 - 5 = 336 = 6 * 31 + 5 * 30.
		return gregorianToJulianDay(jYear + 621, 3, march) + (jMonth - 1) * 31 - (jMonth / 7) * (jMonth - 7) + jDay - 1;
	}

	private static int gregorianToJulianDay(int gy, int gm, int gd) {
		// (gm - 14) / 12 truncates to -1 for January and February and to 0 otherwise, so those two
		// months count with the year before.
		return (gy + 4800 + (gm - 14) / 12) * 1461 / 4 + (gm - 2 - (gm - 14) / 12 * 12) * 367 / 12
				- (gy + 4900 + (gm - 14) / 12) / 100 * 3 / 4 + gd - 32075;
	}

	private static int[] julianDayToGregorian(int jdn) {
		int j = 4 * jdn + 139361631;
		j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
		int i = (j % 1461) / 4 * 5 + 308;
		int gd = (i % 153) / 5 + 1;
		int gm = (i / 153) % 12 + 1;
		int gy = j / 1461 - 100100 + (8 - gm) / 6;
		return new int[] { gy, gm, gd };
	}

	/** Month 1-12 as java.util.Calendar counts it. */
	int toCalendarMonth(int month) {
		return month - 1;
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

	int getGregorianYear() {
		return gregorianYear;
	}

	int getGregorianMonth() {
		return gregorianMonth;
	}

	int getGregorianDay() {
		return gregorianDay;
	}
}

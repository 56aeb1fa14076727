/*
 * Checks the data layer without screens: Jalali–Gregorian conversion in both directions, the
 * stored date and time strings read back through AlarmTime, and how many and which sample items
 * ChecklistDatabase adds for one trip type under different wizard answers.
 */
package com.talvevik.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * setDate is called on a converter built for today, so it must overwrite every field; the
	 * failure message names the Gregorian date.
	 */
	private static void assertJalali(int gy, int gm, int gd, int jy, int jm, int jd) {
		DateConverter toJalali = new DateConverter(gy, gm, gd);
		assertEquals(gy + "-" + gm + "-" + gd, jy + "/" + jm + "/" + jd,
				toJalali.getYear() + "/" + toJalali.getMonth() + "/" + toJalali.getDay());
		DateConverter toGregorian = new DateConverter();
		toGregorian.setDate(jy, jm, jd);
		assertEquals(gy + "-" + gm + "-" + gd, toGregorian.getGregorianYear() + "-"
				+ toGregorian.getGregorianMonth() + "-" + toGregorian.getGregorianDay());
	}

	@Test
	public void jalaliAndGregorianDatesConvertBothWays() {
		// The pairs cover both sides of a new year, the last day of a leap year and of a common
		// year, the switch from 31-day to 30-day months, and a February date that is still in the
		// old Jalali year.
		assertJalali(2025, 3, 20, 1403, 12, 30); // last day of a Jalali leap year
		assertJalali(2025, 3, 21, 1404, 1, 1);
		assertJalali(2026, 3, 20, 1404, 12, 29); // 1404 is not a leap year
		assertJalali(2026, 12, 10, 1405, 9, 19);
		assertJalali(2024, 9, 21, 1403, 6, 31); // last 31-day month ends
		assertJalali(2024, 9, 22, 1403, 7, 1); // first 30-day month begins
		assertJalali(2025, 2, 18, 1403, 11, 30);
	}

	@Test
	public void storedDateAndTimeStringsReadBack() {
		AlarmTime writer = new AlarmTime();
		// The writer pads to "2026-03-05" and "07:09", and parseInt reads the leading zeros back
		// as 3, 5, 7 and 9.
		AlarmTime at = new AlarmTime(writer.toDateString(2026, 3, 5), writer.toTimeString(7, 9));
		assertEquals(2026, at.getYear());
		assertEquals(3, at.getMonth());
		assertEquals(5, at.getDay());
		assertEquals(7, at.getHour());
		assertEquals(9, at.getMinute());
		assertEquals("1405/9/19", new AlarmTime(writer.toDateString(2026, 12, 10)).getDisplayDate());
	}

	private static List<String> names(List<HashMap<String, String>> items) {
		List<String> names = new ArrayList<String>();
		for (HashMap<String, String> item : items) {
			names.add(item.get("name"));
		}
		return names;
	}

	@Test
	public void sampleItemsFollowTheWizardsAnswers() {
		ChecklistDatabase db = new ChecklistDatabase(RuntimeEnvironment.getApplication());
		assertEquals(0, db.getAllLists().size());

		// no answers: every item of the trip type but those for a child or a spouse
		assertEquals(14, db.countSampleItems(1, "-1", "-1", "-1", "-1", "-1", "-1"));
		db.addList("a", "2026-12-10", "", 1);
		db.addSampleItems(db.getLastListId(), 1, "-1", "-1", "-1", "-1", "-1", "-1");
		List<String> plain = names(db.getItemsForList(db.getLastListId()));
		assertEquals(14, plain.size());
		assertFalse(plain.contains("پوشک بچه"));

		// a man on a foreign business trip with his spouse
		assertEquals(12, db.countSampleItems(1, "1", "2", "-1", "1", "4", "-1"));
		db.addList("b", "2026-12-10", "", 1);
		db.addSampleItems(db.getLastListId(), 1, "1", "2", "-1", "1", "4", "-1");
		List<String> answered = names(db.getItemsForList(db.getLastListId()));
		assertEquals(12, answered.size());
		assertTrue(answered.contains("گذرنامه"));
		assertTrue(answered.contains("سند ازدواج"));
		assertFalse(answered.contains("لوازم آرایش"));
		assertFalse(answered.contains("کارت ملی"));

		// with a spouse but no child: the spouse's item joins, a child's stays out
		assertEquals(15, db.countSampleItems(1, "-1", "-1", "-1", "-1", "4", "-1"));
		db.addList("c", "2026-12-10", "", 1);
		db.addSampleItems(db.getLastListId(), 1, "-1", "-1", "-1", "-1", "4", "-1");
		assertFalse(names(db.getItemsForList(db.getLastListId())).contains("پوشک بچه"));
	}
}

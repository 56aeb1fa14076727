/*
 * Adjusts the highest day the day picker allows whenever the month picker changes.
 */
package com.talvevik.checklist;

import net.simonvt.numberpicker.NumberPicker;

class DayPickerChangeListener2 implements NumberPicker.OnValueChangeListener {
	final SetDate_Activity activity;

	DayPickerChangeListener2(SetDate_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Changes from other pickers also reach this listener and are ignored.
		if (picker == activity.monthPicker) {
			// Months 1 to 6 allow 31 days and later months allow 30, so choosing 7 lowers the
			// limit from 31 to 30.
			if (newVal <= 6) {
				activity.dayPicker.setMaxValue(31);
			} else {
				activity.dayPicker.setMaxValue(30);
			}
		}
	}
}

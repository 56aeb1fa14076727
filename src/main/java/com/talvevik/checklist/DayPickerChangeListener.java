/*
 * When the month picker changes, resets the day picker's upper limit: 31 for month values up to 6,
 * otherwise 30. Changes from other pickers are ignored.
 */
package com.talvevik.checklist;

import net.simonvt.numberpicker.NumberPicker;

class DayPickerChangeListener implements NumberPicker.OnValueChangeListener {
	final SetItemAlarm activity;
	DayPickerChangeListener(SetItemAlarm thisActivity) { activity = thisActivity; }
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == activity.monthPicker) {
			if (newVal <= 6) activity.dayPicker.setMaxValue(31);
			else activity.dayPicker.setMaxValue(30);
		}
	}
}

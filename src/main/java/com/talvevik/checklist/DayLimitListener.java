package com.talvevik.checklist;

import net.simonvt.numberpicker.NumberPicker;

class DayLimitListener implements NumberPicker.OnValueChangeListener {

	final BuildListWizard1_Activity wizard;

	DayLimitListener(BuildListWizard1_Activity wizard) {
		this.wizard = wizard;
	}

	/**
	 * OnValueChanged listener for pickers
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

		// in case of month picker value changed we must set
		// total number od days according to it
		if (picker == wizard.monthPicker) {
			if (newVal <= 6)
				wizard.dayPicker.setMaxValue(31);
			else
				wizard.dayPicker.setMaxValue(30);
		}
	}

}

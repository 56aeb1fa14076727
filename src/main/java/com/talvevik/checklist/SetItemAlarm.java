/*
 * Lets the user pick a date and time for an item's alarm with five number pickers. onCreate reads
 * the item and alarm ids from the intent, finds the views, sets each picker's range, and only then
 * calls loadPickerValues, which fills the pickers from the stored alarm or from the current
 * moment. Saving and cancelling go to AlarmSaveListener and AlarmDeleteListener, which receive
 * this activity.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

public class SetItemAlarm extends Activity {

	/*
	 * defining the layout items
	 */
	TextView setButton, cancelButton, commandText1, commandText2;
	Button changeButton;
	NumberPicker yearPicker, monthPicker, dayPicker, minutePicker, hourPicker;
	LinearLayout dateLayout, timeLayout;

	Typeface typeface;

	ChecklistDatabase database;

	int selectedItemId;
	int currentYear, currentMonth, currentDay;
	/**
	 * Shown by the month picker in place of the numbers 1 to 12, index 0 standing for value 1.
	 */
	private String[] monthNames = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };

	private void loadPickerValues() {
		if (editMode == false) {
			// pickers laodeded to DateTime.Now
			yearPicker.setValue(currentYear);
			monthPicker.setValue(currentMonth);
			dayPicker.setValue(currentDay);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
			minutePicker.setValue(calendar.get(Calendar.MINUTE));
		}
		else {
			String date = database.getAlarmDate(selectedItemId);
			String time = database.getAlarmTime(selectedItemId);
			// If either stored value is missing, the pickers fall back to the current moment, as
			// in the non-edit branch.
			if (date != null && time != null) {
				AlarmTime at = new AlarmTime(date, time);
				// The stored year, month and day pass through DateConverter before reaching the
				// pickers, so the pickers hold its values rather than the raw stored ones.
				DateConverter dc = new DateConverter(at.getYear(), at.getMonth(), at.getDay());
				yearPicker.setValue(dc.getYear());
				monthPicker.setValue(dc.getMonth());
				dayPicker.setValue(dc.getDay());
				hourPicker.setValue(at.getHour());
				minutePicker.setValue(at.getMinute());
			}
			// pickers laodeded to DateTime.Now
			else {
				yearPicker.setValue(currentYear);
				monthPicker.setValue(currentMonth);
				dayPicker.setValue(currentDay);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
				minutePicker.setValue(calendar.get(Calendar.MINUTE));
			}
		}

	}


	/**
	 * True only when an alarm id other than -1 or 0 arrived; set in onCreate before
	 * loadPickerValues reads it.
	 */
	boolean editMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		editMode = false;

		// removes title bar
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// initializing layout components
		// and invoking layout
		setContentView(R.layout.set_itemalarm_layout);
		// Integer.parseInt throws NumberFormatException if the extra is not a number, so the
		// caller must pass a numeric string.
		selectedItemId = Integer.parseInt(getIntent().getExtras().getString("itemId"));
		typeface = Typeface.createFromAsset(getAssets(), "fonts/WebMitra.ttf");
		database = new ChecklistDatabase(this.getApplicationContext());

		// -1 is the default when the extra is absent; both it and 0 leave edit mode off, while for
		// example 7 turns it on.
		int alarmId = getIntent().getIntExtra("alarmId", -1);
		Log.d("alarm id", alarmId + "");
		if (alarmId != -1 && alarmId != 0) {
			editMode = true;
		}

		// MONTH PICKER LIMITER LISTENER
		DayPickerChangeListener listener = new DayPickerChangeListener(this);

		dateLayout = (LinearLayout) findViewById(R.id.item_alarm_date);
		timeLayout = (LinearLayout) findViewById(R.id.item_alarm_time);
		commandText1 = (TextView) findViewById(R.id.setalarm_command1);
		commandText2 = (TextView) findViewById(R.id.setalarm_command2);
		changeButton = (Button) findViewById(R.id.change_item_alarm_btn);
		cancelButton = (TextView) findViewById(R.id.cancel_item_alarm_btn);

		// UI-FX
		commandText1.setTypeface(typeface);
		commandText2.setTypeface(typeface);
		/**
		 * pickers
		 */
		yearPicker = (NumberPicker) findViewById(R.id.item_alarm_year);
		monthPicker = (NumberPicker) findViewById(R.id.item_alarm_month);
		dayPicker = (NumberPicker) findViewById(R.id.item_alarm_day);
		hourPicker = (NumberPicker) findViewById(R.id.item_alarm_hour);
		minutePicker = (NumberPicker) findViewById(R.id.item_alarm_minute);
		setButton = (TextView) findViewById(R.id.set_item_alarm_btn);

		/* SET PICKERS RANGE VALUE */
		database = new ChecklistDatabase(getApplicationContext());

		DateConverter dc = new DateConverter();
		currentYear = dc.getYear();
		currentMonth = dc.getMonth();
		currentDay = dc.getDay();
		yearPicker.setMinValue(currentYear);
		yearPicker.setMaxValue(1410);
		yearPicker.setWrapSelectorWheel(true);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setDisplayedValues(monthNames);
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		hourPicker.setValue(0);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		minutePicker.setValue(0);

		/** SETTING LISTENERS FOR UI ACTIONS */

		monthPicker.setOnValueChangedListener(listener);
		// Runs after the ranges are set, because each picker fits a new value into its current min
		// and max.
		loadPickerValues();

		// Listener for set button
		setButton.setOnClickListener(new AlarmSaveListener(this));


		// Cancel is enabled only in edit mode, that is, when the intent carried an alarm id other
		// than -1 or 0.
		cancelButton.setEnabled(editMode);
		cancelButton.setOnClickListener(new AlarmDeleteListener(this));
	}

}

/*
 * Edits one list's trip date and name. It reads listId from the intent extras, sets up Jalali
 * year, month and day pickers plus a name field, and fills them from the database. The stored
 * Gregorian date goes through AlarmTime and DateConverter. DayPickerChangeListener2 handles month
 * changes, and SetDateConfirmListener handles the confirm button.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import net.simonvt.numberpicker.NumberPicker;

public class SetDate_Activity extends Activity {
	NumberPicker yearPicker, monthPicker, dayPicker;
	EditText nameInput;
	Button confirmButton;

	ChecklistDatabase database;
	int listId;
	private String[] monthNames = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_date_layout);

		// getExtras() is null for an intent with no extras, so the caller must always put listId.
		listId = getIntent().getExtras().getInt("listId");
		database = new ChecklistDatabase(this);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WebMitra.ttf");

		yearPicker = (NumberPicker) findViewById(R.id.setdate_year);
		monthPicker = (NumberPicker) findViewById(R.id.setdate_month);
		dayPicker = (NumberPicker) findViewById(R.id.setdate_day);
		nameInput = (EditText) findViewById(R.id.setdate_name);
		confirmButton = (Button) findViewById(R.id.setdate_confirm);
		nameInput.setTypeface(typeface);
		confirmButton.setTypeface(typeface);

		DateConverter today = new DateConverter();
		// Years run from the current Jalali year up to 1410.
		yearPicker.setMinValue(today.getYear());
		yearPicker.setMaxValue(1410);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		// The displayed names replace the numbers 1 to 12, so monthNames needs one entry per
		// month, in calendar order.
		monthPicker.setDisplayedValues(monthNames);
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		monthPicker.setOnValueChangedListener(new DayPickerChangeListener2(this));

		// the trip's stored date and name
		AlarmTime at = new AlarmTime(database.getListTripDate(listId));
		// AlarmTime only splits the stored yyyy-MM-dd string; DateConverter turns those Gregorian
		// parts into the Jalali values the pickers use.
		DateConverter tripDate = new DateConverter(at.getYear(), at.getMonth(), at.getDay());
		yearPicker.setValue(tripDate.getYear());
		monthPicker.setValue(tripDate.getMonth());
		dayPicker.setValue(tripDate.getDay());
		nameInput.setText(database.getListName(listId));

		confirmButton.setOnClickListener(new SetDateConfirmListener(this));
	}
}

package com.talvevik.checklist;

import android.app.Activity;
import android.widget.EditText;

import net.simonvt.numberpicker.NumberPicker;

public class SetDate_Activity extends Activity {
	NumberPicker yearPicker, monthPicker, dayPicker;
	EditText nameInput;
}

package com.talvevik.checklist;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import net.simonvt.numberpicker.NumberPicker;

public class BuildListWizard1_Activity extends Activity {
	NumberPicker yearPicker, monthPicker, dayPicker;
	EditText nameInput;
	ImageView travelType1Icon, travelType2Icon, travelType3Icon, helpIcon;
	TextView helpText, hintText, createButton;
	ScrollView scrollView;
	LinearLayout questionLayout;
	RadioButton maleButton, femaleButton, domesticButton, foreignButton, publicCarButton, privateCarButton,
			businessButton, leisureButton, withSpouseButton, withoutSpouseButton, withChildButton, withoutChildButton;
	ToggleListButtonListener navigationListener;
	ChecklistDatabase pickerListener;
	int pendingIndex = -1;
	int selectedIndex;
	String genderCode, territoryCode, carTypeCode, tripPurposeCode, oldPeopleCode, childCode;
	boolean expanded;

	void normalizeSelections() {
	}
}

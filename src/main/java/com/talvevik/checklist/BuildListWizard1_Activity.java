/*
 * Builds the first screen of the trip-list wizard: onCreate loads the layout and font, sets the
 * Jalali date pickers to today, and hands this activity itself to one listener object per group of
 * views (travel-type icons, help, radio answers, create button), while the fields stay
 * package-visible. The six answer fields hold null, the label text of one of their pair's radio
 * buttons, or a code, and normalizeSelections turns them into codes. Back returns to Main_Activity
 * with a downward transition.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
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
	ToggleListButtonListener toggleListener;
	ChecklistDatabase database;
	/**
	 * Begins at -1, and nothing in this class assigns it afterwards.
	 */
	int travelType = -1;
	int listId;
	/**
	 * Before normalizeSelections runs, each should hold null, one of its pair's button labels, or
	 * a code; any other text passes through unchanged.
	 */
	String genderCode, territoryCode, carTypeCode, tripPurposeCode, spouseCode, childCode;
	boolean expanded;
	/**
	 * Index i is shown for month value i + 1 because the month picker runs 1 to 12, so the array
	 * must keep exactly twelve entries.
	 */
	private String[] monthNames = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };

	/**
	 * Turns the chosen radio texts into sample_items codes,
	 * an unanswered pair into "-1"; codes already turned stay as they are.
	 */
	void normalizeSelections() {
		// Example: genderCode equal to femaleButton's label becomes "2". The spouse and child
		// pairs give "4" and "3" for yes, and their no answer becomes "-1", the same value a null
		// choice gets.
		genderCode = toCode(genderCode, maleButton, "1", femaleButton, "2");
		territoryCode = toCode(territoryCode, domesticButton, "1", foreignButton, "2");
		carTypeCode = toCode(carTypeCode, publicCarButton, "1", privateCarButton, "2");
		tripPurposeCode = toCode(tripPurposeCode, businessButton, "1", leisureButton, "2");
		spouseCode = toCode(spouseCode, withSpouseButton, "4", withoutSpouseButton, "-1");
		childCode = toCode(childCode, withChildButton, "3", withoutChildButton, "-1");
	}

	/**
	 * Checks null first, then the first label, then the second, comparing against each button's
	 * current text, so relabelling a button changes which choice matches.
	 */
	private String toCode(String choice, RadioButton first, String firstCode, RadioButton second, String secondCode) {
		if (choice == null)
			return "-1";
		if (choice.equals(first.getText().toString()))
			return firstCode;
		if (choice.equals(second.getText().toString()))
			return secondCode;
		// A value matching neither label, such as a code from an earlier call, comes back as is,
		// so a second normalizeSelections call leaves "1" as "1" unless a label itself reads "1".
		return choice;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Main_Activity.class);
		// finish comes before startActivity, and overridePendingTransition follows both so the
		// down animation applies to this switch.
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.activity_down1, R.anim.activity_down2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// removes title bar
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the platform rejects a window feature requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.build_list_wizard_layout);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WebMitra.ttf");
		database = new ChecklistDatabase(this);

		nameInput = (EditText) findViewById(R.id.wizard_name);
		nameInput.setTypeface(typeface);

		/* date pickers, starting at today (Jalali) */
		yearPicker = (NumberPicker) findViewById(R.id.wizard_year);
		monthPicker = (NumberPicker) findViewById(R.id.wizard_month);
		dayPicker = (NumberPicker) findViewById(R.id.wizard_day);
		DateConverter today = new DateConverter();
		// The years start at the current Jalali year, so past years cannot be picked. Min and max
		// are set before setValue, so today's values fall inside the range.
		yearPicker.setMinValue(today.getYear());
		yearPicker.setMaxValue(1410);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setDisplayedValues(monthNames);
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		yearPicker.setValue(today.getYear());
		monthPicker.setValue(today.getMonth());
		dayPicker.setValue(today.getDay());
		// Attached after the initial values are set, so setting today's date cannot reach this
		// listener; the day range stays 1-31 for every month here.
		monthPicker.setOnValueChangedListener(new DayLimitListener(this));

		/* travel type */
		TravelTypeClickListener typeListener = new TravelTypeClickListener(this);
		travelType1Icon = (ImageView) findViewById(R.id.travel_type_1);
		travelType2Icon = (ImageView) findViewById(R.id.travel_type_2);
		travelType3Icon = (ImageView) findViewById(R.id.travel_type_3);
		travelType1Icon.setOnClickListener(typeListener);
		travelType2Icon.setOnClickListener(typeListener);
		travelType3Icon.setOnClickListener(typeListener);
		hintText = (TextView) findViewById(R.id.wizard_hint);
		hintText.setTypeface(typeface);

		/* question panel: opened only after a type is picked */
		toggleListener = new ToggleListButtonListener(this);
		TravelTypeHintListener hintListener = new TravelTypeHintListener(this);
		helpIcon = (ImageView) findViewById(R.id.wizard_help_icon);
		helpText = (TextView) findViewById(R.id.wizard_help_text);
		helpText.setTypeface(typeface);
		helpIcon.setOnClickListener(hintListener);
		helpText.setOnClickListener(hintListener);
		scrollView = (ScrollView) findViewById(R.id.wizard_scroll);
		questionLayout = (LinearLayout) findViewById(R.id.wizard_questions);

		maleButton = (RadioButton) findViewById(R.id.wizard_male);
		femaleButton = (RadioButton) findViewById(R.id.wizard_female);
		domesticButton = (RadioButton) findViewById(R.id.wizard_domestic);
		foreignButton = (RadioButton) findViewById(R.id.wizard_foreign);
		publicCarButton = (RadioButton) findViewById(R.id.wizard_public_car);
		privateCarButton = (RadioButton) findViewById(R.id.wizard_private_car);
		businessButton = (RadioButton) findViewById(R.id.wizard_business);
		leisureButton = (RadioButton) findViewById(R.id.wizard_leisure);
		withSpouseButton = (RadioButton) findViewById(R.id.wizard_with_spouse);
		withoutSpouseButton = (RadioButton) findViewById(R.id.wizard_without_spouse);
		withChildButton = (RadioButton) findViewById(R.id.wizard_with_child);
		withoutChildButton = (RadioButton) findViewById(R.id.wizard_without_child);
		RadioChoiceListener radioListener = new RadioChoiceListener(this);
		// All twelve buttons share one RadioChoiceListener and the same font.
		for (RadioButton button : new RadioButton[] { maleButton, femaleButton, domesticButton, foreignButton,
				publicCarButton, privateCarButton, businessButton, leisureButton, withSpouseButton,
				withoutSpouseButton, withChildButton, withoutChildButton }) {
			button.setTypeface(typeface);
			button.setOnClickListener(radioListener);
		}

		createButton = (TextView) findViewById(R.id.wizard_create);
		createButton.setTypeface(typeface);
		createButton.setOnClickListener(new WizardAddClickListener(this));
	}
}

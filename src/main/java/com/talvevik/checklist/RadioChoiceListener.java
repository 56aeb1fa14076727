/*
 * Handles taps on the wizard's six pairs of radio buttons, treating each pair as a single choice.
 * Tapping one button unchecks its partner and copies the tapped button's label text into the
 * matching answer field of the activity. After any tap the answers are normalized and the database
 * is asked how many sample items match them. That count is then shown on the create button.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.RadioButton;

class RadioChoiceListener implements View.OnClickListener {
	final BuildListWizard1_Activity activity;
	RadioChoiceListener(BuildListWizard1_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		// The cast assumes this listener is attached only to RadioButton views; the id is then
		// matched against each known button in turn.
		RadioButton radioButton = (RadioButton) v;
		int id = radioButton.getId();
		if (id == activity.maleButton.getId()) {
			if (activity.femaleButton.isChecked())
				activity.femaleButton.setChecked(false);
			// The stored code is the button's visible text, so changing a label in the layout
			// changes the value passed to the database.
			activity.genderCode = radioButton.getText().toString();
		} else if (id == activity.femaleButton.getId()) {
			if (activity.maleButton.isChecked())
				activity.maleButton.setChecked(false);
			activity.genderCode = radioButton.getText().toString();
		} else if (id == activity.domesticButton.getId()) {
			if (activity.foreignButton.isChecked())
				activity.foreignButton.setChecked(false);
			activity.territoryCode = radioButton.getText().toString();
		} else if (id == activity.foreignButton.getId()) {
			if (activity.domesticButton.isChecked())
				activity.domesticButton.setChecked(false);
			activity.territoryCode = radioButton.getText().toString();
		} else if (id == activity.publicCarButton.getId()) {
			if (activity.privateCarButton.isChecked())
				activity.privateCarButton.setChecked(false);
			activity.carTypeCode = radioButton.getText().toString();
		} else if (id == activity.privateCarButton.getId()) {
			if (activity.publicCarButton.isChecked())
				activity.publicCarButton.setChecked(false);
			activity.carTypeCode = radioButton.getText().toString();
		} else if (id == activity.businessButton.getId()) {
			if (activity.leisureButton.isChecked())
				activity.leisureButton.setChecked(false);
			activity.tripPurposeCode = radioButton.getText().toString();
		} else if (id == activity.leisureButton.getId()) {
			if (activity.businessButton.isChecked())
				activity.businessButton.setChecked(false);
			activity.tripPurposeCode = radioButton.getText().toString();
		} else if (id == activity.withSpouseButton.getId()) {
			if (activity.withoutSpouseButton.isChecked())
				activity.withoutSpouseButton.setChecked(false);
			activity.spouseCode = radioButton.getText().toString();
		} else if (id == activity.withoutSpouseButton.getId()) {
			if (activity.withSpouseButton.isChecked())
				activity.withSpouseButton.setChecked(false);
			activity.spouseCode = radioButton.getText().toString();
		} else if (id == activity.withChildButton.getId()) {
			if (activity.withoutChildButton.isChecked())
				activity.withoutChildButton.setChecked(false);
			activity.childCode = radioButton.getText().toString();
		} else if (id == activity.withoutChildButton.getId()) {
			if (activity.withChildButton.isChecked())
				activity.withChildButton.setChecked(false);
			activity.childCode = radioButton.getText().toString();
		}
		// Runs for every tap. For an id that matches no branch the answers are unchanged and the
		// count is simply refreshed.
		activity.normalizeSelections();
		int autoCount = activity.database.countSampleItems(activity.travelType, activity.genderCode, activity.territoryCode, activity.carTypeCode, activity.tripPurposeCode, activity.spouseCode, activity.childCode);
		// The count is written into the label text, so a count of 12 shows 12 inside the
		// parentheses.
		activity.createButton.setText("لیست را بده(" + autoCount + " آیتم)");
	}
}

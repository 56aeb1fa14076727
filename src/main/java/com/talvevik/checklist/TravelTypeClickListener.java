/*
 * Selects one of three travel types when its icon is tapped, showing the tapped icon as active,
 * resetting the other two and storing 1, 2 or 3 in travelType. Any pick also enables the help
 * toggle and hides the hint text. Only while the questions are expanded does it refresh the item
 * count.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.ImageView;

/**
 * This class implements onClick method of type picker algorithm
 * in build list wizard activity.
 *
 */
class TravelTypeClickListener implements View.OnClickListener {
	final BuildListWizard1_Activity activity;
	TravelTypeClickListener(BuildListWizard1_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		ImageView pickedView = (ImageView) v;
		int id = v.getId();
		// A view with any other id changes no image and leaves travelType as it was, though the
		// steps below still run.
		if (id == R.id.travel_type_1) {
			pickedView.setImageResource(R.drawable.type1_active);
			activity.travelType2Icon.setImageResource(R.drawable.type2_default);
			activity.travelType3Icon.setImageResource(R.drawable.type3_default);
			activity.travelType = 1;
		} else if (id == R.id.travel_type_2) {
			activity.travelType1Icon.setImageResource(R.drawable.type1_default);
			pickedView.setImageResource(R.drawable.type2_active);
			activity.travelType3Icon.setImageResource(R.drawable.type3_default);
			activity.travelType = 2;
		} else if (id == R.id.travel_type_3) {
			activity.travelType1Icon.setImageResource(R.drawable.type1_default);
			activity.travelType2Icon.setImageResource(R.drawable.type2_default);
			pickedView.setImageResource(R.drawable.type3_active);
			activity.travelType = 3;
		}
		//activating the helpIcon & helpText
		activity.nameInput.clearFocus();
		// The toggle is attached only here, so the questions cannot be expanded until a type has
		// been chosen; later taps just attach the same listener again.
		activity.helpIcon.setOnClickListener(activity.toggleListener);
		activity.helpText.setOnClickListener(activity.toggleListener);
		if (activity.expanded){
			activity.normalizeSelections();
			int autoCount = activity.database.countSampleItems(activity.travelType, activity.genderCode, activity.territoryCode, activity.carTypeCode, activity.tripPurposeCode, activity.spouseCode, activity.childCode);
			activity.createButton.setText("لیست را بده(" + autoCount + " آیتم)");
		}
		//finally hiding the hintText
		activity.hintText.setVisibility(View.INVISIBLE);
	}
}

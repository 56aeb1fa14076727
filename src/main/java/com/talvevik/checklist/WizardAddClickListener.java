/*
 * Handles the wizard's add button: it checks the name and travel type, converts the picked date
 * with DateConverter, and stores a new list. It then either builds the list's items in a
 * BuildListTask or opens the list screen.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class WizardAddClickListener implements View.OnClickListener {
	final BuildListWizard1_Activity activity;

	WizardAddClickListener(BuildListWizard1_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		AlarmTime alarmTime = new AlarmTime();
		int persianYear = activity.yearPicker.getValue();
		int persianMonth = activity.monthPicker.getValue();
		int persianDay = activity.dayPicker.getValue();
		DateConverter dateConverter = new DateConverter();
		dateConverter.setDate(persianYear, persianMonth, persianDay);
		String listName = activity.nameInput.getText().toString();
		// Only an exactly empty name is refused; a name made of spaces passes.
		if (listName.equals("")) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					R.string.list_name_cant_be_empty, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (activity.travelType == -1) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					R.string.choose_your_travel_type, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			String tripDate = alarmTime.toDateString(dateConverter.getGregorianYear(),
					dateConverter.getGregorianMonth(), dateConverter.getGregorianDay());
			activity.database.addList(listName, tripDate, "",
					activity.travelType);
			// The id is read as the last stored list right after addList, so it is taken to be the
			// list just added.
			activity.listId = activity.database
					.getLastListId();

			if (activity.expanded == true) {
				// Selections are normalised before BuildListTask is given the activity.
				activity.normalizeSelections();
				new BuildListTask(activity).execute();
			} else {
				Intent intent = new Intent(activity,
						SingleList_Activity.class);
				intent.putExtra("listId",
						activity.listId + "");
				intent.putExtra("type", activity.travelType);
				intent.putExtra("page", "build list");
				activity.finish();
				activity.startActivity(intent);
				// Called right after startActivity so that these animations apply to this
				// transition.
				activity.overridePendingTransition(
						R.anim.activity_up1, R.anim.activity_up2);
			}

		}
	}
}

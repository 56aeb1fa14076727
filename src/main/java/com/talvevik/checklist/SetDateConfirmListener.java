/*
 * Gathers the picked date and a new name and returns them to the calling activity as a RESULT_OK
 * intent. The date is sent both as picked and converted to Gregorian by DateConverter. An empty
 * name shows a toast and leaves the screen open with no result set.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SetDateConfirmListener implements View.OnClickListener {
	final SetDate_Activity activity;
	SetDateConfirmListener(SetDate_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		int jyear = activity.yearPicker.getValue();
		int jmonth = activity.monthPicker.getValue();
		int jday = activity.dayPicker.getValue();
		DateConverter dateConverter = new DateConverter();
		// The conversion runs before the name check, but its values are used only when a result is
		// built.
		dateConverter.setDate(jyear, jmonth, jday);
		String newName = activity.nameInput.getText().toString();
		// Only an exactly empty string is rejected. A name made only of spaces passes.
		if (newName.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "نام جدید نمیتواند خالی باشد", Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("jYear", jyear);
			resultIntent.putExtra("jMonth", jmonth);
			resultIntent.putExtra("jDay", jday);
			resultIntent.putExtra("gYear", dateConverter.getGregorianYear());
			resultIntent.putExtra("gMonth", dateConverter.getGregorianMonth());
			resultIntent.putExtra("gDay", dateConverter.getGregorianDay());
			resultIntent.putExtra("newName", newName);
			activity.setResult(Activity.RESULT_OK, resultIntent);
			activity.finish();
		}
	}
}

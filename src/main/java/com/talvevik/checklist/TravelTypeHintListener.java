/*
 * Shows a short hint toast in BuildListWizard1_Activity's application context when clicked. It has
 * no other effect.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.Toast;

class TravelTypeHintListener implements View.OnClickListener {
	final BuildListWizard1_Activity activity;
	TravelTypeHintListener(BuildListWizard1_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), "ابتدا نوع سفر خود را انتخاب کنید", Toast.LENGTH_SHORT).show();
	}
}

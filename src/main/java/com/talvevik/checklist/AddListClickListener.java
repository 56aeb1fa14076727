/*
 * Opens the list-building wizard when tapped, closing the main screen first and sliding the new
 * screen up with a custom animation pair.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.View;

class AddListClickListener implements View.OnClickListener {
	final Main_Activity activity;

	AddListClickListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity, BuildListWizard1_Activity.class);
		// The main activity is finished before the wizard starts, so pressing Back in the wizard
		// does not return to it.
		activity.finish();
		activity.startActivity(intent);
		// Must follow startActivity so that these enter and exit animations replace the default
		// transition.
		activity.overridePendingTransition(R.anim.activity_up1,
				R.anim.activity_up2);
	}
}

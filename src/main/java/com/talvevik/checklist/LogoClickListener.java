/*
 * Opens the info screen when the logo is tapped, closing the main screen and playing a downward
 * transition.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.View;

class LogoClickListener implements View.OnClickListener {
	final Main_Activity activity;

	LogoClickListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity, Info_Activity.class);
		activity.finish();
		activity.startActivity(intent);
		// The down animations set this transition apart from the upward slide used for the wizard
		// and list screens.
		activity.overridePendingTransition(R.anim.activity_down1,
				R.anim.activity_down2);
	}
}

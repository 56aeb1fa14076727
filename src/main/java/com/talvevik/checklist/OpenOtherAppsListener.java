/*
 * Click handler that closes the given Info_Activity and opens Other_Apps_Activity with a downward
 * transition.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.View;

class OpenOtherAppsListener implements View.OnClickListener {
	final Info_Activity activity;

	OpenOtherAppsListener(Info_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, Other_Apps_Activity.class);
		activity.finish();
		activity.startActivity(i);
		// This must follow startActivity directly, because Android applies the animation pair only
		// to the transition just requested.
		activity.overridePendingTransition(R.anim.activity_down1,
				R.anim.activity_down2);
	}
}

/*
 * Leaves the list screen for Main_Activity with the downward transition when the dialog button is
 * pressed. Unlike ConfirmExitListener, it does not save the adapter's items first.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;
import android.content.Intent;

class ExitToMainDialogListener implements DialogInterface.OnClickListener {
	final SingleList_Activity activity;
	ExitToMainDialogListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, Main_Activity.class);
		activity.finish();
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_down1, R.anim.activity_down2);
	}
}

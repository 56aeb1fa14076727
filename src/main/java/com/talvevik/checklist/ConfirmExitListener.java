/*
 * Handles the dialog's confirming button: normalizes the shared adapter's items, saves them under
 * the current list id and clears the modified flag. It then returns to Main_Activity with the
 * downward transition.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;
import android.content.Intent;

class ConfirmExitListener implements DialogInterface.OnClickListener {
	final SingleList_Activity activity;
	ConfirmExitListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SingleList_Activity.adapter.normalizeItems();
		activity.database.saveItems(activity.listId, SingleList_Activity.adapter.getItems());
		SingleList_Activity.adapter.modified = false;
		Intent intent = new Intent(activity, Main_Activity.class);
		activity.finish();
		activity.startActivity(intent);
		// This is called after both finish and startActivity, so the animation applies to this
		// switch.
		activity.overridePendingTransition(R.anim.activity_down1, R.anim.activity_down2);
	}
}

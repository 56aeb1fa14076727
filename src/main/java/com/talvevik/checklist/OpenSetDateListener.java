/*
 * Opens SetDate_Activity for a result with request code 1. It passes the source tag "single_list"
 * and the current list id.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.View;

class OpenSetDateListener implements View.OnClickListener {
	final SingleList_Activity activity;
	OpenSetDateListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetDate_Activity.class);
		intent.putExtra("source", "single_list");
		intent.putExtra("listId", activity.listId);
		activity.startActivityForResult(intent, 1);
	}
}

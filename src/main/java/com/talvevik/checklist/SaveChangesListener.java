/*
 * Saves the shared adapter's items for the current list only when they are marked modified, then
 * clears the flag and shows a short toast. It goes back in either case.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.Toast;

class SaveChangesListener implements View.OnClickListener {
	final SingleList_Activity activity;
	SaveChangesListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		if (SingleList_Activity.adapter.modified) {
			SingleList_Activity.adapter.normalizeItems();
			activity.database.saveItems(activity.listId, SingleList_Activity.adapter.getItems());
			SingleList_Activity.adapter.modified = false;
			Toast.makeText(activity.getApplicationContext(), "تغییرات ذخیره شد", Toast.LENGTH_SHORT).show();
		}
		activity.onBackPressed();
	}
}

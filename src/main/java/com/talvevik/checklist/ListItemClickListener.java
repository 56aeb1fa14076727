/*
 * Opens the detail screen for one checklist, passing its id, its numeric type and a page label as
 * extras, then closes the list screen.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.View;

class ListItemClickListener implements View.OnClickListener {
	final TravelListAdapter adapter;
	private final String listId;
	private final int index;

	ListItemClickListener(TravelListAdapter adapter, String listId, int index) {
		this.adapter = adapter;
		this.listId = listId;
		this.index = index;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(adapter.activity, SingleList_Activity.class);
		intent.putExtra("listId", listId);
		// The "type" value is kept as a string in the row map and parsed here, so a missing or
		// non-numeric value throws NumberFormatException.
		intent.putExtra("type",
				Integer.parseInt(adapter.items.get(index).get("type")));
		intent.putExtra("page", "single list");
		// Finishing before starting means Back from the detail screen does not come back to this
		// screen.
		adapter.activity.finish();
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.activity_up1,
				R.anim.activity_up2);
	}

}

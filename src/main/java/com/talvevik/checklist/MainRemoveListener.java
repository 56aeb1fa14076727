/*
 * Deletes the row at the reported position from Main_Activity's static adapter whenever
 * DragSortListView removes a row.
 */
package com.talvevik.checklist;

import com.mobeta.android.dslv.DragSortListView;

class MainRemoveListener implements DragSortListView.RemoveListener {
	final Main_Activity activity;

	MainRemoveListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void remove(int which) {
		Main_Activity.adapter.deleteItem(which);
	}
}

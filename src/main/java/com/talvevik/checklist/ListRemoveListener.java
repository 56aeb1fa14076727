/*
 * Deletes a row from the main screen's shared adapter when DragSortListView reports that the row
 * was removed.
 */
package com.talvevik.checklist;

import android.util.Log;

import com.mobeta.android.dslv.DragSortListView;

class ListRemoveListener implements DragSortListView.RemoveListener {
	final Main_Activity activity;

	ListRemoveListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void remove(int index) {
		// Logs the removed index for debugging, prefixed with two underscores.
		Log.d("removing", "__" + index);
		Main_Activity.adapter.deleteItem(index);
	}

}

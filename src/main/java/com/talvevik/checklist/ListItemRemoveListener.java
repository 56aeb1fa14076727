/*
 * Handles item removal from the DragSortListView by clearing that row's check state and removing
 * the item from the shared adapter.
 */
package com.talvevik.checklist;

import com.mobeta.android.dslv.DragSortListView;

class ListItemRemoveListener implements DragSortListView.RemoveListener {
	final SingleList_Activity activity;
	ListItemRemoveListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void remove(int which) {
		// The check state is cleared first, while the position still refers to the removed row.
		SingleList_Activity.listView.removeCheckState(which);
		SingleList_Activity.adapter.removeItem(which);
		SingleList_Activity.adapter.notifyDataSetChanged();
	}
}

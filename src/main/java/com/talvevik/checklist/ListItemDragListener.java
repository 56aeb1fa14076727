/*
 * Applies a drag-and-drop reorder to the shared adapter and redraws the list. A drop at its
 * starting position changes nothing.
 */
package com.talvevik.checklist;

import com.mobeta.android.dslv.DragSortListView;

class ListItemDragListener implements DragSortListView.DropListener {
	final SingleList_Activity activity;
	ListItemDragListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void drop(int from, int to) {
		if (from != to) {
            SingleList_Activity.adapter.moveItem(from, to);
    		SingleList_Activity.adapter.notifyDataSetChanged();
		}
	}
}

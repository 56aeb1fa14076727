/*
 * Receives the drop events that a DragSortListView sends after a row is dragged; drop leaves the
 * data unchanged.
 */
package com.talvevik.checklist;

import com.mobeta.android.dslv.DragSortListView;

class ListDropListener implements DragSortListView.DropListener {
	final Main_Activity activity;

	ListDropListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
	}

}

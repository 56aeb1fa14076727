package com.talvevik.checklist;

class ListItemDragListener implements com.mobeta.android.dslv.o {
	final SingleList_Activity activity;
	ListItemDragListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void a_(int from, int to) {
		if (from != to) {
            SingleList_Activity.adapter.moveItem(from, to);
    		SingleList_Activity.adapter.notifyDataSetChanged();
		}
	}
}

package com.talvevik.checklist;

class ListItemRemoveListener implements com.mobeta.android.dslv.t {
	final SingleList_Activity activity;
	ListItemRemoveListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void a(int which) {
		SingleList_Activity.listView.b(which);
		SingleList_Activity.adapter.removeItem(which);
		SingleList_Activity.adapter.notifyDataSetChanged();
	}
}

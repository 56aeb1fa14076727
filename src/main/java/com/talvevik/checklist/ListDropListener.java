package com.talvevik.checklist;

class ListDropListener implements com.mobeta.android.dslv.o {
	final Main_Activity activity;

	ListDropListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a_(int from, int to) {
	}

}

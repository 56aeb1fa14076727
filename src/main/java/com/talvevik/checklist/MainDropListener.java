package com.talvevik.checklist;

class MainDropListener implements com.mobeta.android.dslv.o {
	final Main_Activity activity;

	MainDropListener(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a_(int from, int to) {
	}

}

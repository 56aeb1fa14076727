package com.talvevik.checklist;

import android.app.Activity;

import com.mobeta.android.dslv.DragSortListView;

public class Main_Activity extends Activity {
	static DragSortListView listView;
	static TravelListAdapter adapter;

	String fetchUpdateStatus(String version) {
		return "0";
	}

	void sendDeviceInfo(String info) {
	}
}

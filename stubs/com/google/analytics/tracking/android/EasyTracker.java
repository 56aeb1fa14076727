// Stand-in for Google Analytics v3 EasyTracker, which no package registry serves;
// it only records activity start/stop reports in memory and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyTracker {
	public static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		hits.add("start:" + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		hits.add("stop:" + activity.getClass().getSimpleName());
	}
}

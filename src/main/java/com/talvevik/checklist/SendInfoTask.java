/*
 * Sends device information away from the UI thread by calling the main activity's sendDeviceInfo
 * with the task's first argument.
 */
package com.talvevik.checklist;

import android.os.AsyncTask;

class SendInfoTask extends AsyncTask<String, Void, String> {
	final Main_Activity activity;

	SendInfoTask(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Calling execute with no arguments makes this index throw ArrayIndexOutOfBoundsException.
		activity.sendDeviceInfo(params[0]);
		return null;
	}
}

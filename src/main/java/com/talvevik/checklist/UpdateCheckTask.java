/*
 * Fetches an update status off the main thread through the activity's fetchUpdateStatus, using the
 * first argument given to execute. Back on the main thread, it offers a download dialog when the
 * status is "1".
 */
package com.talvevik.checklist;

import android.app.AlertDialog;
import android.os.AsyncTask;

class UpdateCheckTask extends AsyncTask<String, Void, String> {
	final Main_Activity activity;

	UpdateCheckTask(Main_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		if (params != null) {
			return activity.fetchUpdateStatus(params[0]);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// Any other status shows nothing.
		if (result.equals("1")) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.saving)
					.setMessage(
							"ورژن جدید این اپلیکیشن آماده ی دانلود است. آیا مایل به دانلود و نصب آن هستید؟")
					.setPositiveButton(R.string.yes, new UpdateConfirmListener(this))
					.setNegativeButton(R.string.no, new UpdateCancelListener(this))
					.show();
		}
		super.onPostExecute(result);
	}

}

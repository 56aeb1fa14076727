/*
 * Builds the sample items for a new list off the UI thread. A progress dialog is shown first, and
 * the wizard's current answers are passed to the database in the background. On completion the
 * dialog is closed and the wizard is replaced by the single-list screen for that list.
 */
package com.talvevik.checklist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * This is an AsyncTask subclass used to add sample items
 * to the database in the background thread.
 *
 */
class BuildListTask extends AsyncTask<Void, Void, Void> {
	ProgressDialog progressDialog;
	final BuildListWizard1_Activity activity;
	BuildListTask(BuildListWizard1_Activity thisActivity) { activity = thisActivity; }
	@Override
	protected Void doInBackground(Void... params) {
		// Runs on the worker thread and reads every answer field straight from the activity, so
		// those fields must be set before execute is called.
		activity.database.addSampleItems(activity.listId, activity.travelType, activity.genderCode, activity.territoryCode, activity.carTypeCode, activity.tripPurposeCode, activity.spouseCode, activity.childCode);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
		Intent intent = new Intent(activity, SingleList_Activity.class);
		intent.putExtra("listId", "" + activity.listId);
		intent.putExtra("type", activity.travelType);
		intent.putExtra("page", "build list");
		activity.finish();
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_up1, R.anim.activity_up2);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("در حال ساختن لیست...");
		progressDialog.show();
		super.onPreExecute();
	}

}

/*
 * Asks the user to confirm before a list is deleted, passing itself to the dialog's button
 * handlers so they can read the adapter and row position.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DeleteButtonListener implements View.OnClickListener {

	final TravelListAdapter adapter;
	Activity activity;
	/**
	 * The row index that the confirm handler passes to the adapter's deleteItem; it is set once,
	 * when the listener is created.
	 */
	int position;

	public DeleteButtonListener(TravelListAdapter adapter, Activity activity,
			int position) {
		super();
		this.adapter = adapter;
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The dialog is only shown here, and any deletion is left to DeleteConfirmListener.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.deleting)
				.setMessage(R.string.are_you_sure_you_want_to_delete_list)
				.setPositiveButton(R.string.yes,
						new DeleteConfirmListener(this))
				.setNegativeButton(R.string.no, new DeleteCancelListener(this))
				.show();
	}
}

/*
 * Handles the No button of the delete confirmation dialog and leaves the list unchanged.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteButtonListener owner;

	DeleteCancelListener(DeleteButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

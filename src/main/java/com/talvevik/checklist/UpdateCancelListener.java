/*
 * Handles the cancel button of the dialog that UpdateCheckTask shows, and does nothing.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask owner;

	UpdateCancelListener(UpdateCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

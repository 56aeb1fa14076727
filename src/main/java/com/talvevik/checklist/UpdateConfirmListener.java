/*
 * Dialog button handler that opens the store page for the app's own package, which it reads at
 * click time from the UpdateCheckTask's activity.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask owner;

	UpdateConfirmListener(UpdateCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + owner.activity.getPackageName())));
	}
}

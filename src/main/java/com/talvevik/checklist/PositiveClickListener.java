/*
 * Dialog button handler that opens the Play services store page through the activity of the
 * GcmRegistrar it was given.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final GcmRegistrar registrar;

	PositiveClickListener(GcmRegistrar registrar) {
		this.registrar = registrar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		registrar.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.google.android.gms")));
	}
}

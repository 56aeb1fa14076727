package com.talvevik.checklist;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final GcmRegistrar registrar;

	PositiveClickListener(GcmRegistrar registrar) {
		this.registrar = registrar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

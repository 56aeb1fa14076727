/*
 * Dialog click handler that keeps the GcmRegistrar passed at construction; its click callback runs
 * no code of its own.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final GcmRegistrar registrar;

    NegativeClickListener(GcmRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

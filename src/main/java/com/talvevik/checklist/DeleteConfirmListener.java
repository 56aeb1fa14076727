/*
 * Handles the Yes button of the delete dialog by removing the row recorded in the owning
 * DeleteButtonListener.
 */
package com.talvevik.checklist;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteButtonListener owner;

	DeleteConfirmListener(DeleteButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.adapter.deleteItem(owner.position);
		// Setting the static adapter on the list view again makes the list rebuild its rows once
		// the item is removed.
		Main_Activity.listView.setAdapter(Main_Activity.adapter);
	}
}

/*
 * Removes the view captured at construction from its FrameLayout when a view registered with this
 * listener is clicked.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.FrameLayout;

class RemoveViewListener implements View.OnClickListener {
	final SingleList_Activity activity;
	private final View view;
	private final FrameLayout layout;
	RemoveViewListener(SingleList_Activity thisActivity, FrameLayout layout, View v) {
		activity = thisActivity;
		this.layout = layout;
		view = v;
	}
	@Override
	public void onClick(View v) {
		layout.removeView(view);
	}
}

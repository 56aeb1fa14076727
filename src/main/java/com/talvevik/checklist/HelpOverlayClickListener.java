/*
 * Dismisses a help overlay when it is tapped by removing its view from the frame layout that holds
 * it.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.FrameLayout;

class HelpOverlayClickListener implements View.OnClickListener {
	final Main_Activity activity;
	private final FrameLayout layout;
	private final View childView;

	HelpOverlayClickListener(Main_Activity activity, FrameLayout layout,
			View childView) {
		this.activity = activity;
		this.layout = layout;
		this.childView = childView;
	}

	@Override
	public void onClick(View v) {
		// Removing the child view is all that is needed, because the overlay is shown only while
		// it sits in this layout.
		layout.removeView(childView);
	}
}

/*
 * Shows the soft keyboard for the row's name field when the animation it is attached to ends, so
 * the keyboard appears only after the arrow has turned; start and repeat do nothing.
 */
package com.talvevik.checklist;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

/**
 * When the arrow has turned, shows the keyboard for the name being edited.
 */
class ExpandAnimationListener implements Animation.AnimationListener {
	final EditNameClickListener listener;

	ExpandAnimationListener(EditNameClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		InputMethodManager inputManager = (InputMethodManager) listener.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// showSoftInput takes effect only for the view that has input focus; SHOW_IMPLICIT marks
		// the request as not made explicitly by the user.
		inputManager.showSoftInput(listener.holder.nameText, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

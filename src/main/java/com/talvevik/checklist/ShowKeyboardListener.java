/*
 * When clicked, toggles the soft keyboard with SHOW_FORCED, scrolls the shared list to its last
 * row and focuses the add-item field. A new entry can then be typed with the list's end in view.
 */
package com.talvevik.checklist;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements View.OnClickListener {
	final SingleList_Activity activity;
	ShowKeyboardListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		SingleList_Activity.listView.smoothScrollToPosition(SingleList_Activity.adapter.getCount() - 1);
		activity.addItemText.requestFocus();
	}
}

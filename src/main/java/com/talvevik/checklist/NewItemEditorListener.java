/*
 * Reads the add-item field on the keyboard's done action and appends its text to the shared
 * adapter under the current list id. It then clears the field, toggles the soft keyboard and
 * scrolls to the new last row.
 */
package com.talvevik.checklist;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Adds a new list item to the view when user presses done
 * on keyboard
 */
class NewItemEditorListener implements TextView.OnEditorActionListener {
	final SingleList_Activity activity;
	NewItemEditorListener(SingleList_Activity thisActivity) { activity = thisActivity; }
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String text = activity.addItemText.getText().toString();
			// Empty text adds nothing but still returns true, so the done action counts as
			// handled.
			if (text.equals("")) {
				return true;
			}
			SingleList_Activity.adapter.addItem(text, activity.listId);
			activity.addItemText.setText("");
			activity.addItemText.clearFocus();
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
			// toggleSoftInput flips the keyboard's visibility. The keyboard is showing while the
			// user types, so this call hides it.
			inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT, 0);
			// The new item was appended, so it sits at position count - 1.
			SingleList_Activity.listView.smoothScrollToPosition(SingleList_Activity.adapter.getCount() - 1);
		}
		// The listener consumes every editor action, including actions other than done.
		return true;
	}
}

/*
 * Watches touches on a view and logs a marker when a release lands more than 40 pixels from the
 * view's left edge in either direction.
 */
package com.talvevik.checklist;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {

	final ItemListAdapter adapter;

	SwipeTouchListener(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float deltaX = upX - 0;
			if (Math.abs(deltaX) > 40) {
				Log.d("___", "*****************");
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click and scroll handling
		// still run.
		return false;
	}

}

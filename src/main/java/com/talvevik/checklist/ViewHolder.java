/*
 * Holds the text and image views of a single list row.
 */
package com.talvevik.checklist;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView titleView;
	TextView daysView;
	TextView uncheckedView;
	ImageView iconView;
	ImageView deleteView;
}

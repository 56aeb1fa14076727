/*
 * Holds one list row's views, so listeners can reach its check box, name editor, panel and arrow.
 */
package com.talvevik.checklist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {

	ImageView icon;
	TextView label;
	TextView subtitle;

	CheckBox checkBox;

	RelativeLayout slidePanel;
	TextView nameText;
	ImageView arrowIcon;

}

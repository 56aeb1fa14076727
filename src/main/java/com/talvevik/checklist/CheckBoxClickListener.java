/*
 * Keeps one list row's checked state in step with its check box: each click recolours the row,
 * writes "1" or "0" under "checked" in the adapter's item map, records the change in the database
 * by the item's id, and asks the adapter to redraw.
 */
package com.talvevik.checklist;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {

	final ItemListAdapter adapter;
	int position;
	View rowView;

	public CheckBoxClickListener(ItemListAdapter adapter, View rowView, int position) {
		this.adapter = adapter;
		this.rowView = rowView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		CheckBox checkBox = (CheckBox) v;
		if (checkBox.isChecked()) {
			rowView.setBackgroundColor(adapter.context.getResources().getColor(R.color.checked_item));
			adapter.items.get(position).remove("checked");
			adapter.items.get(position).put("checked", "1");
			adapter.database.checkItem(Integer.parseInt(adapter.items.get(position).get("id")));
			// Runs after the map update so the redraw reads the new flag.
			adapter.notifyDataSetChanged();
		}
		else {
			rowView.setBackgroundColor(adapter.context.getResources().getColor(R.color.unchecked_item));
			adapter.items.get(position).remove("checked");
			adapter.items.get(position).put("checked", "0");
			adapter.database.uncheckItem(Integer.parseInt(adapter.items.get(position).get("id")));
			adapter.notifyDataSetChanged();
		}
	}
}

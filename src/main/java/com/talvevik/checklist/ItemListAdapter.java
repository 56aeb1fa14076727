/*
 * Backs the rows of one checklist: it loads that list's items from ChecklistDatabase as string
 * maps with id, name, checked and alarm_id, and binds them into recycled row views. addItem writes
 * to the database at once, while moveItem and removeItem change only the in-memory list and set
 * hasChanges and modified. normalizeItems clears isEditing and hasChanges. refresh reloads from
 * the database, dropping any moves or removals not stored.
 */
package com.talvevik.checklist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ItemListAdapter extends BaseAdapter {
	LinkedList<HashMap<String, String>> items;
	Context context;
	ChecklistDatabase database;
	boolean hasChanges, isEditing, modified;

	private final int listId;
	private final Typeface typeface;

	@SuppressWarnings("unchecked")
	ItemListAdapter(SingleList_Activity activity, int listId, String page) {
		this.listId = listId;
		context = activity;
		database = activity.database;
		typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/WebMitra.ttf");
		items = database.getItemsForList(listId);
	}

	/**
	 * The checkbox tag keeps the last text shown, so an empty name falls back to it, and the tag
	 * is then rewritten with whatever text was set.
	 */
	void setItemText(CheckBox checkBox, String text) {
		// an empty name keeps the text the row had before
		if (text.equals("")) {
			text = (String) checkBox.getTag();
		}
		checkBox.setText(text);
		checkBox.setTag(text);
	}

	@SuppressWarnings("unchecked")
	void refresh() {
		items = database.getItemsForList(listId);
		notifyDataSetChanged();
	}

	void addItem(String name, int listId) {
		database.addItem(name, listId);
		HashMap<String, String> item = new HashMap<String, String>();
		// The id comes from getLastItemId right after the insert, so it matches the new record
		// only if no other insert happens in between; new items start unchecked with alarm_id -1,
		// the value getView shows with the idle alarm icon.
		item.put("id", "" + database.getLastItemId());
		item.put("name", name);
		item.put("checked", "0");
		item.put("alarm_id", "-1");
		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Remove, then insert: moving from 1 to 3 in [a,b,c,d] first gives [a,c,d], then [a,c,d,b], so
	 * to counts positions after the removal.
	 */
	void moveItem(int from, int to) {
		HashMap<String, String> item = items.remove(from);
		items.add(to, item);
		hasChanges = true;
		modified = true;
	}

	void removeItem(int which) {
		items.remove(which);
		hasChanges = true;
		modified = true;
	}

	void normalizeItems() {
		isEditing = false;
		hasChanges = false;
	}

	List<HashMap<String, String>> getItems() {
		return items;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// the list is given this adapter again (onCreate, after an alarm change) and
		// DragSortListView registers the same observer each time: keep the first
		try {
			super.registerDataSetObserver(observer);
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes after moveItem or removeItem.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder holder;
		// A row is inflated only when no view is given for reuse; the holder kept in the view's
		// tag spares later binds the lookups and the typeface setup.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_row_layout, null);
			holder = new ItemViewHolder();
			holder.checkBox = (CheckBox) view.findViewById(R.id.item_checkbox);
			holder.slidePanel = (RelativeLayout) view.findViewById(R.id.item_slide_panel);
			holder.nameText = (EditText) view.findViewById(R.id.item_name_text);
			holder.arrowIcon = (ImageView) view.findViewById(R.id.item_arrow_icon);
			holder.icon = (ImageView) view.findViewById(R.id.item_alarm_icon);
			holder.checkBox.setTypeface(typeface);
			holder.nameText.setTypeface(typeface);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		HashMap<String, String> item = items.get(position);
		setItemText(holder.checkBox, item.get("name"));
		// Only the string "1" counts as checked; any other value gives the unchecked state and
		// colour.
		if (item.get("checked").equals("1")) {
			holder.checkBox.setChecked(true);
			view.setBackgroundColor(context.getResources().getColor(R.color.checked_item));
		} else {
			holder.checkBox.setChecked(false);
			view.setBackgroundColor(context.getResources().getColor(R.color.unchecked_item));
		}
		// Listeners are recreated on each bind because a recycled view may now show another
		// position, and each one captures this call's position.
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, view, position));
		holder.arrowIcon.setOnClickListener(new EditNameClickListener(this, holder, position));

		if (item.get("alarm_id").equals("-1")) {
			holder.icon.setImageResource(android.R.drawable.ic_lock_idle_alarm);
		} else {
			holder.icon.setImageResource(android.R.drawable.ic_popup_reminder);
		}
		holder.icon.setOnClickListener(new OpenAlarmClickListener(this, position));
		view.setOnTouchListener(new SwipeTouchListener(this));
		return view;
	}
}

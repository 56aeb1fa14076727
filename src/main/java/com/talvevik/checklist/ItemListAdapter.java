package com.talvevik.checklist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ItemListAdapter extends BaseAdapter {
	LinkedList<HashMap<String, String>> items;
	Context context;
	ChecklistDatabase database;
	boolean hasChanges, isEditing, modified;

	ItemListAdapter(SingleList_Activity activity, int listId, String page) {
		context = activity;
	}

	void setItemText(CheckBox checkBox, String text) {
	}

	void refresh() {
	}

	void addItem(String name, int listId) {
	}

	void moveItem(int from, int to) {
	}

	void removeItem(int which) {
	}

	void normalizeItems() {
	}

	List<HashMap<String, String>> getItems() {
		return items;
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return view;
	}
}

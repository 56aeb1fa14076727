/*
 * Shows each saved travel list as a row, with lists, trip dates and item counts read from
 * ChecklistDatabase. The constructor fills items once, and loadItems must run again to see outside
 * changes. Each row shows the days until the trip, the unchecked-item status, the name, and a type
 * icon and colour. Each row also gets click and delete listeners that carry its position.
 * deleteItem cancels the list's alarms, removes it from the database and from items, then makes
 * the list redraw.
 */
package com.talvevik.checklist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TravelListAdapter extends BaseAdapter implements ListAdapter {
	Activity activity;
	/**
	 * One map per list, read by the keys "id", "name" and "type"; an index here is the row
	 * position used by getView and deleteItem.
	 */
	LinkedList<HashMap<String, String>> items;
	ChecklistDatabase database;

	public TravelListAdapter(Activity activity) {
		super();
		this.activity = activity;
		database = new ChecklistDatabase(this.activity);
		loadItems();

	}

	@SuppressLint("SimpleDateFormat")
	private long calculateDaysLeft(int listId) {
		long result = 0;
		String targetTime = database.getListTripDate(listId);
		AlarmTime alarmTime = new AlarmTime(targetTime);
		StringBuilder dateStringBuilder = new StringBuilder();
		// Builds text matching the pattern parsed below, with the time fixed at zero and a
		// single-digit month or day padded, so 7 becomes "07".
		dateStringBuilder.append("00:00:00_");
		dateStringBuilder.append(alarmTime.getYear());
		dateStringBuilder.append(".");
		if (alarmTime.getMonth() < 10) {
			dateStringBuilder.append("0");
			dateStringBuilder.append(alarmTime.getMonth());
		} else {
			dateStringBuilder.append(alarmTime.getMonth());
		}
		dateStringBuilder.append(".");
		if (alarmTime.getDay() < 10) {
			dateStringBuilder.append("0");
			dateStringBuilder.append(alarmTime.getDay());
		} else {
			dateStringBuilder.append(alarmTime.getDay());
		}

		Log.d("___", dateStringBuilder.toString());
		String dateString = dateStringBuilder.toString();
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"hh:mm:ss_yyyy.MM.dd");
			Date now = new Date();
			Date tripDay = dateFormat.parse(dateString);
			// Example: at 18:00 with the trip tomorrow at 00:00 the difference is 6 hours, or 0.25
			// days; floor gives 0, plus 1 gives 1. With the trip today at 00:00 it is -0.75 days,
			// floor -1, giving 0.
			long diff = tripDay.getTime() - now.getTime();
			// If parsing fails, result stays 0, so the method returns 1.
			result = diff;
			Log.e("TEST", "" + now.getTime() + " - " + tripDay.getTime() + " - "
					+ (diff / 60 / 60 / 24 / 1000));
		} catch (Exception e) {
			Log.e("TEST", "Exception", e);
		}

		// round down so that a trip date earlier today counts as day 0
		return (long) Math.floor(result / 60.0 / 60 / 24 / 1000) + 1;
	}

	public void loadItems() {
		items = database.getAllLists();
	}

	/**
	 * Alarms of the list's items are cancelled before the list is deleted; an alarm_id of "-1"
	 * marks an item without one.
	 */
	public void deleteItem(int index) {
		List<HashMap<String, String>> selectedItems = database.getItemsForList(Integer
				.parseInt(items.get(index).get("id")));
		SampleAlarmReceiver alarm = new SampleAlarmReceiver();
		for (int i = 0; i < selectedItems.size(); i++) {
			if (!selectedItems.get(i).get("alarm_id").equals("-1")) {
				alarm.cancelAlarm(activity,
						database.getAlarmUniqueId(Integer.parseInt(selectedItems
								.get(i).get("id"))));
			}
		}
		database.deleteList(Integer.parseInt(items.get(index).get("id")));
		// Removal shifts every later row down by one; notifyDataSetChanged makes getView run
		// again, so the rebuilt listeners carry the new positions.
		items.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already has its ViewHolder and font; only new views are inflated and
		// looked up, and the font asset is loaded once per inflation.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.listbox_layout, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) view
					.findViewById(R.id.homepage_title);
			holder.daysView = (TextView) view
					.findViewById(R.id.homepage_remainingdays);
			holder.uncheckedView = (TextView) view
					.findViewById(R.id.homepage_uncheckditemsts);
			holder.iconView = (ImageView) view
					.findViewById(R.id.list_travel_icn);
			holder.deleteView = (ImageView) view
					.findViewById(R.id.homepage_delete_list);

			Typeface tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/WebMitra.ttf");
			holder.titleView.setTypeface(tf);
			holder.daysView.setTypeface(tf);
			holder.uncheckedView.setTypeface(tf);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A positive count shows the days left, 0 means the trip is today, and a negative count
		// means the date has passed.
		long remainingDays = calculateDaysLeft(Integer.parseInt(items.get(index)
				.get("id")));
		if (remainingDays > 0) {
			holder.daysView.setText(remainingDays + " روز مانده به سفر ");
		} else if (remainingDays == 0) {
			holder.daysView.setText(" امروز روز سفره ");
		} else {
			holder.daysView.setText(" وقت این سفر گذشته ");
		}

		int id = Integer.parseInt(items.get(index).get("id"));
		// A list with no items gets its own text; otherwise the unchecked count is shown, or an
		// all-checked text when that count is 0.
		if (database.countItemsInList(id) == 0) {
			holder.uncheckedView.setText(" آیتمی وجود ندارد ");
		} else {
			int totalUncheckedItems = database
					.countUncheckedItems(id);
			if (totalUncheckedItems == 0) {
				holder.uncheckedView.setText(" همه ی آیتم ها چک شده ");
			} else {
				holder.uncheckedView.setText(" " + totalUncheckedItems
						+ " آیتم چک نشده ");
			}
		}

		holder.titleView.setText(items.get(index).get("name"));
		// Listeners are replaced on every bind, because a recycled view may hold ones made for
		// another position.
		holder.deleteView
				.setOnClickListener(new DeleteButtonListener(this, activity,
						index));
		String listId = items.get(index).get("id");
		view.setOnClickListener(new ListItemClickListener(this, listId, index));
		int listType = Integer.parseInt(items.get(index).get("type"));
		if (listType == 1) {
			holder.iconView.setImageResource(R.drawable.type1);
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.color_type_1));
		} else if (listType == 2) {
			holder.iconView.setImageResource(R.drawable.type2);
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.color_type_2));
		} else if (listType == 3) {
			holder.iconView.setImageResource(R.drawable.type3);
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.color_type_3));
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Never below 1, which ListView requires even for an empty list.
		return items.size() + 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows report as disabled, so taps reach the listeners set on each row view in getView
		// rather than list item clicks.
		return false;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// DeleteConfirmListener gives the list this adapter again and
		// DragSortListView registers the same observer each time: keep the first
		try {
			// DataSetObservable throws IllegalStateException for an observer that is already
			// registered; it is ignored here.
			super.registerDataSetObserver(observer);
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}

}

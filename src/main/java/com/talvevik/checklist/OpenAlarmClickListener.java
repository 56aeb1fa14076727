/*
 * Opens the alarm screen for one item, passing its id as a string and its alarm_id parsed to an
 * int; an alarm_id of "0" makes that screen start without edit mode.
 */
package com.talvevik.checklist;

import android.content.Intent;
import android.view.View;

class OpenAlarmClickListener implements View.OnClickListener {
	final ItemListAdapter adapter;
	int position;

	public OpenAlarmClickListener(ItemListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
			Intent i = new Intent(adapter.context, SetItemAlarm.class);
			i.putExtra("itemId", adapter.items.get(position).get("id"));
			i.putExtra("alarmId", Integer.parseInt(adapter.items.get(position).get("alarm_id")));
			adapter.context.startActivity(i);
	
	}
}

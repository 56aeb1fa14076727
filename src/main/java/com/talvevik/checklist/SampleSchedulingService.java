/*
 * Runs on the IntentService worker thread when an alarm broadcast hands over an item id. It
 * deletes that item's alarm record, looks up the item's list id, list type, item name and list
 * name, and posts a reminder notification built from them. The item id serves as both the
 * notification id and the PendingIntent request code. Each item therefore gets its own
 * notification and tap target, and a repeat for the same item replaces the earlier one.
 */
package com.talvevik.checklist;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SampleSchedulingService extends IntentService {

	ChecklistDatabase db;
	private NotificationManager notificationManager;

	public SampleSchedulingService() {
		// Name of the worker thread
		super("SchedulingService");
	}

	private void showNotification(int itemId, String itemName, String listName, int listId, int listType) {

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		Log.d("^^^^^^^^^^^^^^^^^^^^^^^","showing nofi");

		String notiText = itemName + " را برای سفر " + listName + " فراموش نکنید. ";
		Notification.Builder notifyBuilder = new Notification.Builder(this);
		notifyBuilder.setSmallIcon(R.drawable.ic_launcher).setContentTitle("یادآوری").setStyle(new Notification.BigTextStyle().bigText(notiText)).setContentText(notiText);
		// When listId is -1 the notification gets no content intent, so tapping it opens nothing.
		// Otherwise it opens SingleList_Activity for that list, with listId passed as a String
		// because that activity parses it with Integer.parseInt.
		if (listId != -1) {
			Intent notifyIntent = new Intent(this, SingleList_Activity.class);
			notifyIntent.putExtra("listId", String.valueOf(listId));
			notifyIntent.putExtra("page", "single list");
			notifyIntent.putExtra("type", listType);
			notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, itemId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notifyBuilder.setContentIntent(notifyPendingIntent);
		}
		notificationManager.notify(itemId, notifyBuilder.build());
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle basket = intent.getExtras();
		// SampleAlarmReceiver forwards -2 when its own intent lacked an itemId, so that value can
		// arrive here.
		int itemId = basket.getInt("itemId");
		db = new ChecklistDatabase(getApplicationContext());
		db.deleteItemAlarm(itemId);
		int listId = db.getListIdForItem(itemId);
		int listType = db.getListType(listId);

		showNotification(itemId, db.getItemName(itemId), db.getListNameForItem(itemId), listId, listType);

		Log.d("^^^^^^^^^^^^^^^^^^^^^^^","sending nofi");

	}

}

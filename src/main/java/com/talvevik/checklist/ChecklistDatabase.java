/*
 * Stores checklists, their items, per-item alarms, sample item templates and an admin flag in a
 * SQLite database that SQLiteAssetHelper ships from the app's assets. Most methods open the
 * database, run one query or write, and close it before returning, so no connection is held
 * between calls. Rows come back as HashMaps of strings keyed by column name, and saveItems accepts
 * that same shape back. An item's alarm_id points at its item_alarm row or holds -1 for none;
 * insertItemAlarm sets that link, while deleteItemAlarm and clearItemAlarm reset it to -1.
 */
package com.talvevik.checklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChecklistDatabase extends SQLiteAssetHelper {
	
	public ChecklistDatabase(Context context) {
		// Opens the asset database named dbV2 at schema version 2.
		super(context, "dbV2", null, 2);
		// With forced upgrade at version 2, an installed database older than version 2 is replaced
		// by a fresh copy from assets instead of being migrated, so its existing rows are lost.
		setForcedUpgrade(2);
	}

	/**
	 * Points items.alarm_id of the given item at the item_alarm row with the highest id, which is
	 * taken to be the row insertItemAlarm just inserted; at least one item_alarm row must exist
	 * because the cursor is read without checking what moveToFirst returns.
	 */
	private void linkLatestAlarm(int itemId) {
		// get latest item_alarm id
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		Cursor cursor = db.rawQuery(
				"select id from item_alarm order by id desc limit 1", null);
		cursor.moveToFirst();

		int itemAlarmId = cursor.getInt(cursor.getColumnIndex("id"));

		// link item_alarm to item
		values.put("alarm_id", itemAlarmId);
		// Only the item whose id matches is linked; an unknown itemId updates no row.
		db.update("items", values, " id=" + itemId, null);

		db.close();

	}
	
	/**
	 * Counts the sample items that addSampleItems would add for the same arguments. Each string
	 * filter set to "-1" is left out of the query, and every LIKE is a substring match, so
	 * travelType 1 also matches a stored travel_type of 12.
	 */
	public int countSampleItems(int travelType, String travelerType, String destinationType, String transportType, String travelGoal, String spouseType, String childType)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// quotes are doubled so the filter values stay inside the SQL literals
		String q =
			"select name from sample_items where travel_type like '%" + travelType + "%' " + 
			(travelerType.equals("-1") ? "" : " and (traveler_type like '%" + travelerType.replace("'", "''") + "%' " + (spouseType.equals("-1") ? "" : "or traveler_type like '%4%' ") + (childType.equals("-1") ? "" : "or traveler_type like '%3%' ") + ") " ) +
			(destinationType.equals("-1") ? "" : " and des_type like '%" + destinationType.replace("'", "''") + "%' " ) +
			(transportType.equals("-1") ? "" : " and transport_type like '%" + transportType.replace("'", "''") + "%' " ) +
			(travelGoal.equals("-1") ? "" : " and travel_goal like '%" + travelGoal.replace("'", "''") + "%' " ) +
			
			(spouseType.equals("-1") ? "and traveler_type not like '%4%' " : "") + 
			(childType.equals("-1") ? "and traveler_type not like '%3%' " : "") + 
			
			";";
		// For travelType 1, travelerType "2", childType "5", and spouseType and the other filters
		// "-1", q filters on travel_type like '%1%' and (traveler_type like '%2%' or traveler_type
		// like '%3%') and traveler_type not like '%4%': a set childType widens the traveler match
		// to values containing 3, and an unset spouseType excludes values containing 4.
		Log.d("QUERY", q);
		Cursor cursor = db.rawQuery(q, null);
		cursor.moveToFirst();

		// getCount gives the number of matching rows whether or not the cursor is positioned, so
		// an empty result yields 0.
		int nItems = cursor.getCount();

		cursor.close();

		db.close();
		return nItems;
	}
	/**
	 * Returns every list, newest id first, as one map per row with every value as text; a null
	 * trip_date becomes the text "null", and shared and type become their integer digits.
	 */
	public LinkedList getAllLists()
	{
		SQLiteDatabase db=this.getWritableDatabase();
		
		LinkedList lists = new LinkedList();
		
		Cursor cursor=db.rawQuery("select * from lists order by id DESC", null);
		
		if(cursor!=null)
		{
			cursor.moveToFirst();
			// The loop runs getCount times and advances the cursor on each pass, so an empty table
			// gives an empty list.
			for(int i=0;i<cursor.getCount();i++)
			{
				HashMap<String,String> item = new HashMap<String, String>();
				item.put("id", "" + cursor.getInt(cursor.getColumnIndex("id")));
				item.put("name", cursor.getString(cursor.getColumnIndex("name")));
				item.put("trip_date", cursor.getString(cursor.getColumnIndex("trip_date"))+"");
				item.put("admin", cursor.getString(cursor.getColumnIndex("admin")) );
				item.put("shared", cursor.getInt(cursor.getColumnIndex("shared")) +"");
				item.put("type", cursor.getInt(cursor.getColumnIndex("type")) +"");
				lists.add(item);
				cursor.moveToNext();
			}
		}
		db.close();
		return lists;
	}
	// insert a new item-alarm record into database
	public void insertItemAlarm(int itemId, int id, String date, String time) {
		// The alarm row is written and this connection closed first, so linkLatestAlarm's query
		// for the highest item_alarm id finds it.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("item_id", itemId);
		// unique_id keeps the caller's id; getAlarmUniqueId returns it later for the same item.
		values.put("unique_id", id);
		values.put("date", date);
		values.put("time", time);

		db.insert("item_alarm", null, values);
		db.close();

		linkLatestAlarm(itemId);

	}

	/**
	 * Copies the name of each sample item that matches the same filters as countSampleItems into
	 * list listId as a new unchecked item, using one addItem insert per row.
	 */
	public void addSampleItems(int listId, int travelType, String travelerType, String destinationType, String transportType, String travelGoal, String spouseType, String childType)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// quotes are doubled so the filter values stay inside the SQL literals
		String q = 
			"select name from sample_items where travel_type like '%" + travelType + "%' " + 
			(travelerType.equals("-1") ? "" : " and (traveler_type like '%" + travelerType.replace("'", "''") + "%' " + (spouseType.equals("-1") ? "" : "or traveler_type like '%4%' ") + (childType.equals("-1") ? "" : "or traveler_type like '%3%' ") + ") " ) +
			(destinationType.equals("-1") ? "" : " and des_type like '%" + destinationType.replace("'", "''") + "%' " ) +
			(transportType.equals("-1") ? "" : " and transport_type like '%" + transportType.replace("'", "''") + "%' " ) +
			(travelGoal.equals("-1") ? "" : " and travel_goal like '%" + travelGoal.replace("'", "''") + "%' " ) + 
			(spouseType.equals("-1") ? "and traveler_type not like '%4%' " : "") + 
			(childType.equals("-1") ? "and traveler_type not like '%3%' " : "") + 
			";";
		Cursor cursor = db.rawQuery(q, null);
		
		// moveToFirst returns false on an empty result, which skips the do-while so no row is read
		// and nothing is added.
		if(cursor.moveToFirst())
		{
			do
			{
				addItem(cursor.getString(cursor.getColumnIndex("name")), listId);
			} while (cursor.moveToNext());
		}
		db.close();
	}

	/**
	 * Rewrites date and time on every item_alarm row for the item; if there is no such row nothing
	 * changes and no alarm is created.
	 */
	public void updateItemAlarm(int itemId, String date, String time) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("time", time);

		db.update("item_alarm", values, "item_id =" + itemId, null);
		db.close();

	}

	/**
	 * Replaces the list's items with the given maps. All old rows are deleted first, then each map
	 * is inserted with position set to its index, so getItemsForList returns them in this order.
	 * Reusing each map's id keeps item_alarm.item_id references valid; keys absent from a map,
	 * such as date in maps built by getItemsForList, are stored as null.
	 */
	public void saveItems(int listId, List items) {
		SQLiteDatabase db = this.getWritableDatabase();

		// remove all previous items related to that list
		db.delete("items", "list_Id= " + listId, null);

		// update - insert items list
		for (int i = 0; i < items.size(); i++) {
			// Every element must be a HashMap<String,String>; any other type throws
			// ClassCastException partway through, after the old rows are already deleted.
			HashMap<String, String> item = (HashMap<String, String>) items
					.get(i);
			ContentValues values = new ContentValues();
			values.put("id", item.get("id"));
			values.put("position", i);
			values.put("name", item.get("name"));
			values.put("checked", item.get("checked"));
			values.put("list_id", listId);
			values.put("alarm_id", item.get("alarm_id"));
			values.put("date", item.get("date"));
			values.put("checked_by", item.get("checked_by"));

			db.insert("items", null, values);

		}
		db.close();
	}

	/**
	 * true when a list with listId exists and was renamed, false when no row matched.
	 */
	public boolean renameList(int listId, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		int update = db.update("lists", values, "id=" + listId, null);
		db.close();
		if (update != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * New items start unchecked, with alarm_id -1 for no alarm and no position, so getItemsForList
	 * sorts them after positioned items, by id. Returns true when insert gives a row id and false
	 * when it returns -1.
	 */
	public boolean addItem(String item, int listId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", item);
		values.put("list_id", listId);
		values.put("checked", 0);
		values.put("alarm_id", -1);
		long insert = db.insert("items", null, values);

		db.close();

		if (insert != -1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * New lists start unshared (shared 0). The new id is not returned; getLastListId reads it
	 * afterwards.
	 */
	public boolean addList(String listName, String tripDate, String admin, int type) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", listName);
		values.put("trip_date", tripDate);
		values.put("admin", admin);
		values.put("shared", 0);
		values.put("type", type);
		long insert = db.insert("lists", null, values);

		db.close();

		if (insert != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Highest list id, which right after addList is the list just added; the lists table must not
	 * be empty, because the cursor is read unchecked.
	 */
	public int getLastListId() {
		int id;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select id from lists order by id desc limit 1", null);
		cursor.moveToFirst();
		id = cursor.getInt(cursor.getColumnIndex("id"));

		db.close();
		return id;

	}

	/**
	 * Returns null when no list has listId.
	 */
	public String getListTripDate(int listId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select trip_date from lists where id =" + listId, null);
		String tripDate = null;
		if(c.moveToFirst())
		{
			tripDate = c.getString(c.getColumnIndex("trip_date"));
		}
		db.close();
		return tripDate;
	}
	
	/**
	 * true when a list row was updated, false when listId matched nothing.
	 */
	public boolean updateTripDate(int listId, String tripDate)
	{
		ContentValues values = new ContentValues();
		values.put("trip_date" , tripDate);
		SQLiteDatabase db = this.getWritableDatabase();
		int update = db.update("lists", values, "id=" + listId, null);
		db.close();
		if(update != 0)
			return true;
		else 
			return false;
	}
	
	/**
	 * Highest item id, read the same way as getLastListId; the items table must not be empty.
	 */
	public int getLastItemId() {
		int id;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select id from items order by id desc limit 1", null);
		cursor.moveToFirst();
		id = cursor.getInt(cursor.getColumnIndex("id"));

		db.close();
		return id;

	}

	/**
	 * Returns null when no list has listId.
	 */
	public String getListName(int listId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String name = null;
		Cursor c = db.rawQuery(
				"select name from lists where id =" + listId, null);
		if (c.moveToFirst()) {
			name = c.getString(c.getColumnIndex("name"));
		}

		db.close();
		return name;
	}

	/**
	 * Returns the list's items in saved order. "position is null" is 0 for rows with a position
	 * and 1 for rows without, so positioned rows come first by position and the rest follow by id;
	 * for example, id 7 at position 0, id 3 at position 1 and id 5 with a null position come back
	 * as 7, 3, 5.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public LinkedList getItemsForList(int listId) {
		SQLiteDatabase db = this.getWritableDatabase();

		LinkedList result = new LinkedList();

		Cursor cursor = db.rawQuery("select * from items where list_id =" + listId + " order by position is null, position, id",
				null);

		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> item = new HashMap<String, String>();
				// Every value is text: checked is "0" or "1", and alarm_id is "-1" for an item
				// without an alarm.
				item.put("id", "" + cursor.getInt(cursor.getColumnIndex("id")));
				item.put("name", cursor.getString(cursor.getColumnIndex("name")));
				item.put(
						"checked",
						""
								+ cursor.getInt(cursor.getColumnIndex("checked")));
				item.put("checked_by", cursor.getString(cursor.getColumnIndex("checked_by")));
				item.put("alarm_id", ""
						+ cursor.getInt(cursor.getColumnIndex("alarm_id")));
				result.add(item);
			} while (cursor.moveToNext());
		}
		
		Cursor cursor1 = db.rawQuery("select * from items where id=-1",
				null);

		if (cursor1.moveToFirst()) {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("id", "" + cursor1.getInt(cursor1.getColumnIndex("id")));
				item.put("name", cursor1.getString(cursor1.getColumnIndex("name")));
				item.put(
						"checked",
						""
								+ cursor1.getInt(cursor1.getColumnIndex("checked")));
				item.put("checked_by", cursor1.getString(cursor1.getColumnIndex("checked_by")));
				item.put("alarm_id", 	""
						+ cursor1.getInt(cursor1.getColumnIndex("alarm_id")));
		}

		cursor1.close();
		db.close();
		return result;
	}

	/**
	 * Returns the items of all lists, in whatever order SQLite yields, in the same map form as
	 * getItemsForList but in an ArrayList.
	 */
	public List getAllItems() {
		SQLiteDatabase db = this.getWritableDatabase();

		List result = new ArrayList();
		Cursor cursor = db.rawQuery("select * from items", null);

		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("id", "" + cursor.getInt(cursor.getColumnIndex("id")));
				item.put("name", cursor.getString(cursor.getColumnIndex("name")));
				item.put(
						"checked",
						""
								+ cursor.getInt(cursor.getColumnIndex("checked")));
				item.put("checked_by", cursor.getString(cursor.getColumnIndex("checked_by")));
				item.put("alarm_id", ""
						+ cursor.getInt(cursor.getColumnIndex("alarm_id")));
				result.add(item);
			} while (cursor.moveToNext());
		}

		db.close();
		return result;
	}

	/**
	 * Counts alarm rows across all items and lists.
	 */
	public int countItemAlarms() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("select id from item_alarm", null);
		int nAlarms = c.getCount();
		db.close();

		return nAlarms;
	}

	/**
	 * true when the item exists and was marked checked.
	 */
	public boolean checkItem(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("checked", 1);
		int update = db.update("items", values, "id=" + itemId, null);
		db.close();
		if (update != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads first_time from the first admin row and returns -1 when the admin table has no rows.
	 */
	public int getFirstTime() {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("select first_time from admin", null);

		int value = -1;

		if (cursor.moveToFirst()) {
			value = cursor.getInt(cursor.getColumnIndex("first_time"));

		} else {
			value = -1;
		}

		db.close();
		return value;

	}

	/**
	 * true when the item exists and was marked unchecked.
	 */
	public boolean uncheckItem(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("checked", 0);
		int update = db.update("items", values, "id=" + itemId, null);
		db.close();
		if (update != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Removes the list and its items; the boolean reflects only whether the lists row was deleted.
	 */
	public boolean deleteList(int listId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int delete = db.delete("lists", "id=" + listId, null);
		db.delete("items", "list_id=" + listId, null);
		db.rawQuery(
				"delete from item_alarm where item_id= (select id from items where list_id="
						+ listId + ")", null);
		db.close();

		if (delete != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Date of the first alarm row for the item, or null when there is none.
	 */
	public String getAlarmDate(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select date from item_alarm where item_id="
				+ itemId, null);
		String date = null;
		if (c.moveToFirst()) {
			date = c.getString(c.getColumnIndex("date"));
		}
		db.close();
		return date;
	}

	/**
	 * Time of the first alarm row for the item, or null when there is none.
	 */
	public String getAlarmTime(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select time from item_alarm where item_id="
				+ itemId, null);
		String time = null;
		if (c.moveToFirst()) {
			time = c.getString(c.getColumnIndex("time"));
		}
		db.close();
		return time;
	}

	/**
	 * Returns the unique_id stored by insertItemAlarm, or -1 when the item has no alarm row.
	 */
	public int getAlarmUniqueId(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(
				"select unique_id from item_alarm where item_id=" + itemId,
				null);
		int id = -1;
		if (c.moveToFirst()) {
			id = c.getInt(c.getColumnIndex("unique_id"));
			db.close();
		}
		return id;
	}

	/**
	 * Deleting the alarm rows and then resetting the item's alarm_id to -1 through clearItemAlarm
	 * means the item no longer points at a removed row.
	 */
	public void deleteItemAlarm(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("item_alarm", "item_id=" + itemId, null);
		db.close();

		clearItemAlarm(itemId);
	}

	/**
	 * Clears only the item's link; item_alarm rows are left in place.
	 */
	public void clearItemAlarm(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("alarm_id", -1);
		db.update("items", values, "id=" + itemId, null);
		db.close();

	}

	/**
	 * The item must exist, because the cursor is read without checking moveToFirst.
	 */
	public String getItemName(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select name from items where id=" + itemId,
				null);
		c.moveToFirst();
		String name = c.getString(c.getColumnIndex("name"));

		db.close();
		return name;
	}

	/**
	 * Makes two lookups, item to list_id and then list_id to name, and both rows must exist.
	 */
	public String getListNameForItem(int itemId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select list_id from items where id=" + itemId,
				null);
		c.moveToFirst();
		int listId = c.getInt(c.getColumnIndex("list_id"));
		c = db.rawQuery("select name from lists where id=" + listId, null);
		c.moveToFirst();
		String listName = c.getString(c.getColumnIndex("name"));

		db.close();
		return listName;
	}

	/**
	 * Counts all items in the list, both checked and unchecked.
	 */
	public int countItemsInList(int listId) {
		int count;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select checked from items where list_id="
				+ listId, null);
		count = c.getCount();
		db.close();

		return count;
	}

	/**
	 * Counts rows whose checked is exactly 0; for example, checked values 1, 0, 0 give 2.
	 */
	public int countUncheckedItems(int listId) {
		int count = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select checked from items where list_id="
				+ listId, null);
		if (c.moveToFirst()) {
			do {
				if (c.getInt(c.getColumnIndex("checked")) == 0) {
					count++;
				}
			} while (c.moveToNext());

		}
		db.close();

		return count;
	}

	/**
	 * true when at least one item_alarm row references the item.
	 */
	public boolean hasItemAlarm(int itemId) {
		int count;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select * from item_alarm where item_id=" + itemId,
				null);
		count = c.getCount();
		db.close();

		if (count > 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns -1 when no item has itemId.
	 */
	public int getListIdForItem(int itemId) {
		int result;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("select list_id from items where id=" + itemId,
				null);
		if (c.moveToFirst()) {
			result = c.getInt(c.getColumnIndex("list_id"));
			db.close();

			return result;

		} else {
			db.close();

			return -1;
		}

	}

	/**
	 * Returns the type stored by addList, or -1 when no list has listId.
	 */
	public int getListType(int listId) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("select type from lists where id=" + listId,
				null);
		if (c.moveToFirst()) {
			result = c.getInt(c.getColumnIndex("type"));
			db.close();

			return result;
		} else {
			db.close();

			return -1;
		}
	}

	/**
	 * The null where clause updates every admin row; if the table has no rows nothing is stored
	 * and getFirstTime keeps returning -1.
	 */
	public void setFirstTime(int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues c = new ContentValues();
		c.put("first_time", value);
		db.update("admin", c, null, null);
		db.close();

	}
}

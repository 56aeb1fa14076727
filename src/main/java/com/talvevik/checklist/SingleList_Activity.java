/*
 * Shows one checklist, chosen by the listId extra. The header color and icon follow the list type,
 * the name and trip date come from ChecklistDatabase, and a drag-sort list view backed by
 * ItemListAdapter supports reordering, removing and adding items. Edits made in the date and name
 * screen come back through onActivityResult and are written to the database before the header is
 * refreshed. onNewIntent reloads everything for a newly named list when the running instance is
 * reused. Back press asks whether to save only while adapter.hasChanges is set.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleFloatViewManager;

public class SingleList_Activity extends Activity {

	/* DECLARATIONS */

	int listId;
	final int defaultType = 1;
	int type;
	
	boolean keyboardShown = false;
	
	RelativeLayout headerLayout;
	ImageView travelIcon;
	/**
	 * Static, so the current list view and adapter can be reached without a reference to this
	 * instance; onCreate and onNewIntent replace them.
	 */
	static DragSortListView listView;
	RelativeLayout addItemLayout;
	LinearLayout footerLayout;
	ImageView calendarIcon;
	ImageView editListIcon;
	EditText addItemText;
	TextView nameText;
	TextView dateText;
	TextView addItemFocusButton;
	TextView doneEditingButton;
	static ItemListAdapter adapter;



	ChecklistDatabase database;

	Typeface typeface;
	String page;

	/**
	 * Types 1 through 4 each set a header color and an icon; any other value, such as the 0 that
	 * getInt returns for a missing extra, leaves the layout's defaults untouched.
	 */
	private void applyTypeColors() {
		if (type == 1) {
			headerLayout.setBackgroundColor(getResources().getColor(R.color.color_type_1));
			travelIcon.setImageResource(R.drawable.type1);
		}
		else if (type == 2) {
			headerLayout.setBackgroundColor(getResources().getColor(R.color.color_type_2));
			travelIcon.setImageResource(R.drawable.type2);
		}
		else if (type == 3) {
			headerLayout.setBackgroundColor(getResources().getColor(R.color.color_type_3));
			travelIcon.setImageResource(R.drawable.type3);
		}
		else if (type == 4) {
			headerLayout.setBackgroundColor(getResources().getColor(R.color.color_type_4));
			travelIcon.setImageResource(R.drawable.type3);
		}
	}

	/**
	 * The view is looked up again on each call, so this works from onActivityResult and
	 * onNewIntent as well as onCreate, as long as the layout is already set.
	 */
	private void updateNameText() {
		nameText = (TextView) findViewById(R.id.singlelistpage_name);
		nameText.setText(database.getListName(listId));
		nameText.setTypeface(typeface);
	}

	/**
	 * The stored trip date string is wrapped in AlarmTime, which supplies the text shown in the
	 * header.
	 */
	private void updateDateText() {
		dateText = (TextView) findViewById(R.id.singlelistpage_date);
		AlarmTime at = new AlarmTime(database.getListTripDate(listId));
		dateText.setText(at.getDisplayDate());
		dateText.setTypeface(typeface);		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled; a cancelled result leaves name and date
		// unchanged. The new date is turned into its stored string form and saved with the new
		// name, then the header is read back from the database rather than from the extras.
		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {

				int year = data.getExtras().getInt("gYear");
				int month = data.getExtras().getInt("gMonth");
				int day = data.getExtras().getInt("gDay");
				String name = data.getExtras().getString("newName");

				AlarmTime at = new AlarmTime();
				database.updateTripDate(listId, at.toDateString(year, month, day));
				database.renameList(listId, name);

				updateNameText();
				updateDateText();

			}
		}
	}

	@Override
	public void onBackPressed() {
		// With unsaved changes, a dialog offers saving through ConfirmExitListener or leaving
		// through ExitToMainDialogListener; otherwise it goes straight back to Main_Activity.
		if (adapter.hasChanges) {
			// ASK USER FOR SAVING DECISION
			new AlertDialog.Builder(this).setTitle(R.string.saving).setMessage(R.string.do_you_want_to_save).setPositiveButton(R.string.yes, new ConfirmExitListener(this))
					.setNegativeButton(R.string.no, new ExitToMainDialogListener(this)).show();
		}
		else {
			Intent intent = new Intent(this, Main_Activity.class);
			// finish runs before startActivity so this screen leaves the back stack, and the down
			// animations replace the default transition.
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.activity_down1, R.anim.activity_down2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A FrameLayout root wraps the inflated layout so a help overlay can later be stacked on
		// top with addView.
		FrameLayout root = new FrameLayout(getApplicationContext());
		setContentView(root);
		LayoutInflater inflater = getLayoutInflater();
		root.addView(inflater.inflate(R.layout.single_list_layout, null));
		// listId arrives as a String extra and is parsed, so a missing or non-numeric value throws
		// here.
		listId = Integer.parseInt(getIntent().getExtras().getString("listId"));
		page = getIntent().getExtras().getString("page");
		type = getIntent().getExtras().getInt("type");

		headerLayout = (RelativeLayout) findViewById(R.id.singlelistpage_header);
		travelIcon = (ImageView) findViewById(R.id.singlelistpage_travel_icon);
		listView = (DragSortListView) findViewById(R.id.singlelistpage_listview);
		doneEditingButton = (TextView) findViewById(R.id.singlelistpage_done_edditing);
		addItemFocusButton = (TextView) findViewById(R.id.singlelistpage_additem_focus);
		calendarIcon = (ImageView) findViewById(R.id.singlelistpage_calendar);
		editListIcon = (ImageView) findViewById(R.id.singlelistpage_editlisticon);
		addItemLayout = (RelativeLayout) findViewById(R.id.singlelistpage_add_item_layout);
		footerLayout = (LinearLayout) findViewById(R.id.singlelistpage_footer);
		database = new ChecklistDatabase(this);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/WebMitra.ttf");

		addItemText = (EditText) findViewById(R.id.temp_add_item_text);
		addItemText.setOnEditorActionListener(new NewItemEditorListener(this));

		final View activityRootView = findViewById(R.id.singlelistpage_root);
		// The listener receives the root view so it can react each time that view's layout
		// changes.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, activityRootView));

		applyTypeColors();

		/* LIST SHIT */
		adapter = new ItemListAdapter(this, listId, page);

		listView.setAdapter(adapter);
		// Drags start only from the view with id imageView1, and remove gestures are enabled. The
		// controller takes effect only once it is set as the list's touch listener below.
		DragSortController controller = new DragSortController(listView);
		controller.setDragHandleId(R.id.imageView1);
		controller.setRemoveEnabled(true);
		controller.setSortEnabled(true);
		controller.setDragInitMode(DragSortController.ON_DRAG);

		// set FloatView
		SimpleFloatViewManager floatView = new SimpleFloatViewManager(listView);
		floatView.setBackgroundColor(Color.GRAY);

		listView.setFloatViewManager(floatView);
		listView.setOnTouchListener(controller);
		listView.setDragEnabled(true);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

		listView.setDropListener(new ListItemDragListener(this));
		listView.setRemoveListener(new ListItemRemoveListener(this));
		// adding a new item
		addItemFocusButton.setOnClickListener(new ShowKeyboardListener(this));

		updateNameText();
		updateDateText();

		editListIcon.setOnClickListener(new OpenSetDateListener(this));

		
		
		
		listView.setAdapter(adapter);

		// closing soft keyboard after finish editting
		doneEditingButton.setOnClickListener(new SaveChangesListener(this));
		
		
		
		// The help overlay appears only when the stored flag is true and this is list 1; an absent
		// flag counts as false. The flag is cleared before the overlay is added, so it shows at
		// most once.
		SharedPreferences sharedPreferences = getSharedPreferences("com.talvevik.checklist", Context.MODE_PRIVATE);

		boolean firstTime = sharedPreferences.getBoolean("singlelist_firstTime", false);
		if (firstTime && listId == 1) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("singlelist_firstTime", false);
			editor.commit();
			
			View help = inflater.inflate(R.layout.single_list_help, null);			
			root.addView(help);
			
			// Tapping the overlay removes it from the root frame.
			help.setOnClickListener(new RemoveViewListener(this, root, help));
		}



	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Runs when an intent reaches the existing instance, as with the notification's
		// FLAG_ACTIVITY_SINGLE_TOP. The extras onCreate read are re-read, the colors applied, the
		// adapter rebuilt and the header refreshed, so the previous list is not left on screen.
		listId = Integer.parseInt(intent.getExtras().getString("listId"));
		page = intent.getExtras().getString("page");
		type = intent.getExtras().getInt("type");
		super.onNewIntent(intent);
		// show the list the new intent names
		applyTypeColors();
		adapter = new ItemListAdapter(this, listId, page);
		listView.setAdapter(adapter);
		updateNameText();
		updateDateText();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start and stop are reported to EasyTracker in matching lifecycle callbacks, so tracking
		// follows the activity's visibility.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

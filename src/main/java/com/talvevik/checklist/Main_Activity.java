/*
 * Builds the main screen: a drag-sort list of trips backed by TravelListAdapter, with drop and
 * remove listeners, add and logo buttons, and a help overlay on first launch. It then starts an
 * update check and a device report as background tasks. It registers for push messages through
 * GcmRegistrar when no registration id is stored. listView and adapter are static, so they are
 * shared across instances and replaced on each onCreate. fetchUpdateStatus and sendDeviceInfo make
 * blocking HTTP calls, which Android does not allow on the main thread.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.mobeta.android.dslv.DragSortListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Main_Activity extends Activity {
	static DragSortListView listView;
	static TravelListAdapter adapter;

	ChecklistDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The FrameLayout root lets the help overlay be stacked on top of the inflated main
		// layout.
		FrameLayout root = new FrameLayout(getApplicationContext());
		setContentView(root);
		LayoutInflater inflater = getLayoutInflater();
		root.addView(inflater.inflate(R.layout.main_layout, null));

		database = new ChecklistDatabase(this);

		listView = (DragSortListView) findViewById(R.id.mainpage_listview);
		adapter = new TravelListAdapter(this);
		listView.setAdapter(adapter);
		listView.setDropListener(new ListDropListener(this));
		listView.setRemoveListener(new ListRemoveListener(this));

		findViewById(R.id.mainpage_add_list).setOnClickListener(new AddListClickListener(this));
		findViewById(R.id.mainpage_logo).setOnClickListener(new LogoClickListener(this));

		// The overlay appears while getFirstTime returns 1; the flag is set to 0 at once, and the
		// singlelist_firstTime preference is stored as true.
		if (database.getFirstTime() == 1) {
			View help = inflater.inflate(R.layout.main_help, null);
			root.addView(help);
			help.setOnClickListener(new HelpOverlayClickListener(this, root, help));
			database.setFirstTime(0);

			SharedPreferences sharedPreferences = getSharedPreferences("com.talvevik.checklist", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("singlelist_firstTime", true);
			// commit writes the preferences synchronously on this thread.
			editor.commit();
		}

		// If the version code can't be read, 0 is sent to the update check.
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Main_Activity", "version code", e);
		}
		new UpdateCheckTask(this).execute(String.valueOf(versionCode));
		new SendInfoTask(this).execute(Build.MANUFACTURER + " " + Build.MODEL + ", Android "
				+ Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");

		GcmRegistrar registrar = new GcmRegistrar(getApplicationContext(), "com.talvevik.checklist", this);
		// Registration runs only when no id is stored and checkPlayServices returns true.
		if (registrar.getRegistrationId().isEmpty()) {
			if (registrar.checkPlayServices()) {
				registrar.registerInBackground();
			}
		}
	}

	String fetchUpdateStatus(String version) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(
				"http://www.backend-server.example/App/panel/pages/update/check.php?app_name=chamadan&version="
						+ version);
		try {
			HttpResponse response = client.execute(httpget);
			// The trimmed response body is the status; any IOException, including a failed
			// connection, gives "0".
			return EntityUtils.toString(response.getEntity()).trim();
		} catch (IOException e) {
			Log.e("Main_Activity", "update check", e);
			return "0";
		}
	}

	void sendDeviceInfo(String info) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("http://www.backend-server.example/App/panel/pages/device/info.php");
		List<NameValuePair> body = new ArrayList<NameValuePair>();
		body.add(new BasicNameValuePair("app_name", "chamadan"));
		body.add(new BasicNameValuePair("info", info));
		try {
			// The form is URL-encoded as UTF-8, so the device text keeps non-ASCII characters; the
			// response isn't read, and failures are only logged.
			httppost.setEntity(new UrlEncodedFormEntity(body, "UTF-8"));
			client.execute(httppost);
		} catch (IOException e) {
			Log.e("Main_Activity", "device info", e);
		}
	}
}

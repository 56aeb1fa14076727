/*
 * Hosts a WebView and a ProgressDialog and hands this activity to LoadOtherAppsTask, started in
 * onCreate. Back finishes the screen and starts Main_Activity with the upward transition.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class Other_Apps_Activity extends Activity {
	WebView webView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// removes title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before setContentView.
		setContentView(R.layout.other_apps_layout);

		webView = (WebView) findViewById(R.id.other_apps_webview);
		progressDialog = new ProgressDialog(this);

		new LoadOtherAppsTask(this).execute();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Main_Activity.class);
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.activity_up1, R.anim.activity_up2);
	}
}

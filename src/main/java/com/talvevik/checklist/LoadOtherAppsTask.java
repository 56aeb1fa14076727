/*
 * Shows a progress dialog and does no background work; then, on the main thread, it sets up the
 * activity's WebView with JavaScript, cache-first loading and an AppWebViewClient that is given
 * this task, and loads a fixed page.
 */
package com.talvevik.checklist;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.webkit.WebView;

class LoadOtherAppsTask extends AsyncTask<Void, Void, Void> {
	final Other_Apps_Activity activity;

	LoadOtherAppsTask(Other_Apps_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	// the WebView may only be used on the main thread
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onPostExecute(Void result) {
		activity.webView.getSettings().setJavaScriptEnabled(true);
		// Cached content is used even when stale, and the network only when no cached copy exists.
		activity.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		activity.webView
				.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		activity.webView.setWebViewClient(new AppWebViewClient(this));
		activity.webView.loadUrl("http://apps.example/App/#onlyapp");
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog
				.setMessage("در حال دریافت اطلاعات ...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

}

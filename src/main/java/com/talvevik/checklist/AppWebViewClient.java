/*
 * Customises the web view used with LoadOtherAppsTask so that link taps load in place and the
 * task's progress dialog closes once a page has loaded.
 */
package com.talvevik.checklist;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AppWebViewClient extends WebViewClient {
	final LoadOtherAppsTask task;

	AppWebViewClient(LoadOtherAppsTask task) {
		this.task = task;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the URL is handled here, so it opens in this view
		// instead of being passed to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The dialog is reached through the task's activity, so this relies on that dialog having
		// been created before any page finishes.
		task.activity.progressDialog.dismiss();
	}
}

package com.talvevik.checklist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.WebView;

public class Other_Apps_Activity extends Activity {
	WebView webView;
	ProgressDialog progressDialog;
}

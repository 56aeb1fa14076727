/*
 * Shows the about screen: the app name, the installed version name and the about text, all in the
 * bundled WebMitra font, plus a button handled by OpenOtherAppsListener. Back replaces this screen
 * with Main_Activity.
 */
package com.talvevik.checklist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Info_Activity extends Activity {

	TextView appName, appVersion, aboutText;
	Button otherAppsButton;

	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// removes title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView must follow requestWindowFeature, which throws once content has been
		// added.
		setContentView(R.layout.info_layout);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/WebMitra.ttf");

		appName = (TextView) findViewById(R.id.info_app_name);
		appVersion = (TextView) findViewById(R.id.info_app_version);
		aboutText = (TextView) findViewById(R.id.info_about_text);
		otherAppsButton = (Button) findViewById(R.id.info_other_apps_btn);

		appName.setText(R.string.app_name);
		try {
			appVersion.setText("نسخه " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// Failing to find the app's own package stops the screen instead of leaving the
			// version blank.
			throw new RuntimeException("Could not get package name: " + e);
		}

		// UI-FX
		appName.setTypeface(typeface);
		appVersion.setTypeface(typeface);
		aboutText.setTypeface(typeface);
		otherAppsButton.setTypeface(typeface);

		otherAppsButton.setOnClickListener(new OpenOtherAppsListener(this));
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Main_Activity.class);
		// Finishing before starting removes this screen from the back stack; the transition call
		// just after startActivity replaces the default animation.
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.activity_up1, R.anim.activity_up2);
	}
}

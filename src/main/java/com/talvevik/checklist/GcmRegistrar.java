package com.talvevik.checklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

// Helper for GCM support. Usage:
// 1- create an instance of this class
// 2- get an existing id by calling getRegistrationId()
// 3- if it does not exist, call checkPlayServices() to ensure that the device supports it.
// 4- if the device supports gcm, call registerInBackground(); it sends the id to the server and stores it.

public class GcmRegistrar {
	Activity activity;
	String senderId = "YOUR_GCM_SENDER_ID";
	String registrationId;
	static Context appContext;
	GoogleCloudMessaging gcm;
	String prefsName;

	public GcmRegistrar(Context context, String preferenceName, Activity activity)
	{
		this.activity = activity;
		GcmRegistrar.appContext = context;
		this.gcm = GoogleCloudMessaging.getInstance(appContext);
		this.prefsName = preferenceName;
		
	}
	
	// Stores the registration ID and the app version code in the application's
    // {@code SharedPreferences}.
    final void saveRegistrationId(String regid) {
        final SharedPreferences prefs = getGcmPreferences();
        int appVersion = getAppVersion();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regid);
        editor.putInt("1.0", appVersion);
        editor.commit();
    }
    
    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences() {
    	return appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    
    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion() {
        try {
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext);
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            	Log.d("_____________________", "**********");
            	new AlertDialog.Builder(activity)
				.setTitle("Google Play Services")
				.setMessage("برای اینکه بتوانید از تمامی امکانات این اپلیکیشن استفاده کنید باید google play services را به روز رسانی کنید. آیا مایل به اینکار هستید؟")
				.setPositiveButton(R.string.yes, new PositiveClickListener(this))
				.setNegativeButton(R.string.no, new NegativeClickListener(this))
				.show();
            } 
            return false;
        }
        return true;
    }
    
    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */

    public void registerInBackground() {
    	RegisterTask task = new RegisterTask(this);
    	task.execute(null, null, null);   	
    }
    
    /*********************************************************
	 * Check stored registration id
	 *********************************************************/
    public String getRegistrationId()
    {
    	SharedPreferences prefs = getGcmPreferences();
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt("1.0", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            return "";
        }
    	return registrationId;
    }
    
    
    

	/*********************************************************
	 * Send registration id to the application server
	 *********************************************************/
	public void sendRegistrationToServer() {
		SendRegistrationTask task = new SendRegistrationTask(this);
		task.execute(null, null, null);
	}


}

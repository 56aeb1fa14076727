/*
 * Registers the device with Google Cloud Messaging off the main thread, using the sender id held
 * by GcmRegistrar. On success it stores the id in the registrar, starts SendRegistrationTask, and
 * saves the id with the app version; on IOException it returns an error message and saves nothing.
 */
package com.talvevik.checklist;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, Void, String> {
	final GcmRegistrar registrar;

	RegisterTask(GcmRegistrar registrar) {
		this.registrar = registrar;
	}

	protected String registerDevice(Void... params) {
		String msg;
		try {
			if (registrar.gcm == null) {
				registrar.gcm = GoogleCloudMessaging.getInstance(GcmRegistrar.appContext);
			}
			// registrationId has to be assigned before sendRegistrationToServer, because
			// SendRegistrationTask reads it from the registrar.
			registrar.registrationId = registrar.gcm.register(registrar.senderId);
			msg = "Device registered, registration ID=" + registrar.registrationId;

			// Send the registration ID to the server.
			registrar.sendRegistrationToServer();

			// Persist the regID - no need to register again.
			registrar.saveRegistrationId(registrar.registrationId);
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}

	protected void showResult(String res) {
		super.onPostExecute(res);
	}

	@Override
	protected String doInBackground(Void... params) {
		return registerDevice(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

}

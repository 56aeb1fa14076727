/*
 * Posts the GCM registration id and a fixed app name as a UTF-8 form to the backend's register
 * endpoint, on a background thread, and always returns null.
 */
package com.talvevik.checklist;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class SendRegistrationTask extends AsyncTask<Void, Void, Void> {
	final GcmRegistrar registrar;

	SendRegistrationTask(GcmRegistrar registrar) {
		this.registrar = registrar;
	}

	protected Void sendToServer(Void... params) {
		DefaultHttpClient client = new DefaultHttpClient();

		HttpPost httppost = new HttpPost("http://www.backend-server.example/App/panel/pages/gcm/register.php");
		List<NameValuePair> body = new ArrayList<NameValuePair>();
		// RegisterTask assigns registrationId before it starts this task, so the posted value is
		// the id just obtained.
		body.add(new BasicNameValuePair("registration_id", registrar.registrationId));
		body.add(new BasicNameValuePair("app_name", "chamadan"));
		try {
			httppost.setEntity(new UrlEncodedFormEntity(body, "UTF-8"));
			// The response is discarded, and the catches below only print the stack trace, so the
			// caller never learns whether the post succeeded.
			client.execute(httppost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendToServer(params);

	}
}

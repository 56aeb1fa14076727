// Stand-in for Google's GoogleCloudMessaging, which no package registry serves;
// register() checks for Play services and derives a deterministic id from the app and senders.
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;

public class GoogleCloudMessaging {
	private static final Map<Context, GoogleCloudMessaging> INSTANCES = new WeakHashMap<>();

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		synchronized (INSTANCES) {
			GoogleCloudMessaging gcm = INSTANCES.get(app);
			if (gcm == null) {
				gcm = new GoogleCloudMessaging(app);
				INSTANCES.put(app, gcm);
			}
			return gcm;
		}
	}

	/**
	 * This stub builds the id locally, as "APA91" plus the SHA-256 hex of the package and sender
	 * ids, with no network call; the real register asks Google's servers for one.
	 */
	public String register(String... senderIds) throws IOException {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != 0) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
		if (senderIds == null || senderIds.length == 0) {
			throw new IllegalArgumentException("No senderIds");
		}
		String key = context.getPackageName() + ":" + String.join(",", senderIds);
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			StringBuilder id = new StringBuilder("APA91");
			for (byte b : digest) {
				id.append(String.format("%02x", b & 0xff));
			}
			return id.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException("SHA-256 unavailable", e);
		}
	}
}

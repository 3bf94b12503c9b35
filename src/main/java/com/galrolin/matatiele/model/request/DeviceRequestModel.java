/*
 * Request body that pairs a user id with a Firebase token and fills in the device type and API
 * level itself.
 */
package com.galrolin.matatiele.model.request;

import android.os.Build;

public class DeviceRequestModel extends BaseRequestModel {
	private String userid;
	private String firebase_token;
	private String device_type;
	private String os_version;

	public DeviceRequestModel(String firebase_token, String user_id) {
		userid = user_id;
		this.firebase_token = firebase_token;
		// Sends the running device's API level number as a string, not the release name.
		os_version = String.valueOf(Build.VERSION.SDK_INT);
		device_type = "Android";
	}

	public String getFirebase_token() {
		return firebase_token;
	}

	public String getDevice_type() {
		return device_type;
	}

	public String getOs_version() {
		return os_version;
	}


}

/*
 * Registers this device's token with the server until one attempt succeeds. The success listener
 * sets the sent flag, and once it is set later calls return at once. Errors are only logged, so
 * the next call tries again. The token is a random UUID, stored on first use and reused after
 * that; the Volley queue is built on the first send and then kept.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.UUID;

public class DeviceTokenSender {

	public static String serverUrl = "http://localhost:8080/register";
	public static String tokenSentKey = "DEVICE_TOKEN_SENT";

	private final Context context;
	private RequestQueue queue;

	public DeviceTokenSender(Context context) {
		this.context = context;
	}

	/**
	 * Sends the device token, made first when none is kept, until the server has answered.
	 */
	public void send() {
		if (AppHelper.getBooleanPref(context, tokenSentKey))
			return;
		PreferenceStore store = PreferenceStore.getInstance(context);
		String token = store.getString(AppHelper.deviceIdKey);
		// A missing key reads back as an empty string (HelpersTest checks this), so an empty value
		// means no token has been made yet.
		if (token.isEmpty()) {
			token = UUID.randomUUID().toString();
			store.putString(AppHelper.deviceIdKey, token);
		}
		Response.Listener<String> listener = response -> AppHelper.setBooleanPref(context, tokenSentKey, true);
		Response.ErrorListener errorListener = error -> Log.e("DeviceTokenSender", "device token not sent", error);
		if (queue == null)
			queue = Volley.newRequestQueue(context);
		queue.add(new DeviceTokenRequest(this, Request.Method.POST, serverUrl, listener, errorListener, token));
	}
}

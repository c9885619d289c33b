/*
 * Ties each screen to a receiver for connectivity changes. The receiver is made once in onCreate,
 * registered in onResume and unregistered in onPause, so it only hears broadcasts while the screen
 * is in front. onBroadcastReceived sends the device token through this screen's own
 * DeviceTokenSender, and only when AppHelper reports a network.
 */
package legendaryphotoeditor.beachphotoeditor.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import unnamed.ActivityBroadcastReceiver;
import unnamed.AppHelper;
import unnamed.DeviceTokenSender;

/**
 * The five screens: while resumed, connectivity broadcasts have the device token sent.
 */
public class BaseActivity extends Activity {
    private ActivityBroadcastReceiver receiver;
    private DeviceTokenSender sender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ActivityBroadcastReceiver(this);
        sender = new DeviceTokenSender(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // This unregister matches the registration made in onResume; the same receiver is
        // registered again on the next resume.
        unregisterReceiver(receiver);
        super.onPause();
    }

    public void onBroadcastReceived() {
        if (AppHelper.isNetworkAvailable(this))
            sender.send();
    }
}

/*
 * Robolectric tests that follow a screen's connectivity broadcast through DeviceTokenSender to a
 * TokenServer on a free local port. They then read the token and the sent flag back from the app's
 * own preferences. The helpers repoint the static serverUrl, fire the broadcast and drain the main
 * looper. await has to poll because Volley makes the request on its own threads.
 */
package legendaryphotoeditor.beachphotoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.*;
import java.util.function.BooleanSupplier;

import tokenserver.TokenServer;
import unnamed.ActivityBroadcastReceiver;
import unnamed.AppHelper;
import unnamed.DeviceTokenSender;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final TokenServer server = new TokenServer();

    private void startServer() throws Exception {
        // start(0) picks a free port and returns it, so the URL always names the server that is
        // running.
        DeviceTokenSender.serverUrl = "http://127.0.0.1:" + server.start(0) + "/register";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String deviceToken() {
        return PreferenceStore.getInstance(app).getString(AppHelper.deviceIdKey);
    }

    private boolean sent() {
        return AppHelper.getBooleanPref(app, DeviceTokenSender.tokenSentKey);
    }

    private void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches the registered receivers only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 25 ms each, about 5 seconds in all. The main looper is idled on
        // every pass so that Volley's main-thread response callback can run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void start() throws Exception {
        startServer();
        Robolectric.buildActivity(SplashScreen.class).setup();
        connectivityChanged();
        await(this::sent);
        assertEquals(Set.of(deviceToken()), server.tokens("YOUR_APP_ID"));

        // After a success the sent flag makes send return before it queues anything, so a second
        // broadcast leaves the request count at 1.
        connectivityChanged();
        assertEquals(1, server.requests());
    }

    @Test
    public void receiverForwardsToEachScreenOnly() throws Exception {
        startServer();
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        new ActivityBroadcastReceiver().onReceive(app, intent);
        assertEquals("", deviceToken());

        for (Class<? extends Activity> screen : List.of(SplashScreen.class, EnterActivity.class,
                EnterMainActivity.class, ExitActivity.class, SaveShareActivity.class)) {
            // The token is cleared first, so a non-empty value afterwards proves that this
            // screen's broadcast reached send.
            PreferenceStore.getInstance(app).putString(AppHelper.deviceIdKey, "");
            new ActivityBroadcastReceiver(Robolectric.buildActivity(screen).create().get()).onReceive(app, intent);
            assertNotEquals(screen.getSimpleName(), "", deviceToken());
        }
    }

    @Test
    public void sendsNothingOfflineAndRetriesWhenTheServerIsBack() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the availability check fails and send is never called, so no
        // token exists.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        connectivityChanged();
        assertEquals("", deviceToken());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The socket is closed before the request is made, leaving a port with nothing listening.
        // The request therefore fails, and only the error log appears.
        try (ServerSocket closed = new ServerSocket(0)) {
            DeviceTokenSender.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/register";
        }
        connectivityChanged();
        await(() -> !ShadowLog.getLogsForTag("DeviceTokenSender").isEmpty());
        assertFalse(sent());

        // The failure left the sent flag false. A live server and another broadcast then send the
        // token stored by the failed attempt.
        startServer();
        connectivityChanged();
        await(this::sent);
        assertEquals(Set.of(deviceToken()), server.tokens("YOUR_APP_ID"));
    }
}

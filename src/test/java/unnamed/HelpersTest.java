/*
 * Robolectric checks of AppHelper's network, package and boolean-preference helpers, of
 * PreferenceStore's string store and of NotificationHelper's notification setup. Before each
 * network case, the test sets the shadow ConnectivityManager's active network and its separate
 * wifi and mobile entries. The preference cases also show that PreferenceStore and AppHelper write
 * to the same file, the one named by AppHelper.appName.
 */
package unnamed;

import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import legendaryphotoeditor.beachphotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static NetworkInfo network(int type, boolean connected) {
        // Builds a NetworkInfo of the given type whose detailed and coarse states agree, both
        // connected or both disconnected. The subtype of 0 and the availability of true are fixed.
        return ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected ? State.CONNECTED : State.DISCONNECTED);
    }

    /**
     * All three inputs are set on every call, because the shadow keeps them on the shared
     * ConnectivityManager from one case to the next.
     */
    private boolean availableWith(NetworkInfo active, boolean wifi, boolean mobile) {
        ShadowConnectivityManager connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(active);
        connectivity.setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, wifi));
        connectivity.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, mobile));
        return AppHelper.isNetworkAvailable(context);
    }

    @Test
    public void networkIsAvailableOnlyOverConnectedWifiOrMobile() {
        assertTrue(availableWith(network(TYPE_WIFI, true), true, false));
        assertTrue(availableWith(network(TYPE_MOBILE, true), false, true));
        // A null active network means unavailable, even when the wifi and mobile entries are
        // connected.
        assertFalse(availableWith(null, true, true));
        // A connected, active ethernet network still counts as unavailable, so only wifi and
        // mobile qualify.
        assertFalse(availableWith(network(TYPE_ETHERNET, true), false, false));
    }

    @Test
    public void packageIsInstalledOnlyWhenKnown() {
        assertTrue(AppHelper.isPackageInstalled(context, context.getPackageName()));
        assertFalse(AppHelper.isPackageInstalled(context, "no.such.package"));
    }

    @Test
    public void booleanPrefReadsBackAndDefaultsToFalse() {
        AppHelper.setBooleanPref(context, "rated", true);
        assertTrue(AppHelper.getBooleanPref(context, "rated"));
        assertFalse(AppHelper.getBooleanPref(context, "missing"));
        // A null context reads as false rather than throwing.
        assertFalse(AppHelper.getBooleanPref(null, "rated"));
    }

    @Test
    public void preferenceStoreReadsBackInTheFileAppHelperUses() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString("name", "beach");
        assertEquals("beach", store.getString("name"));
        // A missing key reads back as an empty string, not null.
        assertEquals("", store.getString("missing"));

        AppHelper.setBooleanPref(context, "rated", true);
        // Two entries, name from PreferenceStore and rated from AppHelper, show that both classes
        // use the file named by appName.
        assertEquals(2, context.getSharedPreferences(AppHelper.appName, Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void notificationBuildsOnItsChannelWithBigViewOnlyWhenGiven() {
        String channel = "legendaryphotoeditor.beachphotoeditor.ONE";
        NotificationHelper helper = new NotificationHelper(context);
        // Constructing the helper is enough to create the channel.
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel(channel));

        RemoteViews small = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
        RemoteViews big = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_2);
        Notification plain = helper.buildNotification(small, null, null, null).build();
        assertEquals(channel, plain.getChannelId());
        assertEquals(R.mipmap.download, plain.getSmallIcon().getResId());
        assertEquals(AppHelper.appName, plain.tickerText);
        assertEquals(Notification.FLAG_AUTO_CANCEL, plain.flags & Notification.FLAG_AUTO_CANCEL);
        // When no big view is passed, none is set; the next case checks that a given big view is
        // kept as the very same object.
        assertNull(plain.bigContentView);

        assertSame(big, helper.buildNotification(small, big, null, null).build().bigContentView);
    }
}

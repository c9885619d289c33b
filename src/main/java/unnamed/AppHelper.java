/*
 * Static helpers shared across the app: a connectivity check, an installed-package check, and
 * boolean flags kept in private shared preferences named by the app_name string. It also holds
 * public static fields that any caller can read or replace.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import legendaryphotoeditor.beachphotoeditor.R;

public class AppHelper {

	public static Bitmap bitmap = null;
	public static String text, context_text;
	public static String deviceIdKey = "DEVICE_ID";

	public static ArrayList<ListItem> pendingItems = new ArrayList<ListItem>();
	public static ArrayList<ListItem> historyItems = new ArrayList<ListItem>();
	public static String appName = "Beach Photo Editor";
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=legendaryphotoeditor.beachphotoeditor";
	
	/**
	 * Returns true only when an active network exists and the Wi-Fi or mobile network reports
	 * connected or connecting; an active network of another type yields false.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            NetworkInfo ni_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo ni_mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            
            if ((ni_mobile != null && ni_mobile.isConnectedOrConnecting()) || (ni_wifi != null && ni_wifi.isConnectedOrConnecting()))
                return true;
            else
                return false;     
        }         
        return false; 
    }
	
	/**
	 * Asks the package manager for the application's info; a NameNotFoundException means the
	 * package is absent and gives false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 *
	 * Read boolean from prefs.
	 *
	 */
	public static boolean getBooleanPref(Context context, String key) {
		// A null context reads as false, the same result as a key that was never written.
		if (context != null)
		{
			SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
			return settings.getBoolean(key, false);
		}
		else {
			return false;
		}

	}
	
	/**
	 *
	 * Write boolean to prefs.
	 *
	 */
	public static void setBooleanPref(Context context, String key,
			boolean value) {
		SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		// The context must be non-null here, since there is no null check; commit writes
		// synchronously, so a following getBooleanPref sees the new value.
		editor.commit();
	}
	
}

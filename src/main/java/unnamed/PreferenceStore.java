/*
 * Process-wide singleton that stores strings in private shared preferences named by app_name. Each
 * getInstance call replaces the stored context and name, so reads and writes use the latest
 * context passed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import legendaryphotoeditor.beachphotoeditor.R;

public class PreferenceStore {

	private static PreferenceStore instance;
	private static Context ctxt;
	public static String prefsName;
	
	public static PreferenceStore getInstance(Context c) { 
		ctxt = c;
		prefsName = c.getString(R.string.app_name);
	    if (instance == null) {
	    	instance = new PreferenceStore();
	    }
		return instance;
	}
	
	/**
	 * A missing key reads as an empty string.
	 */
	public String getString(String key) { 
		if (ctxt != null)
		{
			SharedPreferences settings = ctxt.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			return settings.getString(key, "");
		}
		else
			return "";		
	}
	
	public void putString(String key, String value) {
		SharedPreferences settings = ctxt.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
}

/*
 * Forwards every received broadcast to the context passed in at construction. If that context is
 * one of five known screen types, its onBroadcastReceived is called; any other context, or none,
 * is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import legendaryphotoeditor.beachphotoeditor.activity.EnterActivity;
import legendaryphotoeditor.beachphotoeditor.activity.EnterMainActivity;
import legendaryphotoeditor.beachphotoeditor.activity.ExitActivity;
import legendaryphotoeditor.beachphotoeditor.activity.SaveShareActivity;
import legendaryphotoeditor.beachphotoeditor.activity.SplashScreen;

public class ActivityBroadcastReceiver extends BaseBroadcastReceiver {
	Context ctx;

	public ActivityBroadcastReceiver() {
	}

	/**
	 * Keeps the context that onReceive dispatches to; the no-argument constructor leaves it null,
	 * so every check fails and nothing happens.
	 */
	public ActivityBroadcastReceiver(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ctx instanceof SplashScreen)
			((SplashScreen)ctx).onBroadcastReceived();

		if (ctx instanceof EnterActivity)
			((EnterActivity)this.ctx).onBroadcastReceived();

		if (ctx instanceof EnterMainActivity)
			((EnterMainActivity)this.ctx).onBroadcastReceived();

		if (ctx instanceof ExitActivity)
			((ExitActivity)this.ctx).onBroadcastReceived();

		if (ctx instanceof SaveShareActivity)
			((SaveShareActivity)this.ctx).onBroadcastReceived();
	}

}

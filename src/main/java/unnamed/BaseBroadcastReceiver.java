/*
 * Abstract BroadcastReceiver with no members; concrete subclasses must still implement onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
}

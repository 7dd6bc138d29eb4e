/*
 * Holds the default notification sound URI as a string, read once at class load.
 */
package app.ui;

import android.media.RingtoneManager;

public class RingtoneDefaults {
    public static String defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
}

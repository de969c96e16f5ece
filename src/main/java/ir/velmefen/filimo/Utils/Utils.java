/*
 * Holds two static helpers that read device state through a Context: one asks the package manager
 * whether a package is installed, the other reads a boolean flag from private shared preferences.
 */
package ir.velmefen.filimo.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    // The purchase of a subscription stores its state here; nothing in this project does.
    public static final String PREFS = "subscription";
    public static final String SUBSCRIBED = "SUBSCRIBED";

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is turned into
     * false.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkSUBSCRIBED(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(SUBSCRIBED, false);
    }
}

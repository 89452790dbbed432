/*
 * Small static helpers for a network check and for short toast messages.
 */
package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public final class Utils {
    /**
     * With no active network the result is false.
     */
    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a fixed short toast that gives no detail of the cause.
     */
    public static void showVoiceError(Context context) {
        showMessage(context, "Speech input is not available");
    }
}

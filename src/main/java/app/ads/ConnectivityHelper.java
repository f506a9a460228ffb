package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.NetworkOnMainThreadException;

import java.net.InetAddress;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConnectivityHelper
{
    public static ProgressDialog progressDialog;

    /**
     * Returns true only when an active network is connected and a DNS lookup of a public host
     * returns an address. Every other path returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean cond = false;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            cond = true;
        }

        if (cond) {
            try {
                InetAddress[] i = { null };
                DnsLookupTask dlt = new DnsLookupTask();
                try {
                    // get() blocks the caller, often the main thread, for at most three seconds,
                    // below the five that make Android report the app as not responding. An
                    // interrupted, failed or slower lookup leaves the slot null, which counts as
                    // offline.
                    i[0] = dlt.execute("www.google.com").get(3, TimeUnit.SECONDS);
                }catch (InterruptedException | ExecutionException | TimeoutException ignored) {}
                // a lookup that yields no address counts as offline
                cond = i[0] == null || (i[0]).equals("");
                return !cond;
            }catch (NetworkOnMainThreadException nme) {
                // When this exception is caught, the method falls through to return false.
                nme.printStackTrace();
            }
        }
        return false;
    }

    @SuppressWarnings("SameParameterValue")
    public static void showProgressDialog(Context context, String msg) {

        // The dialog is shown only for an Activity that is not finishing. Otherwise progressDialog
        // keeps its earlier value.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, "", msg, true);
            progressDialog.setIcon(null);
            progressDialog.setCancelable(false);
        }
    }
}

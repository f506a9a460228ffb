/*
 * Resolves the host name given as the first execute argument to an InetAddress on the AsyncTask
 * worker thread; with no arguments, params[0] throws.
 */
package app.ads;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsLookupTask extends AsyncTask<String, Void, InetAddress> {
    @Override
    public final InetAddress doInBackground(String... params) {
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(params[0]);

        } catch (UnknownHostException e) {
            // an unresolvable host yields null
        }
        return inetAddress;
    }


}

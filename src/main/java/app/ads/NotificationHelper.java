/*
 * Builds and posts a notification from a push payload's title, body and optional image URL.
 * showNotification downloads the image first, on the calling thread, and uses a big-picture style
 * when that works, else an inbox style holding the body as one line. Tapping opens MainActivity,
 * and every call posts under the fixed id 200, so a new notification replaces the one still shown.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import push.NotificationPayload;
import us.elderex.text.MainActivity;
import us.elderex.text.R;

public class NotificationHelper {
  public final Context context;
  public NotificationHelper(Context context) {
    this.context = context;
  }
  public final void showNotification(NotificationPayload pl) {

    String messageBody = pl.body;
    String messageTitle = pl.title;
    String imgUrl = pl.imageUrl;



    Bitmap bmp = null;
    // A failed download leaves bmp null, which selects the text-only layout below.
    if(imgUrl != null) {
      try {
        URL url = new URL(imgUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream input = connection.getInputStream();
        bmp = BitmapFactory.decodeStream(input);
        input.close();
        connection.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }


    Intent resultIntent;

    resultIntent = new Intent(context, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new one above
    // it.
    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

    // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 before this one is
    // made.
    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
            resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

    Notification ntf;
    NotificationCompat.Builder dd;

    // The channel id matches the channel created below; on API 26 and later a notification is
    // shown only in an existing channel.
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "myChannel");
      if (bmp == null) {
        NotificationCompat.InboxStyle bigStyle = new NotificationCompat.InboxStyle();

        if (messageBody != null) {
          bigStyle.addLine(messageBody);
        }
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setTicker(messageTitle);
        mBuilder.setWhen(0);
         dd= mBuilder.setAutoCancel(true).setContentTitle(messageTitle).setContentIntent(resultPendingIntent).setStyle(bigStyle);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
          dd.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher)).setContentText(messageBody);
         ntf = dd.build();
      }
      else {
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
        pictureStyle.setBigContentTitle(messageTitle);
        if (messageBody != null) {
          // The body is parsed as HTML and flattened to plain text for the summary, so tags are
          // dropped.
          Spanned sp = Html.fromHtml(messageBody);
          pictureStyle.setSummaryText(sp.toString());
        }
        pictureStyle.bigPicture(bmp);

        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setTicker(messageTitle);
        mBuilder.setWhen(0);
        dd = mBuilder.setAutoCancel(true).setContentTitle(messageTitle).setContentIntent(resultPendingIntent).setStyle(pictureStyle);

        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
         dd.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setContentText(messageBody);
         ntf = dd.build();
      }
    NotificationManager mNotifyMgr =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating a channel with an existing id does not add a second one, so this can run on every
      // call.
      NotificationChannel notificationChannel = new NotificationChannel("myChannel", "myChannelName", NotificationManager.IMPORTANCE_DEFAULT);
      mNotifyMgr.createNotificationChannel(notificationChannel);
    }

    mNotifyMgr.notify(200, ntf);

  }
}

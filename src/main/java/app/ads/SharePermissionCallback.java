/*
 * Handles the storage permission result for sharing an image below API 30: on grant it passes the
 * stored context, activity and bitmap to ShareHelper.shareImageToWhatsapp, and on denial it shows
 * the permission-denied toast.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

import us.elderex.text.R;

public class SharePermissionCallback extends PermissionHandler {
  public final  Context context;
  public final Activity activity;
  public final String text;
  public final Bitmap bitmap;

  public SharePermissionCallback(Context ctx,Activity activity,Bitmap bitmap)

  {
    this.context = ctx;
    this.activity = activity;
    // With empty text, the shared caption holds only the download note that shareImageToWhatsapp
    // appends.
    this.text = "";
    this.bitmap = bitmap;
  }
  @Override
  public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    Toast.makeText(context,context.getString(R.string.note_permission_denied),Toast.LENGTH_SHORT).show();

  }

  @Override
  public void onGranted() {
    ShareHelper.shareImageToWhatsapp(context,activity,text,bitmap);
  }
}

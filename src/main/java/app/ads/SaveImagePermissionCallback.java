/*
 * Permission result handler for saving an image below API 30: on grant it shows the loaded
 * StartApp ad and defers the save to SaveImageAdListener until the video completes, or saves at
 * once when no ad is loaded; denial only shows a toast.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

public class SaveImagePermissionCallback extends PermissionHandler {

  public final Context context;
  public final Bitmap bitmap;
  public SaveImagePermissionCallback(Context ctx,Bitmap bitmapobj)
  {
    context = ctx;
    bitmap = bitmapobj;
  }
  @Override
  public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    Toast.makeText(context,"Denied",Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onGranted() {
    if( AdManager.startAppAd != null){
      AdManager.startAppAd.showAd();
      AdManager.startAppAd.setVideoListener(new SaveImageAdListener(SaveImagePermissionCallback.this));
    }
    else {
      ContentActions.saveImage(context, bitmap);
    }
  }
}

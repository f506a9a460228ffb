/*
 * Starts share intents for text and images. Text goes through a chooser, either to any app or
 * limited to the com.whatsapp package. Images are first written as JPEG to one fixed file in the
 * external cache and handed out as a FileProvider content URI. shareImage asks for storage
 * permissions below API 30 and lets SharePermissionCallback share after the grant; from API 30 it
 * shares straight away.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.AppGlobals;
import us.elderex.text.R;

// various share helpers, from whatsapp to normal sharing
public final class ShareHelper {

    public static void shareText(Activity a, String to_share) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String path = "".replace("file://", "");
        share.putExtra(Intent.EXTRA_SUBJECT, a.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, to_share);
        share.setType("image/jpeg"); // "image/jpeg" is nice if i pass files

        if (path.isEmpty()) { // no path to image? put only text
            share.setType("text/plain");
        }
        else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }
        a.startActivity(Intent.createChooser(share, "Share"));
        // One second after the chooser opens, ShareContextResetTask shows the interstitial with
        // the application context just stored in AppGlobals.
        AppGlobals.context = a.getApplicationContext();
        new Handler().postDelayed(new ShareContextResetTask(), 1000);

    }

    public static void shareWhatsappText(Activity a, String to_share) {
        a.getPackageManager();

        String path="";
        if(Build.VERSION.SDK_INT >= 30) {
            path = "";
        }
        else
        {
            path = "".replace("file://", "");
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        if (path.isEmpty()) { // no path to image? put only text
            i.setType("text/plain");
        }
        else {
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }

        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT, to_share);
        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        a.startActivity(Intent.createChooser(i,"Watsapp Share"));
    }

    public static void shareImageToWhatsapp(Context context, Activity a, String to_share,Bitmap imga){

        // Each share overwrites the same washare.jpg, so only the latest image is kept there.
        File path = new File(context.getExternalCacheDir(), "washare.jpg");

        try {
            FileOutputStream stream = new FileOutputStream(path);
            imga.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The authority is the package name plus ".provider", which must match the app's declared
        // FileProvider; the content URI lets the receiving app read the cache file.
        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", path);
        // The text gets two newlines, the download note and a store link built from this package
        // name.
        to_share += "\n\n" + a.getString(R.string.note_share_and_download) +"  http://play.google.com/store/apps/details?id=" + a.getPackageName();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, photoURI);
        // send it to whatsapp only
        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT, to_share);
        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        a.startActivity(Intent.createChooser(i,"Whatsapp Share"));
    }

    public static void shareImage(Context ctx, Activity a, Bitmap image) {

        // From API 30 the image is shared without a permission request; the cache directory it
        // writes to needs none.
        if(Build.VERSION.SDK_INT >= 30) {
            ShareHelper.shareImageToWhatsapp(ctx,a,"", image);
        } else {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            String rationale = ctx.getString(R.string.note_permission_required);
            Permissions.Options options = new Permissions.Options();
            options.setRationaleDialogTitle(ctx.getString(R.string.note_info));
            // A permanently denied permission sends the user on to the app settings dialog.
            options.sendDontAskAgainToSettings(true);
            options.setSettingsDialogTitle(ctx.getString(R.string.note_warning));
            PermissionHandler callback = new SharePermissionCallback(ctx,a,image);
            Permissions.check(a, perms, rationale, options, callback);
        }
    }
}

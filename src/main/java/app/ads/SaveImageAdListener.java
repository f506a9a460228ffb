/*
 * When the StartApp video ad finishes, reloads the reward ad, then saves the bitmap held by the
 * permission callback using that callback's context.
 */
package app.ads;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class SaveImageAdListener implements VideoListener {
  public final SaveImagePermissionCallback  callbackobj;

  public SaveImageAdListener(SaveImagePermissionCallback object)
  {
    callbackobj = object;
  }


  @Override
  public void onVideoCompleted() {
    AdManager.loadStartAppRewardAd(callbackobj.context);
    ContentActions.saveImage(callbackobj.context, callbackobj.bitmap);
  }}

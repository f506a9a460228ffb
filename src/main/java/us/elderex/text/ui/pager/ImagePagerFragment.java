/*
 * Full-screen pager over the shared AppGlobals.items JSON array, showing each item either as text
 * on a random background color or as an image loaded through Universal Image Loader. onCreateView
 * builds the pager and may flip the item order once for right-to-left sliding. It then registers a
 * page listener that counts scroll-state changes to show interstitial ads and, on each page
 * selection, rebuilds the options menu's actions for that item. onCreateOptionsMenu stores the
 * menu and replays onPageSelected for the current page, since the listener reads the menu and
 * needs it set first. The action listeners receive this fragment and read its context, activity,
 * dbHelper and appId.
 */
package us.elderex.text.ui.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.elderex.text.R;

import app.ui.AppGlobals;
import app.ui.BaseFragment;
import app.ads.AdManager;
import app.ads.ConnectivityHelper;
import touch.ScreenTouchListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePagerFragment extends BaseFragment {

    /**
     * Start page used when the arguments hold no IMAGE_POSITION; the static block sets it to 0.
     */
    public static final int DEFAULT_POSITION;

    public ViewPager pager;
    /**
     * Counts scroll-state changes, starting at 1; an interstitial is queued each time it reaches a
     * multiple of inter_ad_lap.
     */
    public Integer pageChangeCount = 1;

    /**
     * Index into AppGlobals.items of the last selected page, written by onPageSelected.
     */
    public Integer currentPosition;

    /**
     * This is set only for the appcompat MenuBuilder menu type. The page callback reads items from it, so
     * it must be set before the first page change.
     */
    public Menu menu;

    /**
     * Inflates pager_menu. For a MenuBuilder menu it also applies the PagerMenu style, shows icons
     * in the overflow, stores the menu and replays page selection; other menu types are only
     * inflated.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pager_menu, menu);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            // With force set to true, applyStyle overwrites attributes already in the theme, so
            // the PagerMenu values win.
            m.getContext().getTheme().applyStyle(R.style.PagerMenu, true);
            m.setOptionalIconsVisible(true);
            this.menu = menu;
            // The pager shows its first page before any listener is told, so the listener sets
            // that page's actions here, once the menu exists.
            if (pager != null && pager.mOnPageChangeListeners != null) {
                for (ViewPager.OnPageChangeListener listener : pager.mOnPageChangeListeners) {
                    listener.onPageSelected(pager.getCurrentItem());
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this key in the arguments, DEFAULT_POSITION 0 opens the first item.
        final int position = mArguments.getInt("us.elderex.text.universalimageloader.IMAGE_POSITION", DEFAULT_POSITION);

        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        pager = rootView.findViewById(R.id.pager);

        // Reverse the item order for right-to-left sliding
        if (getResources().getInteger(R.integer.is_urdu_slide) == 1 && !mArguments.getBoolean("us.elderex.text.ITEMS_REVERSED")) {
            // The flipped list replaces AppGlobals.items for every reader. The arguments record
            // it, so a view created again for this fragment doesn't flip it back.
            JSONArray flipped = new JSONArray();
            // Copies from the last index down, so items [a, b, c] become [c, b, a]; an item that
            // fails to read is skipped, and the new array is one shorter for each.
            for (int i = AppGlobals.items.length() - 1; i >= 0 ; i--) {
                try {
                    flipped.put(AppGlobals.items.getJSONObject(i));
                } catch (JSONException ignore) {
                }
            }
            AppGlobals.items = flipped;
            mArguments.putBoolean("us.elderex.text.ITEMS_REVERSED", true);
        }

        // The adapter reads AppGlobals.items, so it is set only after any flip above.
        pager.setAdapter(new ImagePagerAdapter(getContext(), getActivity()));
        // Called after setAdapter, so the index maps onto the current, possibly flipped, list.
        pager.setCurrentItem(position);
        // A rewarded ad starts loading as the pager opens, ahead of the apply action that shows
        // it.
        AdManager.loadRewardedAd(context);
        // The listener reads menu, context, dbHelper and appId from this fragment at call time,
        // not when it is created.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged() {
                // Starting from 1 with inter_ad_lap 3, the count reaches 3 on the second change
                // and 6 on the fifth, so the first ad comes one change early and later ones every
                // third change. Each shows the note dialog and posts ShowAdRunnable, which
                // dismisses it and shows the ad 500 ms later.
                pageChangeCount++;
                if (pageChangeCount % getResources().getInteger(R.integer.inter_ad_lap) == 0) {
                    ConnectivityHelper.showProgressDialog(context, context.getString(R.string.note_inter_ad));
                    new Handler().postDelayed(new ShowAdRunnable(ImagePagerFragment.this), 500);
                }

                if (AdManager.interstitialAd == null)
                    AdManager.loadRewardedAd(context);
            }

            @Override
            public final void onPageScrolled() {
            }

            // Rebuilds the menu for page i: it stores the position, hides the type-specific
            // actions, then reads src, description and description2 from the item and shows each
            // action whose is_allowed resource is above zero.
            @Override
            public final void onPageSelected(int i) {
                currentPosition = i;
                MenuItem copy = menu.findItem(R.id.copy);
                MenuItem share = menu.findItem(R.id.share);
                MenuItem watsapp = menu.findItem(R.id.watsapp);
                MenuItem wallpaper = menu.findItem(R.id.wallpaper);
                MenuItem save = menu.findItem(R.id.save);
                MenuItem apply = menu.findItem(R.id.apply);
                MenuItem favorite = menu.findItem(R.id.favorite);
                // Actions of one page type are hidden first, so a text page drops an earlier image
                // page's wallpaper and save, and an image page drops copy.
                copy.setVisible(false);
                wallpaper.setVisible(false);
                save.setVisible(false);

                // Share, watsapp, apply and favorite are not hidden above, so once shown they stay
                // visible; each selection only replaces their click listeners.
                try {
                    JSONObject jsonObject = AppGlobals.items.getJSONObject(currentPosition);

                    // getString throws JSONException when a key is missing, which skips the rest
                    // of this page's menu setup after the hiding above.
                    String imgSrc = jsonObject.getString("src");
                    String text = jsonObject.getString("description");
                    String fileName = jsonObject.getString("description2");

                    // An empty src marks a text item; any other value is taken as an image URI.
                    if (imgSrc.isEmpty()) {
                        if (context.getResources().getInteger(R.integer.is_allowed_copy) > 0) {
                            copy.setVisible(true);
                            copy.setOnMenuItemClickListener(new CopyTextClickListener(ImagePagerFragment.this, text));
                        }
                        if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                            share.setVisible(true);
                            share.setOnMenuItemClickListener(new ShareTextClickListener(ImagePagerFragment.this, text));
                        }
                        if(context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0){
                            watsapp.setVisible(true);
                            watsapp.setOnMenuItemClickListener(new WhatsappTextClickListener(ImagePagerFragment.this, text));
                        }
                    } else {
                        // loadImageSync returns only once the bitmap is loaded, so this callback
                        // waits on it each time an image page is selected; the same bitmap goes to
                        // every image action below.
                        Bitmap source = ImageLoader.getInstance().loadImageSync(jsonObject.getString("src"));

                        if (context.getResources().getInteger(R.integer.is_allowed_wallpaper) > 0) {
                            wallpaper.setVisible(true);
                            wallpaper.setOnMenuItemClickListener(new PermissionNoteClickListener(ImagePagerFragment.this, source));
                        }
                        if (context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                            watsapp.setVisible(true);
                            watsapp.setOnMenuItemClickListener(new WhatsappImageClickListener(ImagePagerFragment.this, source));
                        }
                        if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                            share.setVisible(true);
                            share.setOnMenuItemClickListener(new ShareImagePermissionListener(ImagePagerFragment.this, text, source));
                        }
                        // Save is offered only while the storage is mounted and writable.
                        if(context.getResources().getInteger(R.integer.is_allowed_save) > 0 &&
                                (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                                        !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState()))){
                            save.setVisible(true);
                            save.setOnMenuItemClickListener(new SaveImageClickListener(ImagePagerFragment.this, source));
                        }
                    }

                    // Apply is offered for both text and image items.
                    if (context.getResources().getInteger(R.integer.is_allowed_apply) > 0) {
                        apply.setVisible(true);
                        apply.setOnMenuItemClickListener(new ApplyClickListener(ImagePagerFragment.this, fileName, text));
                    }

                    if(context.getResources().getInteger(R.integer.is_allowed_favorite) > 0) {
                        favorite.setVisible(true);
                        // The item counts as a favorite when dbHelper finds at least one row for
                        // this appId and item_id; a missing item_id throws and skips the favorite
                        // setup.
                        boolean isFavInitial = dbHelper.countFavorites(appId, jsonObject.getInt("item_id")) > 0;
                        // A favorited item shows option_fav_inactive and any other shows
                        // option_fav_active, the same mapping FavoriteClickListener keeps when it
                        // flips the state.
                        if(isFavInitial)
                            favorite.setIcon(context.getResources().getDrawable(R.drawable.option_fav_inactive));
                        else
                            favorite.setIcon(context.getResources().getDrawable(R.drawable.option_fav_active));
                        // Each selection makes a new array from the database count, so flips from
                        // an earlier visit to this page don't carry over.
                        final boolean[] isFavorite = {isFavInitial};
                        favorite.setOnMenuItemClickListener(new FavoriteClickListener(ImagePagerFragment.this, jsonObject, isFavorite, favorite));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Register the page change listener on the pager
        if (pager.mOnPageChangeListeners == null) {
            pager.mOnPageChangeListeners = new ArrayList<>();
        }
        pager.mOnPageChangeListeners.add(pageChangeListener);
        // Enable the options menu and refresh it when the fragment is visible
        if (!mHasMenu) {
            mHasMenu = true;
            if (isAdded() && !isHidden()) {
                mHost.onSupportInvalidateOptionsMenu();
            }
        }
        return rootView;
    }

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Builds one page view for each item of AppGlobals.items, as text or as an image, with display
     * options shared by every image.
     */
    public final class ImagePagerAdapter extends PagerAdapter {
        public final LayoutInflater inflater;
        public final Activity activity;
        public final DisplayImageOptions imageOptions;

        public ImagePagerAdapter(Context context, FragmentActivity fa) {
            inflater = LayoutInflater.from(context);
            this.activity = fa;

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.mipmap.ic_empty);
            builder.showImageOnFail(R.mipmap.ic_error);
            // The image view is cleared before each load, so it shows no stale bitmap while the
            // new one loads.
            builder.resetViewBeforeLoading(true);
            builder.cacheOnDisk(true);
            builder.delayBeforeLoading(5);
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, so a 1080x1920 image
            // takes about 4 MB instead of 8 MB, with no alpha.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.considerExifParams(true);
            builder.displayer(new SimpleBitmapDisplayer());
            imageOptions = builder.build();
        }

        @Override
        public final void destroyItem(ViewGroup container, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            // Read from AppGlobals.items on each call, so the count follows the flipped array.
            return AppGlobals.items.length();
        }

        @Override
        public final View instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            TextView textView = imageLayout.findViewById(R.id.text);
            ProgressBar spinner = imageLayout.findViewById(R.id.loading);
            // Both views start hidden and only the one matching the item type is shown; on a JSON
            // error both stay hidden.
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            JSONObject jsonObject;
            String imgSrc;
            String text;

            try {
                jsonObject = AppGlobals.items.getJSONObject(position);
                imgSrc = jsonObject.getString("src");
                text = jsonObject.getString("description");

                if (imgSrc.isEmpty()) {
                    textView.setText(text);
                    int[] androidColors = activity.getResources().getIntArray(R.array.androidcolors);
                    // nextInt(length) picks an index from 0 to length - 1, so a text page gets a
                    // random androidcolors entry each time it is built; the array must not be
                    // empty, since nextInt(0) throws.
                    int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
                    imageLayout.setBackgroundColor(randomAndroidColor);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    // Touch handling is attached now, and again by ImageLoadListener when loading
                    // completes.
                    imageView.setOnTouchListener(new ScreenTouchListener(imageView.getContext()));
                    // ImageLoadListener drives this page's spinner; the trailing null means no
                    // progress listener.
                    ImageLoader.getInstance().displayImage(imgSrc, new ImageViewAware(imageView), imageOptions, new ImageLoadListener(spinner, imageView), null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Added at index 0 of the container and returned as the key object that
            // isViewFromObject compares.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as its key.
            return view.equals(object);
        }

        @Override
        public final void startUpdate() {
        }

        @Override
        public final void finishUpdate() {
        }
    }
}

/*
 * Full-screen pager over the shared AppGlobals.items list, where each entry is either an image
 * page (non-empty src) or a text page (the description on a random color). onCreateView reads the
 * start position, may reverse the shared list, installs the adapter and registers a PagerContext
 * as a page listener. onCreateOptionsMenu then inflates the menu and replays the current page to
 * every listener. Each page selection works out which menu actions show, and binds them to
 * listener objects that hold the PagerContext and reach the fragment through it. The adapter also
 * shows an interstitial ad every fixed number of pages.
 */
package us.elderex.text.ui.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ads.AdManager;
import app.ui.AppGlobals;
import app.ui.BaseFragment;
import us.elderex.text.R;

public class ImagePagerFragment extends BaseFragment {

    /**
     * Start page used when the arguments carry no position.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView; onCreateOptionsMenu checks it for null because the menu can be built
     * before the view.
     */
    public ViewPager pager;

    /**
     * Last position passed to onPageSelected; null until a page has been selected.
     */
    public Integer selectedPosition;
    /**
     * Stored by onCreateOptionsMenu. onPageSelected looks up every item here, so it has to run
     * only after this field is set.
     */
    public Menu menu;

    @SuppressLint("RestrictedApi")
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu holds the copy, share, watsapp, wallpaper, save, favorite and apply
        // items that onPageSelected shows, hides and binds.
        inflater.inflate(R.menu.pager_menu, menu);

        // Only a MenuBuilder allows optional icons and a style on its context. With any other Menu
        // the field stays unset and no replay happens.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            // Force true makes the PagerMenu style override matching attributes already in the
            // theme.
            m.getContext().getTheme().applyStyle(R.style.PagerMenu, true);
            m.setOptionalIconsVisible(true);
            this.menu = menu;
            // The pager shows its first page before any listener is told, so the listener sets
            // that page's actions here, once the menu exists.
            if (pager != null && pager.mOnPageChangeListeners != null) {
                for (ViewPager.OnPageChangeListener listener : pager.mOnPageChangeListeners) {
                    // Every registered listener receives the current page, not only the
                    // PagerContext added in onCreateView.
                    listener.onPageSelected(pager.getCurrentItem());
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The index is applied after any reversal below. With 5 items and reversal on, position 0
        // opens the entry that was last before reversing.
        final int position = mArguments.getInt("us.elderex.text.universalimageloader.IMAGE_POSITION", DEFAULT_INDEX);

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fr_image_pager, container, false);
        pager = (ViewPager) view.findViewById(R.id.pager);

        // When the resource is 1, the shared list is replaced by a reversed copy, so every other
        // reader of AppGlobals.items sees the new order. Entries that fail to read are dropped, so
        // 3 items with one unreadable become 2. The arguments record the reversal, so a view
        // created again for this fragment doesn't reverse the list back.
        if (getResources().getInteger(R.integer.is_urdu_slide) == 1 && !mArguments.getBoolean("us.elderex.text.ITEMS_REVERSED")) {
            JSONArray reversedArray = new JSONArray();
            for (int i = AppGlobals.items.length() - 1; i >= 0; --i) {
                try {
                    reversedArray.put(AppGlobals.items.getJSONObject(i));
                } catch (JSONException e) {
                }
            }
            AppGlobals.items = reversedArray;
            mArguments.putBoolean("us.elderex.text.ITEMS_REVERSED", true);
        }

        // The adapter reads AppGlobals.items on each count and page, so it has to be installed
        // after the list has been reversed.
        pager.setAdapter(new ImagePagerAdapter(getContext(), getActivity()));
        // This call comes after setAdapter, because a pager without an adapter has no pages and
        // ignores the move.
        pager.setCurrentItem(position);

        // Starts loading a rewarded ad early, since the apply action shows one.
        AdManager.loadRewardedAd(context);

        // One PagerContext per created view; it is also the holder passed to every menu listener
        // it creates.
        PagerContext pageListener = new PagerContext();
        // Register the listener straight in the pager's listener list
        if (pager.mOnPageChangeListeners == null) {
            pager.mOnPageChangeListeners = new ArrayList<>();
        }
        pager.mOnPageChangeListeners.add(pageListener);

        // Turn on the options menu and refresh it when the fragment is already shown
        if (!mHasMenu) {
            mHasMenu = true;
            if (isAdded() && !isHidden()) {
                // Rebuilding the options menu calls onCreateOptionsMenu, which replays the current
                // page to this listener.
                mHost.onSupportInvalidateOptionsMenu();
            }
        }

        return view;
    }

    /**
     * Page listener and shared holder for menu actions. The listeners read the fragment's context,
     * activity, database helper and app id through its fragment field.
     */
    public final class PagerContext implements ViewPager.OnPageChangeListener {
        public final ImagePagerFragment fragment = ImagePagerFragment.this;

        @Override
        public final void onPageScrolled() {
        }

        /**
         * Reloads only while no rewarded ad is held, so repeated swipes do not start extra loads.
         */
        @Override
        public final void onPageScrollStateChanged() {
            if (AdManager.rewardedAd == null) {
                AdManager.loadRewardedAd(context);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            selectedPosition = position;

            // Items are looked up on every selection because a later onCreateOptionsMenu call can
            // replace the menu.
            MenuItem copyItem = menu.findItem(R.id.copy);
            MenuItem shareItem = menu.findItem(R.id.share);
            MenuItem whatsappItem = menu.findItem(R.id.watsapp);
            MenuItem wallpaperItem = menu.findItem(R.id.wallpaper);
            MenuItem saveItem = menu.findItem(R.id.save);
            MenuItem favoriteItem = menu.findItem(R.id.favorite);
            MenuItem applyItem = menu.findItem(R.id.apply);
            // Actions of one page type are hidden first, so a text page drops an earlier image
            // page's wallpaper and save, and an image page drops copy.
            copyItem.setVisible(false);
            wallpaperItem.setVisible(false);
            saveItem.setVisible(false);
            try {
                // getJSONObject throws for a position past the end or for an entry that is not an
                // object. The catch below then leaves only the hiding done above.
                JSONObject itemJSON = AppGlobals.items.getJSONObject(selectedPosition);
                // getString throws on a missing key, so an entry lacking src, description or
                // description2 gets no actions beyond the hiding.
                String src = itemJSON.getString("src");
                final String description = itemJSON.getString("description");
                final String applyText = itemJSON.getString("description2");
                // An empty src marks a text page; any other value is taken as an image address.
                if (!src.isEmpty()) {
                    // Blocks the calling thread until the image is loaded; the one bitmap is then
                    // passed to the wallpaper, watsapp, share and save listeners.
                    Bitmap bm = ImageLoader.getInstance().loadImageSync(itemJSON.getString("src"));

                    // Each action has its own integer resource, and any value above 0 turns it on.
                    if (context.getResources().getInteger(R.integer.is_allowed_wallpaper) > 0) {
                        wallpaperItem.setVisible(true);
                        wallpaperItem.setOnMenuItemClickListener(new WallpaperMenuListener(this, bm));
                    }

                    if (context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                        whatsappItem.setVisible(true);
                        whatsappItem.setOnMenuItemClickListener(new ShareBitmapMenuListener(this, bm));
                    }

                    if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                        shareItem.setVisible(true);
                        shareItem.setOnMenuItemClickListener(new ShareMenuListener(this, description, bm));
                    }

                    // Any state but "mounted", read-only and unmounted among them, hides save.
                    if (context.getResources().getInteger(R.integer.is_allowed_save) > 0) {
                        // Saving is offered only while the storage is mounted writable
                        if (
                                !"mounted".equals(Environment.getExternalStorageState()) ||
                                        "mounted_ro".equals(Environment.getExternalStorageState())
                                ) {
                        } else {
                            saveItem.setVisible(true);
                            saveItem.setOnMenuItemClickListener(new SaveImageMenuListener(this, bm));
                        }
                    }

                } else {
                    // On text pages, copy, share and watsapp all carry the page's description.
                    if (context.getResources().getInteger(R.integer.is_allowed_copy) > 0) {
                        copyItem.setVisible(true);
                        copyItem.setOnMenuItemClickListener(new CopyTextMenuListener(this, description));
                    }

                    if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                        shareItem.setVisible(true);
                        shareItem.setOnMenuItemClickListener(new ShareTextMenuListener(this, description));
                    }

                    if (context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                        whatsappItem.setVisible(true);
                        whatsappItem.setOnMenuItemClickListener(new WhatsappTextMenuListener(this, description));
                    }
                }

                // Apply and favorite are offered on both image and text pages.
                if (context.getResources().getInteger(R.integer.is_allowed_apply) > 0) {
                    applyItem.setVisible(true);
                    applyItem.setOnMenuItemClickListener(new ApplyMenuListener(this, applyText, description));
                }

                if (context.getResources().getInteger(R.integer.is_allowed_favorite) > 0) {
                    favoriteItem.setVisible(true);
                    // The count of stored favorites for this item_id chooses the icon: above 0
                    // gives option_fav_inactive, and 0 gives option_fav_active.
                    if (dbHelper.countFavorites(appId, itemJSON.getInt("item_id")) > 0) {
                        favoriteItem.setIcon(context.getResources().getDrawable(R.drawable.option_fav_inactive));
                    } else {
                        favoriteItem.setIcon(context.getResources().getDrawable(R.drawable.option_fav_active));
                    }
                    // The listener holds this page's JSON object, so the toggle acts on the entry
                    // that was selected when the menu was bound.
                    favoriteItem.setOnMenuItemClickListener(new FavoriteMenuListener(this, itemJSON));
                }

            } catch (JSONException e) {
                // A JSON failure is only logged; menu items already changed stay as they are.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds each page view on demand from AppGlobals.items. It keeps no list of its own, so its
     * count follows any reassignment of that shared list.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return AppGlobals.items.length();
        }

        public final Context context;
        public final Activity activity;
        public final LayoutInflater inflater;
        public final DisplayImageOptions imageOptions;

        public ImagePagerAdapter(Context context, FragmentActivity activity) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.activity = activity;
            // Options shared by every page. An empty src shows ic_empty and a failure shows
            // ic_error. Results are cached on disk and decoded as RGB_565, at 2 bytes per pixel
            // instead of 4.
            DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
            displayOptionsBuilder.showImageForEmptyUri(R.mipmap.ic_empty);
            displayOptionsBuilder.showImageOnFail(R.mipmap.ic_error);
            displayOptionsBuilder.resetViewBeforeLoading(true);
            displayOptionsBuilder.cacheOnDisk(true);
            // Each load waits 5 ms before it starts.
            displayOptionsBuilder.delayBeforeLoading(5);
            displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            // The EXIF orientation is applied, so rotated photos display upright.
            displayOptionsBuilder.considerExifParams(true);
            displayOptionsBuilder.displayer(new SimpleBitmapDisplayer());
            imageOptions = displayOptionsBuilder.build();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
            // Filled from the page layout a few lines down; the listener below needs it for image
            // pages.
            ProgressBar spinner = null;
            ImageView image = (ImageView) imageLayout.findViewById(R.id.image);
            TextView text = (TextView) imageLayout.findViewById(R.id.text);
            spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // Uses the 1-based position: with a lap of 3, positions 2, 5 and 8 show an
            // interstitial. The pager builds neighboring pages ahead of view, so the ad follows
            // page creation rather than viewing.
            if ((position + 1) % container.getResources().getInteger(R.integer.inter_ad_lap) == 0) {
                StartAppAd.showAd(context);
            }

            // Both views start hidden, and then only the one matching the entry's type is shown.
            image.setVisibility(View.GONE);
            text.setVisibility(View.GONE);

            try {
                JSONObject item = AppGlobals.items.getJSONObject(position);
                String src = item.getString("src");
                String description = item.getString("description");

                if (!src.isEmpty()) {
                    image.setVisibility(View.VISIBLE);
                    // Loads asynchronously; the ImageLoadListener drives the spinner and adds
                    // touch handling once the load ends.
                    ImageLoader.getInstance().displayImage(
                            src,
                            new ImageViewAware(image),
                            imageOptions,
                            new ImageLoadListener(spinner, image),
                            null);
                } else {
                    text.setText(description);
                    int[] colors = activity.getResources().getIntArray(R.array.androidcolors);
                    // A color is drawn each time the page is built, so a text page can change
                    // color when it is rebuilt. With 4 colors, nextInt(4) gives an index from 0 to
                    // 3.
                    imageLayout.setBackgroundColor(colors[new Random().nextInt(colors.length)]);
                    text.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The view returned here is the key that destroyItem removes and isViewFromObject
            // compares.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, Object object) {
            // object is the page view that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // View does not override equals, so this compares identity: the key is the page view
            // itself.
            return view.equals(object);
        }

        @Override
        public void startUpdate() {
        }

        @Override
        public void finishUpdate() {
        }

    }
}

/*
 * Shows a grid of items kept as a JSON array in preferences; each cell shows a padded number,
 * optional description text, an optional image and action icons switched on by integer resource
 * flags. onCreateView re-reads the stored string into the shared AppGlobals.items, which the
 * adapter reads for its count and for each cell by position. Text-based actions are wired while a
 * cell is bound, while image actions (open, wallpaper, WhatsApp, share, save) are wired only by
 * ImageCallback once the bitmap has loaded. ProgressCallback and ImageCallback both write to the
 * same ItemHolder the cell was bound with.
 */
package us.elderex.text.ui.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.ConnectivityHelper;
import app.ads.ContentActions;
import app.ads.ItemDatabaseHelper;
import app.ads.PreferencesStore;
import app.ads.ShareHelper;
import app.ui.AppGlobals;
import app.ui.BaseGridAdapter;
import app.ui.GridFragment;

import us.elderex.text.R;

public class ImageGridFragment extends GridFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_image_grid, container, false);
        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(new GridAdapter(getContext(), getActivity()));
        // A flag value of exactly 1 mirrors the grid so cells run right to left.
        if (getContext().getResources().getInteger(R.integer.is_urdu_slide) == 1) {
            gridView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        context = getContext();
        apiHelper = new PreferencesStore(getContext());
        dbHelper = new ItemDatabaseHelper(getContext());
        try {
            // With no stored value the default empty string makes the JSONArray constructor throw,
            // so AppGlobals.items keeps whatever array it held before.
            AppGlobals.items = new JSONArray(apiHelper.prefs.getString("itemsData", ""));
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        return view;
    }

    public static final class GridAdapter extends BaseGridAdapter {
        public static final int defaultValue = 0;
        /**
         * Label number of the cell being bound; it is recomputed on every getView call, so it
         * holds no state between cells.
         */
        public int displayNumber = 0;
        public final LayoutInflater inflater;
        /**
         * Built once per adapter and passed to every image load.
         */
        public final DisplayImageOptions displayOptions;

        public GridAdapter(Context context, FragmentActivity activity) {
            this.context = context;
            this.activity = activity;
            dbHelper = new ItemDatabaseHelper(this.context);
            appId = this.context.getResources().getInteger(R.integer.app_id);
            inflater = LayoutInflater.from(this.context);

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Stub shows while loading, empty icon for an empty URI, error icon when loading
            // fails.
            builder.showImageOnLoading(R.mipmap.ic_stub);
            builder.showImageForEmptyUri(R.mipmap.ic_empty);
            builder.showImageOnFail(R.mipmap.ic_error);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory at the cost
            // of alpha.
            builder.bitmapConfig(Bitmap.Config.RGB_565);

            displayOptions = builder.build();
        }

        @Override
        public int getCount() {
            // The count follows the shared array, so a changed AppGlobals.items shows only after
            // notifyDataSetChanged.
            return AppGlobals.items.length();
        }

        @Override
        public Object getItem(int position) {
            // Cells read their data straight from AppGlobals.items by position, so no item object
            // is handed out here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ItemHolder holder;
            // A new cell inflates the layout and caches its child lookups in a holder stored as
            // the tag; a recycled cell reuses that holder.
            if (view == null) {
                view = inflater.inflate(R.layout.item_grid_image, parent, false);
                holder = new ItemHolder();
                holder.image = (ImageView) view.findViewById(R.id.image);
                holder.text = (TextView) view.findViewById(R.id.text);
                holder.progress = (ProgressBar) view.findViewById(R.id.progress);
                holder.pageTitle = (TextView) view.findViewById(R.id.pagetitle);
                holder.copy = (ImageView) view.findViewById(R.id.copy);
                holder.share = (ImageView) view.findViewById(R.id.share);
                holder.whatsapp = (ImageView) view.findViewById(R.id.watsapp);
                holder.wallpaper = (ImageView) view.findViewById(R.id.wallpaper);
                holder.save = (ImageView) view.findViewById(R.id.save);
                holder.favorite = (ImageView) view.findViewById(R.id.favorite);
                holder.apply = (ImageView) view.findViewById(R.id.apply);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }
            // Recycled cells keep the visibility of the position they showed before, so the
            // optional views are hidden first and each enabled feature below shows its own again.
            holder.copy.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
            holder.whatsapp.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.wallpaper.setVisibility(View.GONE);
            holder.save.setVisibility(View.GONE);
            holder.favorite.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);

            // Example with 10 items: position 0 is labelled 1 when sorting is "asc" and 10
            // otherwise; position 9 gives 10 or 1.
            if (view.getContext().getString(R.string.item_sorting).equalsIgnoreCase("asc")) {
                displayNumber = (position + 1);
            } else {
                displayNumber = (AppGlobals.items.length() - position);
            }

            try {
                // Any missing key throws JSONException, which skips the rest of the binding and
                // returns the cell with its optional views still hidden.
                final JSONObject jsonObject = AppGlobals.items.getJSONObject(position);
                String imgUri = jsonObject.getString("src");
                final String description = jsonObject.getString("description");
                final String description2 = jsonObject.getString("description2");

                // Single digits get a leading zero: 7 shows as " 07", 12 as " 12".
                holder.pageTitle.setText(" " + (displayNumber > 9 ? displayNumber : "0" + displayNumber));
                if (!description.isEmpty()) {
                    holder.text.setVisibility(View.VISIBLE);
                    holder.text.setText(description);
                    // Tapping the description opens the slide pager at this cell's position in the
                    // nav_pager container.
                    holder.text.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                ContentActions.showSlidePager(activity, position, R.id.nav_pager);
                            }
                            return true;
                        }
                    });
                }

                if (context.getResources().getInteger(R.integer.is_allowed_apply) > 0) {
                    holder.apply.setVisibility(View.VISIBLE);
                    holder.apply.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // A loading dialog is shown before the rewarded ad is requested.
                                ConnectivityHelper.showProgressDialog(context, context.getString(R.string.note_loading));
                                AdManager.showRewardedAd(activity);
                            }
                            return true;
                        }
                    });
                }

                if (!imgUri.isEmpty()) {
                    holder.image.setVisibility(View.VISIBLE);
                    // Loading is asynchronous; both callbacks get this cell's holder so they can
                    // update its progress bar and icons as the load advances.
                    ImageLoader.getInstance().displayImage(imgUri, new ImageViewAware(holder.image), displayOptions,
                            new ImageCallback(holder, position), new ProgressCallback(holder));
                }

                if (view.getResources().getInteger(R.integer.is_allowed_favorite) > 0) {
                    holder.favorite.setVisibility(View.VISIBLE);
                    // A count above zero selects the option_fav_inactive drawable, zero selects
                    // option_fav_active.
                    int existance = dbHelper.countFavorites(appId, jsonObject.getInt("item_id"));
                    if (existance > 0) {
                        holder.favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.option_fav_inactive));
                    } else {
                        holder.favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.option_fav_active));
                    }
                    holder.favorite.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                ContentActions.toggleFavoriteWithAd(context, dbHelper, appId, jsonObject);
                                // Rebinding the visible cells makes the icon reflect the new
                                // favorite count.
                                notifyDataSetChanged();
                            }
                            return true;
                        }
                    });
                }

                if (context.getResources().getInteger(R.integer.is_allowed_copy) > 0) {
                    holder.copy.setVisibility(View.VISIBLE);
                    // Copy always uses the description text, even for image items.
                    holder.copy.setOnTouchListener(new CopyTouchListener(description));
                }

                // Text-only items share their description here; for image items share and WhatsApp
                // appear only after the bitmap loads, through ImageCallback.
                if (imgUri.isEmpty()) {

                    if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                        holder.share.setVisibility(View.VISIBLE);
                        holder.share.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    AppGlobals.actionCount++;
                                    ShareHelper.shareText(activity, description);
                                }
                                return true;
                            }
                        });
                    }
                    if (context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                        holder.whatsapp.setVisibility(View.VISIBLE);
                        holder.whatsapp.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    AppGlobals.actionCount++;
                                    ShareHelper.shareWhatsappText(activity, description);
                                }
                                return true;
                            }
                        });
                    }
                }
            } catch (JSONException jex) {
                jex.printStackTrace();
            }
            return view;
        }

        // Image load callback; enables the image actions once the bitmap is available
        public final class ImageCallback extends SimpleImageLoadingListener {
            public final GridAdapter adapter = GridAdapter.this;
            public final int position;
            private final ItemHolder holder;

            public ImageCallback(ItemHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progress.setVisibility(View.GONE);
                // The image opens the pager only once loaded; before that the image has no
                // listener set here.
                holder.image.setOnTouchListener(new PageOpenTouchListener(this));
                if (context.getResources().getInteger(R.integer.is_allowed_wallpaper) > 0) {
                    holder.wallpaper.setVisibility(View.VISIBLE);
                    holder.wallpaper.setOnTouchListener(new WallpaperTouchListener(this, loadedImage));
                }
                if (context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                    holder.whatsapp.setVisibility(View.VISIBLE);
                    holder.whatsapp.setOnTouchListener(new WhatsAppTouchListener(this, loadedImage));
                }
                if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                    holder.share.setVisibility(View.VISIBLE);
                    // The share text is read from the cell's text view when loading completes, not
                    // when the cell is bound.
                    String shareText = holder.text.getText().toString();
                    holder.share.setOnTouchListener(new ShareTouchListener(this, shareText, loadedImage));
                }
                if (context.getResources().getInteger(R.integer.is_allowed_save) > 0) {
                    holder.save.setVisibility(View.VISIBLE);
                    holder.save.setOnTouchListener(new SaveTouchListener(this, loadedImage));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure only the bar is hidden; image actions stay hidden while the loader
                // shows the error icon.
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The bar is reset to zero because a recycled cell may still show an earlier
                // load's progress.
                holder.progress.setProgress(0);
                holder.progress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the child views of one cell so getView avoids repeated findViewById calls; one holder
     * lives in each cell's tag.
     */
    public static final class ItemHolder {
        public ImageView image, copy, share, whatsapp,
                wallpaper, save, favorite, apply;
        public ProgressBar progress;
        public TextView text, pageTitle;
    }
}

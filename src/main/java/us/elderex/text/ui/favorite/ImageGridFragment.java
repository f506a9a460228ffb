/*
 * Shows the user's favorite items in a grid. Each cell is either an image loaded from a URL or a
 * text entry, with action buttons switched on by integer resources. onCreateView loads the
 * favorites from the database into the shared AppGlobals.items JSON array. The adapter reads that
 * array directly for its count and for each cell's content. Image cells load through Universal
 * Image Loader: GridProgressListener drives the cell's progress bar, and GridItemHandler enables
 * the bitmap actions once loading completes. Toggling a favorite reloads AppGlobals.items and
 * calls notifyDataSetChanged so the grid redraws from the new array.
 */
package us.elderex.text.ui.favorite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AppGlobals;
import app.ui.BaseGridAdapter;
import app.ui.GridFragment;
import app.ads.AdManager;
import app.ads.ContentActions;
import app.ads.ItemDatabaseHelper;
import app.ads.PreferencesStore;
import app.ads.ShareHelper;

import us.elderex.text.R;

/**
 * Uses gridView, context, apiHelper, dbHelper and appId inherited from GridFragment; appId is
 * passed to getFavorites without being assigned in this class.
 */
public class ImageGridFragment extends GridFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
	    
        View rootView = inflater.inflate(R.layout.fr_image_grid, container, false);
        this.gridView = (GridView) rootView.findViewById(R.id.grid);
        
        // The adapter holds no data of its own, so attaching it before AppGlobals.items is
        // reloaded below is harmless: getCount reads the array only when the grid lays out.
        this.gridView.setAdapter(new GridAdapter(getContext(), getActivity()));
        // When is_urdu_slide equals 1, the grid switches to right-to-left, so cells fill from the
        // right edge.
        if (getContext().getResources().getInteger(R.integer.is_urdu_slide) == 1) {
            gridView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        this.context = getContext();
        this.apiHelper = new PreferencesStore(getContext());
        this.dbHelper = new ItemDatabaseHelper(getContext());
        // Replaces the shared array that getCount and getView read.
        AppGlobals.items = this.dbHelper.getFavorites(this.appId);

        // An empty favorites list shows only a centred toast, and the grid is still returned with
        // zero cells.
        if (AppGlobals.items.length() < 1) {
            Toast toast = Toast.makeText(
                    this.context,
                    getResources().getString(R.string.note_fav_empty),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }

        // Starts loading a rewarded ad, which the apply button later asks AdManager to show.
        AdManager.loadRewardedAd(this.context);

        return rootView;
    }

	/**
	 * Builds cells straight from AppGlobals.items by position, so changing that array and calling
	 * notifyDataSetChanged redraws the grid.
	 */
	public static final class GridAdapter extends BaseGridAdapter {
		public final LayoutInflater inflater;
        public static final int defaultOffset = 0;
        /**
         * Holds the display number of the cell being bound. Each getView call overwrites it, so it
         * only has meaning inside one call.
         */
        public int position = 0;
        /**
         * Display options shared by all cells: stub, empty and error placeholders, memory and disk
         * caching, EXIF orientation, and RGB_565 bitmaps at two bytes per pixel.
         */
        public final DisplayImageOptions displayOptions;

		public GridAdapter(Context context, FragmentActivity activity) {
			this.context = context;
            this.dbHelper = new ItemDatabaseHelper(this.context);
            this.appId = context.getResources().getInteger(R.integer.app_id);
			this.activity = activity;
			this.inflater = LayoutInflater.from(context);

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.mipmap.ic_stub);
            builder.showImageForEmptyUri(R.mipmap.ic_empty);
            builder.showImageOnFail(R.mipmap.ic_error);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            displayOptions = builder.build();
		}

		@Override
		public final int getCount() {
            return AppGlobals.items.length();
		}

		@Override
		public final Object getItem(int position) {
			// Returns no item because getView reads each cell's JSON from AppGlobals.items itself.
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}
        
		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) { 

            final ItemViewHolder holder;
			// A new row is inflated and its child views are looked up once, then stored as the
			// tag, so recycled rows reuse the holder instead of searching again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_grid_image, parent, false);
				holder = new ItemViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
				holder.pageTitle = (TextView) convertView.findViewById(R.id.pagetitle);
				holder.copy = (ImageView) convertView.findViewById(R.id.copy);
				holder.share = (ImageView) convertView.findViewById(R.id.share);
				holder.whatsapp = (ImageView) convertView.findViewById(R.id.watsapp);
				holder.wallpaper = (ImageView) convertView.findViewById(R.id.wallpaper);
				holder.save = (ImageView) convertView.findViewById(R.id.save);
				holder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
				holder.apply = (ImageView) convertView.findViewById(R.id.apply);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

            // These controls are hidden first because a recycled row keeps the state of the item
            // it showed before. The checks below turn back on only what applies to this item.
            holder.text.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
            holder.whatsapp.setVisibility(View.GONE);
            holder.wallpaper.setVisibility(View.GONE);
            holder.save.setVisibility(View.GONE);
            holder.favorite.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);

            // item_sorting sets the number shown. With asc, position 0 shows 1. Otherwise, with 12
            // items, position 0 shows 12 and position 11 shows 1.
            String siSO = convertView.getContext().getString(R.string.item_sorting);
            if (siSO.equalsIgnoreCase("asc")) {
                this.position = position + 1;
            } else {
                this.position = AppGlobals.items.length() - position;
            }

			try {
                // getString throws JSONException when src, description or description2 is missing.
                // The rest of the binding is then skipped, but the row is still returned.
                JSONObject item = AppGlobals.items.getJSONObject(position);
                String src = item.getString("src");
                final String description = item.getString("description");
                String description2 = item.getString("description2");
                // Numbers below 10 get a leading zero, so 7 shows as " 07" and 12 as " 12".
                holder.pageTitle.setText(" " + (this.position > 9 ? this.position : "0" + this.position));

                // Each is_allowed_* integer resource acts as a feature switch, and any value above
                // zero turns that action on.
                if (this.context.getResources().getInteger(R.integer.is_allowed_apply) > 0) {
                    holder.apply.setVisibility(View.VISIBLE);
                    holder.apply.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only the finger lifting shows the rewarded ad, and returning true
                            // keeps the whole gesture on this button.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                Context context = GridAdapter.this.context;
                                AdManager.showRewardedAd(GridAdapter.this.activity);
                            }
                            return true;
                        }
                    });
                }

				// A non-empty src makes an image cell, and an empty src makes a text cell that
				// shows description.
				if (!  src.isEmpty()) {
                    /**
                     * IMAGE GRIDVIEW
                     */
                    holder.image.setVisibility(View.VISIBLE);

                    final ItemViewHolder holderCopy = holder;
                    // Loading is asynchronous. GridItemHandler receives the start, complete and
                    // failure callbacks, and GridProgressListener receives progress, both tied to
                    // this row's holder.
                    ImageLoader.getInstance().displayImage(
                        src,
                        new ImageViewAware(holder.image),
                        this.displayOptions,
                        new GridItemHandler(holderCopy, position),
                        new GridProgressListener(holder));
                } else {
                    /**
                     * TEXT GRIDVIEW
                     */
					holder.text.setVisibility(View.VISIBLE);

					holder.text.setText(description);
					holder.text.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Opens the favorites pager at this cell's adapter position, not
                                // at the displayed number, so sort order does not change which
                                // item opens.
                                ContentActions.showSlidePager(GridAdapter.this.activity, (int) position, R.id.nav_fav_pager);
							}
							return true;
						}
					});
				}

                if (convertView.getResources().getInteger(R.integer.is_allowed_favorite) > 0) {
                    holder.favorite.setVisibility(View.VISIBLE);
                    // A count above zero selects the option_fav_inactive drawable, and zero
                    // selects option_fav_active.
                    int favoriteCount = this.dbHelper.countFavorites(this.appId, item.getInt("item_id"));
                    if (favoriteCount > 0) {
                        holder.favorite.setImageDrawable(this.context.getResources().getDrawable(R.drawable.option_fav_inactive));
                    } else {
                        holder.favorite.setImageDrawable(this.context.getResources().getDrawable(R.drawable.option_fav_active));
                    }
                    holder.favorite.setOnTouchListener(
                        new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning true for events other than lift-up keeps the gesture
                                // here, so the lift-up event still reaches this listener.
                                if (event.getAction() != MotionEvent.ACTION_UP) {
                                    return true;
                                }

                                // The toggle uses the item's JSON captured when this row was
                                // bound.
                                ContentActions.toggleFavoriteWithAd(
                                    context, dbHelper, appId, item);

                                // The favorites are re-read after the toggle, and
                                // notifyDataSetChanged makes the grid match the database.
                                AppGlobals.items = dbHelper.getFavorites(appId);
                                notifyDataSetChanged();
                                return true;
                            }
                        });
                }

                if (this.context.getResources().getInteger(R.integer.is_allowed_copy) > 0) {
                    holder.copy.setVisibility(View.VISIBLE);
                    // Copy is bound for both text and image cells, and it always copies the
                    // description.
                    holder.copy.setOnTouchListener(new CopyTouchListener(description));
                }

                // Text cells get share and WhatsApp handlers for the description right away. Image
                // cells get theirs in GridItemHandler once the bitmap has loaded.
                if (src.isEmpty()) {
                    if (this.context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                        holder.share.setVisibility(View.VISIBLE);
                        holder.share.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    ShareHelper.shareText(GridAdapter.this.activity, description);
                                }
                                return true;
                            }
                        });
                    }

                    if (this.context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                        holder.whatsapp.setVisibility(View.VISIBLE);
                        holder.whatsapp.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    ShareHelper.shareWhatsappText(GridAdapter.this.activity, description);
                                }
                                return true;
                            }
                        });
                    }
                }
			} catch (JSONException e) {
                e.printStackTrace();
            }
			return convertView;
		}

        // Image load callback; enables the image actions once the bitmap is available
        public final class GridItemHandler extends SimpleImageLoadingListener {
            /**
             * A reference to the adapter that created this handler, which the touch listeners
             * built below receive through the handler.
             */
            public final GridAdapter adapter = GridAdapter.this;
            /**
             * The adapter position recorded when the load was started.
             */
            public final int position;
            private final ItemViewHolder holderCopy;

            public GridItemHandler(ItemViewHolder holderCopy, int position) {
                this.holderCopy = holderCopy;
                this.position = position;
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap b) {
                holderCopy.progress.setVisibility(View.GONE);
                // Tapping the image is enabled only after the bitmap arrives, and the handler is
                // passed along so the listener can reach the adapter and position.
                holderCopy.image.setOnTouchListener(new OpenPagerTouchListener(this));

                // The image actions are enabled here rather than in getView because they need the
                // decoded bitmap b.
                if (context.getResources().getInteger(R.integer.is_allowed_wallpaper) > 0) {
                    holderCopy.wallpaper.setVisibility(View.VISIBLE);
                    holderCopy.wallpaper.setOnTouchListener(
                        new PermissionNoteTouchListener(this, b));
                }

                if (context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0) {
                    holderCopy.whatsapp.setVisibility(View.VISIBLE);
                    holderCopy.whatsapp.setOnTouchListener(new ShareImageTouchListener(this, b));
                }

                if (context.getResources().getInteger(R.integer.is_allowed_share) > 0) {
                    holderCopy.share.setVisibility(View.VISIBLE);
                    // The share caption is whatever the holder's text view contains when the load
                    // completes.
                    String text = holderCopy.text.getText().toString();
                    holderCopy.share.setOnTouchListener(new PermissionTextTouchListener(this, text, b));
                }

                if (context.getResources().getInteger(R.integer.is_allowed_save) > 0) {
                    holderCopy.save.setVisibility(View.VISIBLE);
                    holderCopy.save.setOnTouchListener(new SaveImageTouchListener(this, b));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                // On failure only the progress bar is hidden. The error placeholder from
                // displayOptions appears, and no image actions are enabled.
                holderCopy.progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View v) {
                // Progress is reset to 0 because the bar may still hold the last value from a
                // recycled row.
                holderCopy.progress.setProgress(0);
                holderCopy.progress.setVisibility(View.VISIBLE);
            }
        }
	}


    /**
     * Holds one grid cell's child views and is stored as the row's tag. getView fills it, and
     * GridProgressListener and GridItemHandler update it.
     */
    public static final class ItemViewHolder {
        public ImageView image;
        public TextView text;
        public ProgressBar progress;
        public TextView pageTitle;
        public ImageView copy;
        public ImageView share;
        public ImageView whatsapp;
        public ImageView wallpaper;
        public ImageView save;
        public ImageView favorite;
        public ImageView apply;
    }
}

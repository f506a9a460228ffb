// Stand-in for the display options: turns the builder's fields into Universal Image Loader's DisplayImageOptions.
package imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import display.BitmapDisplayer;

public class DisplayOptions {
    final DisplayImageOptions options;

    public DisplayOptions(Builder builder) {
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                .showImageOnLoading(builder.a)
                .showImageForEmptyUri(builder.b)
                .showImageOnFail(builder.c)
                .considerExifParams(builder.m)
                .cacheInMemory(builder.cacheInMemory)
                .cacheOnDisk(builder.cacheOnDisk)
                .resetViewBeforeLoading(builder.resetViewBeforeLoading)
                .delayBeforeLoading(builder.delayBeforeLoading)
                .bitmapConfig(builder.bitmapConfig);
        if (builder.displayer != null) {
            b.displayer(builder.displayer);
        }
        options = b.build();
    }

    public static class Builder {
        /** Image resource shown while loading (0: none). */
        public int a;
        /** Image resource shown for an empty uri (0: none). */
        public int b;
        /** Image resource shown when loading fails (0: none). */
        public int c;
        /** Whether EXIF orientation is applied. */
        public boolean m;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public boolean resetViewBeforeLoading;
        public int delayBeforeLoading;
        /** Null keeps UIL's default displayer. */
        public BitmapDisplayer displayer;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public void setBitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
        }
    }
}

// Stand-in for the image loader configuration: wraps Universal Image Loader's default configuration.
package imageloader;

import android.content.Context;

public class ImageLoaderConfiguration {
    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration config;

    ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration config) {
        this.config = config;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(
                    new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).build());
        }
    }
}

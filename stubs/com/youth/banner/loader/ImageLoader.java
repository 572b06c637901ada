/*
 * Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4, not served): the base of the
 * page image loaders; a page is a plain ImageView unless the loader makes another view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public View createImageView(Context context) {
        return new ImageView(context);
    }
}

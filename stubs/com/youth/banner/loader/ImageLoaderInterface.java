/*
 * Stand-in for com.youth.banner.loader.ImageLoaderInterface (Banner 1.4, not served): makes the
 * view of a page and shows a page's image in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

/*
 * Configures requests that decode an ImageVideoWrapper into a GifBitmapWrapper and deliver a
 * GlideDrawable, giving every new builder a cross-fade animation. The crop and fit helpers fetch
 * drawable transformations from the shared glide instance. Bitmap transformations are wrapped with
 * its bitmap pool before they reach the superclass transform. The remaining overrides forward to
 * the superclass and return this builder for chaining.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperTransformation;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.provider.LoadProvider;
import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ModelRequestBuilder<ModelType> extends GenericRequestBuilder<ModelType, ImageVideoWrapper, GifBitmapWrapper, GlideDrawable>  {
    public ModelRequestBuilder(Context context, Class<ModelType> modelClass, LoadProvider<ModelType, ImageVideoWrapper, GifBitmapWrapper, GlideDrawable> provider, Glide imageLoader, RequestTracker mLifecycle, Lifecycle mRequestTracker) {
        super(context, modelClass, provider, GlideDrawable.class, imageLoader, mLifecycle, mRequestTracker);
        // The animation factory is replaced after the superclass constructor runs.
        animate(new DrawableCrossFadeFactory<GlideDrawable>());
    }

    /**
     * Applies the same transformation as applyCenterCrop, but returns this builder so the call can
     * be chained.
     */
    public ModelRequestBuilder<ModelType> centerCrop() {
        super.transform(glide.getDrawableCenterCrop());
        return this;
    }
    @Override
    public void applyCenterCrop() { super.transform(glide.getDrawableCenterCrop()); }
    @Override
    public void applyFitCenter() { super.transform(glide.getDrawableFitCenter()); }
    /**
     * Wraps each bitmap transformation with the loader's bitmap store before applying it. Empty
     * input applies an empty array.
     */
    public ModelRequestBuilder<ModelType> applyTransforms(Transformation<Bitmap>... value) {
        // The wrapper array matches the input in length and order; for example, two
        // transformations yield two wrappers at indices 0 and 1.
        GifBitmapWrapperTransformation[] asBitmapResources = new GifBitmapWrapperTransformation[value.length];
        for (int i = 0; i < value.length; i++)
            asBitmapResources[i] = new GifBitmapWrapperTransformation(glide.getBitmapPool(), value[i]);
        // The array is handed to the superclass transform only after every element is wrapped.
        super.transform(asBitmapResources);
        return this;
    }

    @Override
    public GenericRequestBuilder clone() {
        // Returns the superclass's copy. If that result is not a ModelRequestBuilder, this throws
        // ClassCastException.
        return (ModelRequestBuilder) super.clone();
    }
    @Override
    public Target<GlideDrawable> into(ImageView value) {
        return super.into(value);
    }
    /**
     * Forwards the size to the superclass and returns this builder rather than the superclass's
     * return value.
     */
    @Override
    public GenericRequestBuilder override(int width, int height) {
        super.override(width, height);
        return this;
    }
    @Override
    public GenericRequestBuilder signature(Key value) {
        super.signature(value);
        return this;
    }
    /**
     * Unlike applyTransforms, these transformations are passed on unwrapped.
     */
    @Override
    public GenericRequestBuilder transform(Transformation[] value) {
        super.transform(value);
        return this;
    }
}

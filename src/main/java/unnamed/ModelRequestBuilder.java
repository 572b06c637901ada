package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ModelRequestBuilder<ModelType> extends BaseRequestBuilder<ModelType, DataWrapper, ResourceWrapper, LoadedDrawable>  {
    public ModelRequestBuilder(Context context, Class<ModelType> modelClass, ModelLoadProvider<ModelType, DataWrapper, ResourceWrapper, LoadedDrawable> provider, ImageLoader imageLoader, ObserverRegistry mLifecycle, RequestSet mRequestTracker) {
        super(context, modelClass, provider, LoadedDrawable.class, imageLoader, mLifecycle, mRequestTracker);
        // The animation factory is replaced after the superclass constructor runs.
        animationFactory = new AnimationFactory<LoadedDrawable>();
    }

    public ModelRequestBuilder<ModelType> centerCrop() {
        super.transform(loader.fitTransformations);
        return this;
    }
    @Override
    public void fitCenter() { super.transform(loader.fitTransformations); }
    @Override
    public void circleCrop() { super.transform(loader.cropTransformations); }
    /**
     * Wraps each bitmap transformation with the loader's bitmap store before applying it. Empty
     * input applies an empty array.
     */
    public ModelRequestBuilder<ModelType> applyTransforms(Transformation<Bitmap>... value) {
        BitmapTransformationWrapper[] asBitmapResources = new BitmapTransformationWrapper[value.length];
        for (int i = 0; i < value.length; i++)
            asBitmapResources[i] = new BitmapTransformationWrapper(loader.bitmapStore, value[i]);
        super.transform(asBitmapResources);
        return this;
    }

    @Override
    public Object clone() {
        // Returns the result of copy. If that result is not a ModelRequestBuilder, this throws
        // ClassCastException.
        return (ModelRequestBuilder) super.copy();
    }
    @Override
    public BaseRequestBuilder copy() {
        return (ModelRequestBuilder) super.copy();
    }
    @Override
    public SizeAwareTarget<LoadedDrawable> into(ImageView value) {
        return super.into(value);
    }
    @Override
    public BaseRequestBuilder resize(int width, int height) {
        super.resize(width, height);
        return this;
    }
    @Override
    public BaseRequestBuilder withDigest(DigestUpdater value) {
        super.withDigest(value);
        return this;
    }
    @Override
    public BaseRequestBuilder transform(Transformation[] value) {
        super.transform(value);
        return this;
    }
}

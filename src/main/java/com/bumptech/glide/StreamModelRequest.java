/*
 * Configures an image request whose model can be loaded either as an InputStream or as a
 * ParcelFileDescriptor. The constructor builds a ModelTranscodePath from the two loaders and hands
 * it to ModelRequestBuilder. That path pairs an ImageVideoModelLoader over both loaders with a
 * transcoder from GifBitmapWrapper to GlideDrawable and a data provider from ImageVideoWrapper to
 * GifBitmapWrapper. buildRequest then wraps this builder, the stream loader and the stored options
 * into a GifTypeRequest.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.model.ImageVideoModelLoader;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.provider.DataLoadProvider;
import unnamed.ModelTranscodePath;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class StreamModelRequest<ModelType>
    extends ModelRequestBuilder<ModelType> {

  public final ModelLoader<ModelType, InputStream>
      streamLoader;
  public final ModelLoader<ModelType, ParcelFileDescriptor>
      fileDescriptorLoader;
  public final RequestManager.OptionsApplier
      options;

  public StreamModelRequest(final Class<ModelType> modelClass,
                     final ModelLoader<ModelType, InputStream> streamLoader,
                     final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
                     final Context context,
                     final Glide glide,
                     final RequestTracker observerRegistry,
                     final Lifecycle requestTracker,
                     final RequestManager.OptionsApplier options) {
    // The path has to be computed inside the super call because that call must come first. The
    // loader and options fields are assigned only after the parent constructor returns.
    super(context,
          modelClass,
          buildTranscodePath(streamLoader, fileDescriptorLoader, glide),
          glide,
          observerRegistry,
          requestTracker);
    this.streamLoader = streamLoader;
    this.fileDescriptorLoader = fileDescriptorLoader;
    this.options = options;
  }

  // No path is built when neither loader is present
  private static <ModelType> ModelTranscodePath
      buildTranscodePath(
          final ModelLoader<ModelType, InputStream> streamLoader,
          final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
          final Glide glide) {
    if (streamLoader == null && fileDescriptorLoader == null) {
      return null;
    }
    // Either loader may still be null here, provided the other is not; both are passed unchanged
    // into ImageVideoModelLoader.
    final ResourceTranscoder resourceTranscoder =
        glide.buildTranscoder(GifBitmapWrapper.class,
                GlideDrawable.class);
    final DataLoadProvider streamModelLoaderFactory =  glide.buildDataProvider(ImageVideoWrapper.class, GifBitmapWrapper.class);
    final ImageVideoModelLoader loaderProvider =
        new ImageVideoModelLoader<>(streamLoader, fileDescriptorLoader);
    return new ModelTranscodePath<>(loaderProvider, resourceTranscoder, streamModelLoaderFactory);
  }

  public GifTypeRequest<ModelType> buildRequest() {
    final RequestManager.OptionsApplier options = this.options;
    // Only the stream loader is passed directly; the file-descriptor loader reaches the request
    // only through this builder and the transcode path built in the constructor.
    final GifTypeRequest<ModelType> stubs = new GifTypeRequest<>(this, this.streamLoader, options);
    return stubs;
  }
}

package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Request builder for models loaded through an InputStream loader, a ParcelFileDescriptor loader,
 * or both.
 */
public class StreamModelRequest<ModelType>
    extends ModelRequestBuilder<ModelType> {

  public final ModelDataLoader<ModelType, InputStream>
      streamLoader;
  public final ModelDataLoader<ModelType, ParcelFileDescriptor>
      fileDescriptorLoader;
  public final RequestController.Options
      options;

  public StreamModelRequest(final Class<ModelType> modelClass,
                     final ModelDataLoader<ModelType, InputStream> streamLoader,
                     final ModelDataLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
                     final Context context,
                     final ImageLoader glide,
                     final ObserverRegistry observerRegistry,
                     final RequestMonitor requestTracker,
                     final RequestController.Options options) {
    // The transcode path is computed before super runs, so it can use only the arguments, not
    // fields.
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
          final ModelDataLoader<ModelType, InputStream> streamLoader,
          final ModelDataLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
          final ImageLoader glide) {
    if (streamLoader == null && fileDescriptorLoader == null) {
      return null;
    }
    // glide is consulted only when at least one loader exists.
    final ResultTranscoder resourceTranscoder =
        glide.getTranscoder(DecodedData.class,
                TranscodedData.class);
    final ModelRegistry streamModelLoaderFactory =  glide.getLoadProvider(SourceData.class, DecodedData.class);
    // Either loader may be null here, but not both.
    final CombinedLoader loaderProvider =
        new CombinedLoader<>(streamLoader, fileDescriptorLoader);
    return new ModelTranscodePath<>(loaderProvider, resourceTranscoder, streamModelLoaderFactory);
  }

  /**
   * Each call makes a new builder; only the stream loader and options are passed on, not the file
   * descriptor loader.
   */
  public TypedRequestBuilder<ModelType> buildRequest() {
    final RequestController.Options options = this.options;
    final TypedRequestBuilder<ModelType> stubs = new TypedRequestBuilder<>(this, this.streamLoader, options);
    return stubs;
  }
}

/*
 * Combines a model loader, a transcoder and a data load provider into one Glide LoadProvider. The
 * loader and the transcoder are returned as given. The source encoder, result encoder, source
 * decoder and cache decoder all come from the provider. Only the loader and the transcoder are
 * checked for null when the object is built, so a null provider fails only when one of those four
 * getters is called.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.provider.LoadProvider;

import java.io.File;

public class ModelTranscodePath<A, T, Z, R> implements LoadProvider<A, T, Z, R> {

  public final DataLoadProvider<T, Z> decoder;

  public final ModelLoader<A, T> modelLoader;

  public final ResourceTranscoder<Z, R> transcoder;

  public ModelTranscodePath(ModelLoader<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder,
      DataLoadProvider<T, Z> decoder) {
    // The loader is checked before the transcoder, so when both are null the message names the
    // loader.
    if (modelLoader == null) {
      throw new NullPointerException("ModelLoader must not be null");
    }
    this.modelLoader = modelLoader;
    if (transcoder == null) {
      throw new NullPointerException("Transcoder must not be null");
    }
    this.transcoder = transcoder;
    this.decoder = decoder;
  }

  @Override
  public Encoder<T> getSourceEncoder() {
    return decoder.getSourceEncoder();
  }

  @Override
  public ResourceTranscoder<Z, R> getTranscoder() {
    return transcoder;
  }

  @Override
  public ResourceEncoder<Z> getEncoder() {
    return decoder.getEncoder();
  }

  @Override
  public ResourceDecoder<T, Z> getSourceDecoder() {
    return decoder.getSourceDecoder();
  }

  @Override
  public ResourceDecoder<File, Z> getCacheDecoder() {
    return decoder.getCacheDecoder();
  }

  @Override
  public ModelLoader<A, T> getModelLoader() {
    return modelLoader;
  }
}

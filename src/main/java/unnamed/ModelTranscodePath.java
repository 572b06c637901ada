package unnamed;

import java.io.File;

public class ModelTranscodePath<A, T, Z, R> implements TranscodePath<A, T, Z, R> {

  public final ModelRegistry<T, Z> decoder;

  public final ModelLoader<A, T> modelLoader;

  public final ResourceTranscoder<Z, R> transcoder;

  public ModelTranscodePath(ModelLoader<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder,
      ModelRegistry<T, Z> decoder) {
    // Loader and transcoder are required. decoder is not checked, so a null decoder makes the
    // getters that delegate to it throw.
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
    // Encoders and decoders are looked up on decoder at each call, not cached here.
    return decoder.getSourceEncoder();
  }

  @Override
  public ResourceTranscoder<Z, R> getTranscoder() {
    return transcoder;
  }

  @Override
  public ResultEncoder<Z> getEncoder() {
    return decoder.getEncoder();
  }

  @Override
  public ResourceFetcher<T, Z> getSourceDecoder() {
    return decoder.getSourceDecoder();
  }

  @Override
  public ResourceFetcher<File, Z> getCacheDecoder() {
    return decoder.getCacheDecoder();
  }

  @Override
  public ModelLoader<A, T> getModelLoader() {
    return modelLoader;
  }
}

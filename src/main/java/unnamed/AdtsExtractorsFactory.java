/*
 * Hands ExoPlayer one AdtsExtractor per request, so every stream given to this factory is parsed
 * as ADTS; INSTANCE is a shared ready-made factory.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

/**
 * An {@link ExtractorsFactory} that creates a single {@link AdtsExtractor}.
 */
public final class AdtsExtractorsFactory implements ExtractorsFactory {
  public static final AdtsExtractorsFactory INSTANCE = new AdtsExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    // A new extractor is built on each call rather than reusing one.
    return new Extractor[]{new AdtsExtractor()};
  }
}

package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

/**
 * Factory that creates only an {@link AmrExtractor}.
 */
public final class AmrExtractorsFactory implements ExtractorsFactory {

  /** An instance of this factory. */
  public static final AmrExtractorsFactory INSTANCE = new AmrExtractorsFactory();

  /**
   * Each call returns a new array holding a new AmrExtractor, so no extractor is shared between
   * callers.
   */
  @Override
  public final Extractor[] createExtractors() {
    return new Extractor[] {new AmrExtractor()};
  }

}

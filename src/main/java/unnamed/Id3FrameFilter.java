/*
 * Shared frame predicate given to an ID3 decoder to choose which frames it decodes.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public final class Id3FrameFilter implements Id3Decoder.FramePredicate {
    public static final Id3FrameFilter instance = new Id3FrameFilter();

    // Accepts COMM and MLLT frames
    @Override
    public final boolean evaluate(int majorVersion, int frameId0, int frameId1, int frameId2, int frameId3) {
        ExtractorsFactory factory = Mp3Extractor.FACTORY;
        // In version 2 tags only the first three id characters are compared, so "COM" or "MLL"
        // with any fourth value passes; later versions need all four.
        return frameId0 == 'C' && frameId1 == 'O' && frameId2 == 'M' && (frameId3 == 'M' || majorVersion == 2)
                || frameId0 == 'M' && frameId1 == 'L' && frameId2 == 'L' && (frameId3 == 'T' || majorVersion == 2);
    }
}

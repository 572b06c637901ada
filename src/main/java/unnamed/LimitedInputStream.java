/*
 * Wraps a stream so that after mark(readLimit), reads and skips stop after readLimit bytes until
 * reset removes the limit. remaining counts the bytes still allowed, and Integer.MIN_VALUE means
 * no limit. clampCount trims each request to remaining, and consume subtracts what was actually
 * read.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

  public int remaining = NO_LIMIT;
  private static final int NO_LIMIT = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int available() throws IOException {
    // available never reports more than the limit still allows.
    return remaining == NO_LIMIT ? super.available() : Math.min(remaining, super.available());
  }

  public final long clampCount(long count) {
    // A -1 here means the limit is used up, and read and skip pass it on as end of stream. For
    // example, remaining 5 and count 8 give 5.
    if (remaining == 0) {
      return -1;
    } else if (remaining == NO_LIMIT || count <= remaining) {
      return count;
    } else {
      return remaining;
    }
  }

  public final void consume(long count) {
    // A -1 result (end of stream) is not subtracted; doing so would make remaining grow.
    if (remaining != NO_LIMIT && count != -1) {
      remaining -= count;
    }
  }

  @Override
  public void mark(int readLimit) {
    super.mark(readLimit);
    // Capping reads at readLimit keeps the stream within the span that reset can return to.
    this.remaining = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampCount(1) == -1) {
      return -1;
    }
    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int clamped = (int) clampCount(byteCount);
    if (clamped == -1) {
      return -1;
    }
    int result = super.read(buffer, byteOffset, clamped);
    consume(result);
    return result;
  }

  @Override
  public void reset() throws IOException {
    super.reset();
    // After reset the stream reads without any limit.
    remaining = NO_LIMIT;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long clamped = clampCount(byteCount);
    if (clamped == -1) {
      return -1;
    }
    long result = super.skip(clamped);
    consume(result);
    return result;
  }
}

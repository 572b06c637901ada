/*
 * Glide data fetcher that serves an in-memory byte array as an InputStream, keyed by a
 * caller-supplied id.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayFetcher implements DataFetcher<InputStream> {
	public final byte[] data;
	public final String id;

	@Override
	public void cleanup() {
		// Do nothing.
	}

	@Override
	public void cancel() {
		// Do nothing.
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public InputStream loadData(Priority priority) {
		// Each load wraps the same array in a new stream, so repeated loads read from the start;
		// there is nothing to close or cancel.
		return new ByteArrayInputStream(data);
	}

	public ByteArrayFetcher(byte[] data, String id) {
		this.data = data;
		this.id = id;
	}
}

/*
 * Glide fetcher that opens a local uri for reading through the content resolver and hands back the
 * underlying ParcelFileDescriptor. That descriptor is closed when the fetcher's close is called.
 */
package unnamed;

import com.bumptech.glide.load.data.LocalUriFetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A {@link ContentUriFetcher} that opens the uri as a {@link ParcelFileDescriptor}.
 */
public class ParcelFileDataFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

  public ParcelFileDataFetcher(Context context, Uri uri) {
    super(context, uri);
  }

  @Override
  public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
    // The resolver can return null instead of throwing. That case becomes a FileNotFoundException,
    // so callers see a single failure type.
    if (assetFileDescriptor == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    return assetFileDescriptor.getParcelFileDescriptor();
  }

  @Override
  public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
    parcelFileDescriptor.close();
  }
}

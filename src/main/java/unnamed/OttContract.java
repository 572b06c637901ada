/*
 * Content URIs for one provider authority: the root URI and, in VideoEntry, a video URI made by
 * appending the path segment "video".
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class OttContract {
   public static final Uri authorityUri = Uri.parse("content://cn.tordarel.ottclient");

   public static final class VideoEntry implements BaseColumns {
      public static final Uri videoUri;

      static {
         videoUri = OttContract.authorityUri.buildUpon().appendPath("video").build();
      }
   }
}

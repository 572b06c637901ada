/*
 * Gson type token that captures List<LiveSourceUrl>, so Gson can parse a JSON array into that
 * generic list type.
 */
package unnamed;

import android.media.ViviTV.model.LiveSourceUrl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LiveSourceListType extends TypeToken<List<LiveSourceUrl>> {
   public LiveSourceListType(LiveDataHelper helper) {
   }
}

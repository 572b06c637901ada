package unnamed;

import android.media.ViviTV.model.StarInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<StarInfo> for Gson, which erasure would otherwise hide.
 */
public final class StarListTypeToken extends TypeToken<List<StarInfo>> { }

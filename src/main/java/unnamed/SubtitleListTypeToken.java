/*
 * Captures the generic type List<ShooterSRTBean> so that Gson can parse JSON arrays into it.
 */
package unnamed;

import android.media.ViviTV.model.ShooterSRTBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SubtitleListTypeToken extends TypeToken<List<ShooterSRTBean>> { }

package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Typefaces by name for the ad texts: a system family ("serif", "monospace", ...) or a font file
 * under the app's assets "fonts/" folder. Each name is resolved once and kept.
 */
public class FontManager {
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * A null or empty name, or one that cannot be loaded, gives the default typeface.
     */
    public static synchronized Typeface loadTypeface(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = cache.get(name);
        if (typeface != null) {
            return typeface;
        }
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        } catch (Exception e) {
            // Not a bundled font: taken as a system family name.
            typeface = Typeface.create(name, Typeface.NORMAL);
        }
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        cache.put(name, typeface);
        return typeface;
    }
}

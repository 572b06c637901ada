package unnamed;

import android.media.ViviTV.model.ActiveBean;

/**
 * The last activation record obtained; CommonParams sends its LoginSessionId when MainApp has no
 * record of its own.
 */
public class ActiveInfoStore {

    public static ActiveBean activeBean;
}

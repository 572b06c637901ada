/*
 * Orders SharpnessEnum values by ascending getIndex(); for indexes 3 and 1, compare returns 2, so
 * the second value sorts first.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.SharpnessEnum;

import java.util.Comparator;

public class SharpnessComparator implements Comparator {

    public SharpnessComparator(VodPlayFragment vodPlayFragment) {

    }

    @Override
    public int compare(Object o1, Object o2) {
        final SharpnessEnum t1 = (SharpnessEnum) o1;
        final SharpnessEnum t2 = (SharpnessEnum) o2;
        return t1.getIndex() - t2.getIndex();
    }
}

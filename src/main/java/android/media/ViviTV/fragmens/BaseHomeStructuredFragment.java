/*
 * Abstract Fragment base whose subclasses must define how focus moves onto a child view.
 */
package android.media.ViviTV.fragmens;

import androidx.fragment.app.Fragment;

public abstract class BaseHomeStructuredFragment extends Fragment {
    public abstract void requestFocusOnChild();
}

/*
 * Callback pair told when a fragment is shown and when it is hidden.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentVisibilityListener {
    void onFragmentShown(Fragment fragment);

    void onFragmentHidden(Fragment fragment);
}

/*
 * Abstract Fragment base that adds the PlayerCallback interface for home top-bar fragments to
 * implement.
 */
package android.media.ViviTV.home;

import androidx.fragment.app.Fragment;

import unnamed.PlayerCallback;

public abstract class BaseHomeTopViewFragment extends Fragment implements PlayerCallback {

}

/*
 * Plays one animation on a view when it gains focus and another when it loses focus, loading each
 * from resources through the SettingPlayFragment's activity.
 */
package unnamed;

import android.media.ViviTV.fragmens.SettingPlayFragment;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.AnimationUtils;

public class FocusAnimationListener implements OnFocusChangeListener {
  public final SettingPlayFragment fragment;

  public FocusAnimationListener(SettingPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    view.startAnimation(AnimationUtils.loadAnimation(hasFocus ? this.fragment.getActivity() : this.fragment.getActivity(), hasFocus ? 2130772028 : 2130772029));
  }
}

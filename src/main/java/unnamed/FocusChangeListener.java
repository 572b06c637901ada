package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.SettingOtherFragment;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.AnimationUtils;

/**
 * The rows of the other-settings page grow a little while focused and shrink back when focus
 * leaves (the same animations as the playback page's rows).
 */
public class FocusChangeListener implements OnFocusChangeListener {
    public final SettingOtherFragment fragment;

    public FocusChangeListener(SettingOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.startAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(),
                hasFocus ? R.anim.setting_item_get_focus : R.anim.setting_item_lose_focus));
    }
}

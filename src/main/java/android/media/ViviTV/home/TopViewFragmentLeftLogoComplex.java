/*
 * Reuses the parent HomeTopViewFragment layout and rearranges it after super.onCreateView has
 * built it. The left icon is hidden, and the logon text and system time are chained leftward from
 * llRightLogoWrapper. A logo image with a fixed aspect ratio is then added to the root. If the
 * parent produced no binding, its view is returned unchanged.
 */
package android.media.ViviTV.home;

import android.media.ViviTV.R;
import android.media.ViviTV.databinding.FragmentHomeTopViewBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 首页顶部视图：隐藏左侧图标，改为在左侧添加Logo图片，并把右侧控件依次靠右排列
 */
public class TopViewFragmentLeftLogoComplex extends HomeTopViewFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (binding == null) return view;

        // The left icon is hidden here because the added logo image takes its place on the left.
        binding.ivIconLeft.setVisibility(View.GONE);

        View tvUserCenter = binding.tvLogon;
        RelativeLayout.LayoutParams lp = null;
        // Rules can only be changed on RelativeLayout parameters; with any other parameter type
        // the logon view keeps its place.
        if (tvUserCenter.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            lp = (RelativeLayout.LayoutParams) tvUserCenter.getLayoutParams();
        }
        if (lp != null) {
            // RIGHT_OF is removed before LEFT_OF is added, so the view is not anchored on both
            // sides at once.
            lp.removeRule(RelativeLayout.RIGHT_OF);
            lp.addRule(RelativeLayout.LEFT_OF, binding.llRightLogoWrapper.getId());
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.y50);
            lp.leftMargin = 0;

            binding.tvLogon.setLayoutParams(lp);
        }

        View tvSystemTime = binding.tvSystemTime;
        RelativeLayout.LayoutParams lpSystemTime = null;
        if (tvSystemTime.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            lpSystemTime = (RelativeLayout.LayoutParams) tvSystemTime.getLayoutParams();
        }
        if (lpSystemTime != null) {
            lpSystemTime.rightMargin = getResources().getDimensionPixelOffset(R.dimen.y50);
            // Together with the rule above, this gives a right-to-left chain of
            // llRightLogoWrapper, tvLogon and tvSystemTime, each separated by the y50 margin.
            lpSystemTime.addRule(RelativeLayout.LEFT_OF, binding.tvLogon.getId());

            binding.tvSystemTime.setLayoutParams(lpSystemTime);
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, so the root of that layout is the ImageView itself and its
        // layout parameters are supplied below.
        ImageView ivLogo = (ImageView) layoutInflater.inflate(R.layout.fragment_home_top_view_left_logo_layout, null);

        // Logo 宽高比
        float ratio = 5.83f;

        int logoHeight = getResources().getDimensionPixelOffset(R.dimen.y57);
        // The width follows from the height and the ratio; for example, a 57-pixel height gives
        // (int)(57 × 5.83) = 332 pixels.
        int logoWidth = (int) (logoHeight * ratio);

        RelativeLayout.LayoutParams logoLP = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
        logoLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // With no horizontal rule, RelativeLayout places the logo at its left edge, centred
        // vertically.
        binding.rootView.addView(ivLogo, logoLP);

        return view;
    }
}

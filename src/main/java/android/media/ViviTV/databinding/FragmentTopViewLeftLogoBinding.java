package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Binds the home top bar with the logo on the left (fragment_top_view_left_logo): the logo or
 * app name, the clock, the date, the user-centre text and the welcome words.
 */
public final class FragmentTopViewLeftLogoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RatioImageView ivIconLeft;
    @NonNull
    public final RelativeLayout rlTitleContent;
    @NonNull
    public final RelativeLayout rlTopWrapper;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvSystemTime;
    @NonNull
    public final TextView tvUserCenter;
    @NonNull
    public final EnhancedMarqueeTextView tvWelcomeWord;

    public FragmentTopViewLeftLogoBinding(@NonNull RelativeLayout rootView, @NonNull RatioImageView ivIconLeft,
            @NonNull RelativeLayout rlTitleContent, @NonNull RelativeLayout rlTopWrapper, @NonNull TextView tvAppName,
            @NonNull TextView tvDate, @NonNull TextView tvSystemTime, @NonNull TextView tvUserCenter,
            @NonNull EnhancedMarqueeTextView tvWelcomeWord) {
        this.rootView = rootView;
        this.ivIconLeft = ivIconLeft;
        this.rlTitleContent = rlTitleContent;
        this.rlTopWrapper = rlTopWrapper;
        this.tvAppName = tvAppName;
        this.tvDate = tvDate;
        this.tvSystemTime = tvSystemTime;
        this.tvUserCenter = tvUserCenter;
        this.tvWelcomeWord = tvWelcomeWord;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopViewLeftLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_view_left_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopViewLeftLogoBinding bind(@NonNull View rootView) {
        return new FragmentTopViewLeftLogoBinding((RelativeLayout) rootView,
                (RatioImageView) rootView.findViewById(R.id.ivIconLeft),
                (RelativeLayout) rootView.findViewById(R.id.rlTitleContent),
                (RelativeLayout) rootView.findViewById(R.id.rlTopWrapper),
                (TextView) rootView.findViewById(R.id.tvAppName),
                (TextView) rootView.findViewById(R.id.tvDate),
                (TextView) rootView.findViewById(R.id.tvSystemTime),
                (TextView) rootView.findViewById(R.id.tvUserCenter),
                (EnhancedMarqueeTextView) rootView.findViewById(R.id.tvWelcomeWord));
    }
}

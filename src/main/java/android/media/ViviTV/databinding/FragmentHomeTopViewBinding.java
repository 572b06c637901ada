package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Binds the landscape home top bar (fragment_home_top_view): settings and app-setting buttons,
 * the left icon or app name, the network icon, the USB entry, the right logo group, the login,
 * search, clock and welcome-word texts.
 */
public final class FragmentHomeTopViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageButton ibSetting;
    @NonNull
    public final ImageButton ivAppSetting;
    @NonNull
    public final RatioImageView ivIconLeft;
    @NonNull
    public final ImageView ivNetType;
    @NonNull
    public final ImageButton ivUsbDevices;
    @NonNull
    public final LinearLayout llRightLogoWrapper;
    @NonNull
    public final RelativeLayout rlTopWrapper;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvAppNameRight;
    @NonNull
    public final TextView tvLogon;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvSystemTime;
    @NonNull
    public final EnhancedMarqueeTextView tvWelcomeWord;

    public FragmentHomeTopViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibSetting,
            @NonNull ImageButton ivAppSetting, @NonNull RatioImageView ivIconLeft, @NonNull ImageView ivNetType,
            @NonNull ImageButton ivUsbDevices, @NonNull LinearLayout llRightLogoWrapper,
            @NonNull RelativeLayout rlTopWrapper, @NonNull TextView tvAppName, @NonNull TextView tvAppNameRight,
            @NonNull TextView tvLogon, @NonNull TextView tvSearch, @NonNull TextView tvSystemTime,
            @NonNull EnhancedMarqueeTextView tvWelcomeWord) {
        this.rootView = rootView;
        this.ibSetting = ibSetting;
        this.ivAppSetting = ivAppSetting;
        this.ivIconLeft = ivIconLeft;
        this.ivNetType = ivNetType;
        this.ivUsbDevices = ivUsbDevices;
        this.llRightLogoWrapper = llRightLogoWrapper;
        this.rlTopWrapper = rlTopWrapper;
        this.tvAppName = tvAppName;
        this.tvAppNameRight = tvAppNameRight;
        this.tvLogon = tvLogon;
        this.tvSearch = tvSearch;
        this.tvSystemTime = tvSystemTime;
        this.tvWelcomeWord = tvWelcomeWord;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeTopViewBinding bind(@NonNull View rootView) {
        return new FragmentHomeTopViewBinding((RelativeLayout) rootView,
                (ImageButton) rootView.findViewById(R.id.ib_setting),
                (ImageButton) rootView.findViewById(R.id.iv_app_setting),
                (RatioImageView) rootView.findViewById(R.id.iv_icon_left),
                (ImageView) rootView.findViewById(R.id.iv_net_type),
                (ImageButton) rootView.findViewById(R.id.iv_usb_devices),
                (LinearLayout) rootView.findViewById(R.id.ll_right_logo_wrapper),
                (RelativeLayout) rootView.findViewById(R.id.rl_top_wrapper),
                (TextView) rootView.findViewById(R.id.tv_app_name),
                (TextView) rootView.findViewById(R.id.tv_app_name_right),
                (TextView) rootView.findViewById(R.id.tv_logon),
                (TextView) rootView.findViewById(R.id.tv_search),
                (TextView) rootView.findViewById(R.id.tv_system_time),
                (EnhancedMarqueeTextView) rootView.findViewById(R.id.tv_welcome_word));
    }
}

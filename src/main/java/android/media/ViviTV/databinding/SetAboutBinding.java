package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the about page of settings (setting_aboutus). The update areas go by what they hold:
 * extraInfoView = setAboutLayout3 (technical support), updateLayout = setAboutLayout5 (the check
 * button), updateContentView = setAboutLayout6 (the update text, tvUpdateInfo = tvAboutUs).
 */
public final class SetAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnCheckUpdate;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RelativeLayout rlRightWrapper;

    @NonNull
    public final LinearLayout setAboutLayout2;

    @NonNull
    public final LinearLayout setAboutLayout3;

    @NonNull
    public final LinearLayout setAboutLayout5;

    @NonNull
    public final LinearLayout setAboutLayout6;

    @NonNull
    public final TextView tvAboutUs;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvTechSupport;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final ImageView userSetMainBack;

    @NonNull
    public final TextView userSetMainBackTv;

    @NonNull
    public final LinearLayout extraInfoView;

    @NonNull
    public final LinearLayout updateLayout;

    @NonNull
    public final LinearLayout updateContentView;

    @NonNull
    public final TextView tvUpdateInfo;

    public SetAboutBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCheckUpdate,
            @NonNull ImageView ivLogo,
            @NonNull RelativeLayout rlRightWrapper,
            @NonNull LinearLayout setAboutLayout2,
            @NonNull LinearLayout setAboutLayout3,
            @NonNull LinearLayout setAboutLayout5,
            @NonNull LinearLayout setAboutLayout6,
            @NonNull TextView tvAboutUs,
            @NonNull TextView tvAppName,
            @NonNull TextView tvTechSupport,
            @NonNull TextView tvVersion,
            @NonNull ImageView userSetMainBack,
            @NonNull TextView userSetMainBackTv) {
        this.rootView = rootView;
        this.btnCheckUpdate = btnCheckUpdate;
        this.ivLogo = ivLogo;
        this.rlRightWrapper = rlRightWrapper;
        this.setAboutLayout2 = setAboutLayout2;
        this.setAboutLayout3 = setAboutLayout3;
        this.setAboutLayout5 = setAboutLayout5;
        this.setAboutLayout6 = setAboutLayout6;
        this.tvAboutUs = tvAboutUs;
        this.tvAppName = tvAppName;
        this.tvTechSupport = tvTechSupport;
        this.tvVersion = tvVersion;
        this.userSetMainBack = userSetMainBack;
        this.userSetMainBackTv = userSetMainBackTv;
        this.extraInfoView = setAboutLayout3;
        this.updateLayout = setAboutLayout5;
        this.updateContentView = setAboutLayout6;
        this.tvUpdateInfo = tvAboutUs;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

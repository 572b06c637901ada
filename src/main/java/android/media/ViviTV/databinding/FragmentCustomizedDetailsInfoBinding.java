package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageViewFixWHR;

/**
 * The views of fragment_customized_details_info: a customized item's full details.
 */
public final class FragmentCustomizedDetailsInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundedImageViewFixWHR ivIntroduceDetail;
    @NonNull
    public final RelativeLayout llIntroductionDetails;
    @NonNull
    public final RelativeLayout rlCustom;
    @NonNull
    public final RelativeLayout rlIntroduceDetail;
    @NonNull
    public final ScrollView svBottom;
    @NonNull
    public final TextView tvDetailContent;
    @NonNull
    public final TextView tvDetailedIntroduction;
    @NonNull
    public final TextView tvDetailedTip;
    @NonNull
    public final TextView tvDetailsName;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvName;

    public FragmentCustomizedDetailsInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageViewFixWHR ivIntroduceDetail, @NonNull RelativeLayout llIntroductionDetails,
            @NonNull RelativeLayout rlCustom, @NonNull RelativeLayout rlIntroduceDetail, @NonNull ScrollView svBottom,
            @NonNull TextView tvDetailContent, @NonNull TextView tvDetailedIntroduction, @NonNull TextView tvDetailedTip,
            @NonNull TextView tvDetailsName, @NonNull TextView tvLabel, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIntroduceDetail = ivIntroduceDetail;
        this.llIntroductionDetails = llIntroductionDetails;
        this.rlCustom = rlCustom;
        this.rlIntroduceDetail = rlIntroduceDetail;
        this.svBottom = svBottom;
        this.tvDetailContent = tvDetailContent;
        this.tvDetailedIntroduction = tvDetailedIntroduction;
        this.tvDetailedTip = tvDetailedTip;
        this.tvDetailsName = tvDetailsName;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

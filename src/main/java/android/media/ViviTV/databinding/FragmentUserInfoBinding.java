package android.media.ViviTV.databinding;

import android.media.ViviTV.utils.CircleImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Binds the user centre tab (fragment_user_info): the avatar and name, the menu rows (collection,
 * history, VIP, recharge, notice, records, password, update, about, switch account) with their
 * icons and hints, and the list below.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView arrowNotice;

    @NonNull
    public final ImageView ivAbout;

    @NonNull
    public final ImageView ivCheckUpdate;

    @NonNull
    public final ImageView ivMyCollection;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final ImageView ivOpenVip;

    @NonNull
    public final ImageView ivPlayHistory;

    @NonNull
    public final ImageView ivRecharge;

    @NonNull
    public final ImageView ivRecordClear;

    @NonNull
    public final ImageView ivSwitchAccount;

    @NonNull
    public final ImageView ivUpdatePwd;

    @NonNull
    public final CircleImageView ivUserImg;

    @NonNull
    public final TwoWayView mainTwoWayViewHomeItemFragment;

    @NonNull
    public final RelativeLayout rlAboutUs;

    @NonNull
    public final RelativeLayout rlCollection;

    @NonNull
    public final RelativeLayout rlNoticeWrapper;

    @NonNull
    public final RelativeLayout rlOpenVip;

    @NonNull
    public final RelativeLayout rlPlayHistory;

    @NonNull
    public final RelativeLayout rlRecharge;

    @NonNull
    public final RelativeLayout rlRecordClear;

    @NonNull
    public final RelativeLayout rlSwitchAccount;

    @NonNull
    public final RelativeLayout rlUpdatePwd;

    @NonNull
    public final RelativeLayout rlUpdateVersion;

    @NonNull
    public final ScrollView svBottom;

    @NonNull
    public final TextView tvHinCollection;

    @NonNull
    public final TextView tvHinNumber;

    @NonNull
    public final TextView tvHinOpenVip;

    @NonNull
    public final TextView tvHinRecharge;

    @NonNull
    public final TextView tvHinUpdate;

    @NonNull
    public final TextView tvHinUpdatepwd;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvNoticeMark;

    @NonNull
    public final TextView tvPlayHistory;

    @NonNull
    public final TextView tvUserPhone;

    public FragmentUserInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView arrowNotice,
            @NonNull ImageView ivAbout,
            @NonNull ImageView ivCheckUpdate,
            @NonNull ImageView ivMyCollection,
            @NonNull ImageView ivNotice,
            @NonNull ImageView ivOpenVip,
            @NonNull ImageView ivPlayHistory,
            @NonNull ImageView ivRecharge,
            @NonNull ImageView ivRecordClear,
            @NonNull ImageView ivSwitchAccount,
            @NonNull ImageView ivUpdatePwd,
            @NonNull CircleImageView ivUserImg,
            @NonNull TwoWayView mainTwoWayViewHomeItemFragment,
            @NonNull RelativeLayout rlAboutUs,
            @NonNull RelativeLayout rlCollection,
            @NonNull RelativeLayout rlNoticeWrapper,
            @NonNull RelativeLayout rlOpenVip,
            @NonNull RelativeLayout rlPlayHistory,
            @NonNull RelativeLayout rlRecharge,
            @NonNull RelativeLayout rlRecordClear,
            @NonNull RelativeLayout rlSwitchAccount,
            @NonNull RelativeLayout rlUpdatePwd,
            @NonNull RelativeLayout rlUpdateVersion,
            @NonNull ScrollView svBottom,
            @NonNull TextView tvHinCollection,
            @NonNull TextView tvHinNumber,
            @NonNull TextView tvHinOpenVip,
            @NonNull TextView tvHinRecharge,
            @NonNull TextView tvHinUpdate,
            @NonNull TextView tvHinUpdatepwd,
            @NonNull TextView tvNotice,
            @NonNull TextView tvNoticeMark,
            @NonNull TextView tvPlayHistory,
            @NonNull TextView tvUserPhone) {
        this.rootView = rootView;
        this.arrowNotice = arrowNotice;
        this.ivAbout = ivAbout;
        this.ivCheckUpdate = ivCheckUpdate;
        this.ivMyCollection = ivMyCollection;
        this.ivNotice = ivNotice;
        this.ivOpenVip = ivOpenVip;
        this.ivPlayHistory = ivPlayHistory;
        this.ivRecharge = ivRecharge;
        this.ivRecordClear = ivRecordClear;
        this.ivSwitchAccount = ivSwitchAccount;
        this.ivUpdatePwd = ivUpdatePwd;
        this.ivUserImg = ivUserImg;
        this.mainTwoWayViewHomeItemFragment = mainTwoWayViewHomeItemFragment;
        this.rlAboutUs = rlAboutUs;
        this.rlCollection = rlCollection;
        this.rlNoticeWrapper = rlNoticeWrapper;
        this.rlOpenVip = rlOpenVip;
        this.rlPlayHistory = rlPlayHistory;
        this.rlRecharge = rlRecharge;
        this.rlRecordClear = rlRecordClear;
        this.rlSwitchAccount = rlSwitchAccount;
        this.rlUpdatePwd = rlUpdatePwd;
        this.rlUpdateVersion = rlUpdateVersion;
        this.svBottom = svBottom;
        this.tvHinCollection = tvHinCollection;
        this.tvHinNumber = tvHinNumber;
        this.tvHinOpenVip = tvHinOpenVip;
        this.tvHinRecharge = tvHinRecharge;
        this.tvHinUpdate = tvHinUpdate;
        this.tvHinUpdatepwd = tvHinUpdatepwd;
        this.tvNotice = tvNotice;
        this.tvNoticeMark = tvNoticeMark;
        this.tvPlayHistory = tvPlayHistory;
        this.tvUserPhone = tvUserPhone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

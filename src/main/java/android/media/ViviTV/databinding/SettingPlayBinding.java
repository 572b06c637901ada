package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the playback page of settings (setting_play): a row per option (layout, value text,
 * left and right arrows) in rlMainSettingPlay.
 */
public final class SettingPlayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAutoBootRight;

    @NonNull
    public final ImageView ivAutoSrtLeft;

    @NonNull
    public final ImageView ivAutoSrtRight;

    @NonNull
    public final ImageView ivAutoliveLeft;

    @NonNull
    public final ImageView ivAutoliveRight;

    @NonNull
    public final ImageView ivDecodeTypeLeft;

    @NonNull
    public final ImageView ivDecodeTypeRight;

    @NonNull
    public final ImageView ivDefineLeft;

    @NonNull
    public final ImageView ivDefineRight;

    @NonNull
    public final ImageView ivJumpLeft;

    @NonNull
    public final ImageView ivJumpRight;

    @NonNull
    public final ImageView ivLrLeft;

    @NonNull
    public final ImageView ivLrRight;

    @NonNull
    public final ImageView ivRenewRight;

    @NonNull
    public final ImageView ivScalorLeft;

    @NonNull
    public final ImageView ivScalorRight;

    @NonNull
    public final ImageView ivSharpLeft;

    @NonNull
    public final ImageView ivSharpRight;

    @NonNull
    public final ImageView ivUdLeft;

    @NonNull
    public final ImageView ivUdRight;

    @NonNull
    public final LinearLayout llAutoBoot;

    @NonNull
    public final LinearLayout llAutoLive;

    @NonNull
    public final LinearLayout llAutoSrt;

    @NonNull
    public final LinearLayout llDecodeType;

    @NonNull
    public final LinearLayout llDefine;

    @NonNull
    public final LinearLayout llJump;

    @NonNull
    public final LinearLayout llLr;

    @NonNull
    public final LinearLayout llRenew;

    @NonNull
    public final LinearLayout llScalor;

    @NonNull
    public final LinearLayout llSharp;

    @NonNull
    public final LinearLayout llUd;

    @NonNull
    public final RelativeLayout rlMainSettingPlay;

    @NonNull
    public final TextView tvAutoBoot;

    @NonNull
    public final TextView tvAutoSrt;

    @NonNull
    public final TextView tvAutolive;

    @NonNull
    public final TextView tvDecodeType;

    @NonNull
    public final TextView tvDefine;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvLr;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvScalor;

    @NonNull
    public final TextView tvSharp;

    @NonNull
    public final TextView tvUd;

    public SettingPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAutoBootRight,
            @NonNull ImageView ivAutoSrtLeft,
            @NonNull ImageView ivAutoSrtRight,
            @NonNull ImageView ivAutoliveLeft,
            @NonNull ImageView ivAutoliveRight,
            @NonNull ImageView ivDecodeTypeLeft,
            @NonNull ImageView ivDecodeTypeRight,
            @NonNull ImageView ivDefineLeft,
            @NonNull ImageView ivDefineRight,
            @NonNull ImageView ivJumpLeft,
            @NonNull ImageView ivJumpRight,
            @NonNull ImageView ivLrLeft,
            @NonNull ImageView ivLrRight,
            @NonNull ImageView ivRenewRight,
            @NonNull ImageView ivScalorLeft,
            @NonNull ImageView ivScalorRight,
            @NonNull ImageView ivSharpLeft,
            @NonNull ImageView ivSharpRight,
            @NonNull ImageView ivUdLeft,
            @NonNull ImageView ivUdRight,
            @NonNull LinearLayout llAutoBoot,
            @NonNull LinearLayout llAutoLive,
            @NonNull LinearLayout llAutoSrt,
            @NonNull LinearLayout llDecodeType,
            @NonNull LinearLayout llDefine,
            @NonNull LinearLayout llJump,
            @NonNull LinearLayout llLr,
            @NonNull LinearLayout llRenew,
            @NonNull LinearLayout llScalor,
            @NonNull LinearLayout llSharp,
            @NonNull LinearLayout llUd,
            @NonNull RelativeLayout rlMainSettingPlay,
            @NonNull TextView tvAutoBoot,
            @NonNull TextView tvAutoSrt,
            @NonNull TextView tvAutolive,
            @NonNull TextView tvDecodeType,
            @NonNull TextView tvDefine,
            @NonNull TextView tvJump,
            @NonNull TextView tvLr,
            @NonNull TextView tvRenew,
            @NonNull TextView tvScalor,
            @NonNull TextView tvSharp,
            @NonNull TextView tvUd) {
        this.rootView = rootView;
        this.ivAutoBootRight = ivAutoBootRight;
        this.ivAutoSrtLeft = ivAutoSrtLeft;
        this.ivAutoSrtRight = ivAutoSrtRight;
        this.ivAutoliveLeft = ivAutoliveLeft;
        this.ivAutoliveRight = ivAutoliveRight;
        this.ivDecodeTypeLeft = ivDecodeTypeLeft;
        this.ivDecodeTypeRight = ivDecodeTypeRight;
        this.ivDefineLeft = ivDefineLeft;
        this.ivDefineRight = ivDefineRight;
        this.ivJumpLeft = ivJumpLeft;
        this.ivJumpRight = ivJumpRight;
        this.ivLrLeft = ivLrLeft;
        this.ivLrRight = ivLrRight;
        this.ivRenewRight = ivRenewRight;
        this.ivScalorLeft = ivScalorLeft;
        this.ivScalorRight = ivScalorRight;
        this.ivSharpLeft = ivSharpLeft;
        this.ivSharpRight = ivSharpRight;
        this.ivUdLeft = ivUdLeft;
        this.ivUdRight = ivUdRight;
        this.llAutoBoot = llAutoBoot;
        this.llAutoLive = llAutoLive;
        this.llAutoSrt = llAutoSrt;
        this.llDecodeType = llDecodeType;
        this.llDefine = llDefine;
        this.llJump = llJump;
        this.llLr = llLr;
        this.llRenew = llRenew;
        this.llScalor = llScalor;
        this.llSharp = llSharp;
        this.llUd = llUd;
        this.rlMainSettingPlay = rlMainSettingPlay;
        this.tvAutoBoot = tvAutoBoot;
        this.tvAutoSrt = tvAutoSrt;
        this.tvAutolive = tvAutolive;
        this.tvDecodeType = tvDecodeType;
        this.tvDefine = tvDefine;
        this.tvJump = tvJump;
        this.tvLr = tvLr;
        this.tvRenew = tvRenew;
        this.tvScalor = tvScalor;
        this.tvSharp = tvSharp;
        this.tvUd = tvUd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

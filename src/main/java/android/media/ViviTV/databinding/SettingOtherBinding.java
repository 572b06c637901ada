/*
 * Keeps fourteen views of the other-settings screen. That is a ScrollView root and three rows,
 * each made of a LinearLayout with ImageViews and a TextView, plus a RelativeLayout and the
 * server-address views. The constructor stores each argument in a final field of the same name.
 * getRoot returns the ScrollView, so the whole screen is attached and scrolled through that one
 * view.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the other-settings screen (setting_other); the root is a ScrollView, so getRoot returns
 * that. Fields are named as the views, in the constructor's order.
 */
public final class SettingOtherBinding implements ViewBinding {
    /**
     * The root that getRoot returns, and the first constructor argument.
     */
    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final ImageView ivSrvAddrSetLeft;

    @NonNull
    public final ImageView languageLeft;

    @NonNull
    public final ImageView languageRight;

    @NonNull
    public final TextView languageTv;

    @NonNull
    public final LinearLayout llLanguage;

    /**
     * Each row follows the same pattern: a LinearLayout, a left and right ImageView, and a
     * TextView. llPlaySound pairs with playSoundLeft, playSoundRight and playSoundTv.
     */
    @NonNull
    public final LinearLayout llPlaySound;

    @NonNull
    public final LinearLayout llSrvAddrSet;

    @NonNull
    public final ImageView playSoundLeft;

    @NonNull
    public final ImageView playSoundRight;

    @NonNull
    public final TextView playSoundTv;

    /**
     * A RelativeLayout kept as a plain field; it is not the root, since getRoot returns
     * rootScrollView.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final ImageView srvAddrSetRight;

    @NonNull
    public final TextView tvSrvAddrSet;

    /**
     * Arguments map one to one onto fields with the same names. The many ImageView arguments share
     * a type, so reordering them still compiles but swaps which arrow each field refers to.
     */
    public SettingOtherBinding(@NonNull ScrollView rootScrollView,
            @NonNull ImageView ivSrvAddrSetLeft,
            @NonNull ImageView languageLeft,
            @NonNull ImageView languageRight,
            @NonNull TextView languageTv,
            @NonNull LinearLayout llLanguage,
            @NonNull LinearLayout llPlaySound,
            @NonNull LinearLayout llSrvAddrSet,
            @NonNull ImageView playSoundLeft,
            @NonNull ImageView playSoundRight,
            @NonNull TextView playSoundTv,
            @NonNull RelativeLayout rlMain,
            @NonNull ImageView srvAddrSetRight,
            @NonNull TextView tvSrvAddrSet) {
        this.rootScrollView = rootScrollView;
        this.ivSrvAddrSetLeft = ivSrvAddrSetLeft;
        this.languageLeft = languageLeft;
        this.languageRight = languageRight;
        this.languageTv = languageTv;
        this.llLanguage = llLanguage;
        this.llPlaySound = llPlaySound;
        this.llSrvAddrSet = llSrvAddrSet;
        this.playSoundLeft = playSoundLeft;
        this.playSoundRight = playSoundRight;
        this.playSoundTv = playSoundTv;
        this.rlMain = rlMain;
        this.srvAddrSetRight = srvAddrSetRight;
        this.tvSrvAddrSet = tvSrvAddrSet;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScrollView;
    }
}

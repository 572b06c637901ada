package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the authorization page of settings (setting_login): activation / login with user name,
 * password and hotel id, trial, the account dates and state, device and contact lines.
 */
public final class SettingLoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btnActive;

    @NonNull
    public final Button btnReturn;

    @NonNull
    public final Button btnTrial;

    @NonNull
    public final EditText edtAuthPassword;

    @NonNull
    public final EditText edtAuthUserName;

    @NonNull
    public final EditText edtHotelId;

    @NonNull
    public final LinearLayout llActiveTime;

    @NonNull
    public final LinearLayout llExpireWrapper;

    @NonNull
    public final LinearLayout llHotelNum;

    @NonNull
    public final LinearLayout llMacAddress;

    @NonNull
    public final RelativeLayout rlConnectWay;

    @NonNull
    public final TextView tvContactWay;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvLblUserName;

    @NonNull
    public final TextView tvMacAddress;

    @NonNull
    public final TextView tvMacHashId;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvVersion;

    public SettingLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnActive,
            @NonNull Button btnReturn,
            @NonNull Button btnTrial,
            @NonNull EditText edtAuthPassword,
            @NonNull EditText edtAuthUserName,
            @NonNull EditText edtHotelId,
            @NonNull LinearLayout llActiveTime,
            @NonNull LinearLayout llExpireWrapper,
            @NonNull LinearLayout llHotelNum,
            @NonNull LinearLayout llMacAddress,
            @NonNull RelativeLayout rlConnectWay,
            @NonNull TextView tvContactWay,
            @NonNull TextView tvDeviceInfo,
            @NonNull TextView tvEndDate,
            @NonNull TextView tvLblUserName,
            @NonNull TextView tvMacAddress,
            @NonNull TextView tvMacHashId,
            @NonNull TextView tvStartDate,
            @NonNull TextView tvState,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnActive = btnActive;
        this.btnReturn = btnReturn;
        this.btnTrial = btnTrial;
        this.edtAuthPassword = edtAuthPassword;
        this.edtAuthUserName = edtAuthUserName;
        this.edtHotelId = edtHotelId;
        this.llActiveTime = llActiveTime;
        this.llExpireWrapper = llExpireWrapper;
        this.llHotelNum = llHotelNum;
        this.llMacAddress = llMacAddress;
        this.rlConnectWay = rlConnectWay;
        this.tvContactWay = tvContactWay;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvEndDate = tvEndDate;
        this.tvLblUserName = tvLblUserName;
        this.tvMacAddress = tvMacAddress;
        this.tvMacHashId = tvMacHashId;
        this.tvStartDate = tvStartDate;
        this.tvState = tvState;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Runs the account activation screen: it binds the setting_login layout by hand, fills it from
 * app-wide state and device details, and lets the user submit a user name and password. A click on
 * the activate button checks the fields, stores the hotel id, then queues activeRunnable on the
 * shared executor. The runnable loads an ActiveBean from the server and posts message 2 to
 * handler, which applies the result through updateActiveState and, when allowUseApp is true,
 * publishes it to MainApp and saves the account. userName, password and activeBean are shared
 * between the click path, the worker and handler, so the credentials must be set before the
 * runnable is queued. The return button and the back key either open HomeActivity, restart the app
 * or finish the activity, depending on needToHome and MainApp.currentActiveBean.
 */
package android.media.ViviTV.fragmens;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.databinding.SettingLoginBinding;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.RecommendInfo;
import android.media.ViviTV.model.VideoTypeInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.iptv.media.ViviTV.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.ActiveInfoLoader;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ConfigStore;
import unnamed.DeviceIdentity;
import unnamed.GlobalConfigHolder;
import unnamed.GlobalDataStore;
import unnamed.ServerConfig;
import unnamed.TrialAuthTask;
import unnamed.TripleTapListener;
import unnamed.VodRecordRepository;

/**
 * Acts as its own click listener and dispatches on view id: bt_clear is the return button,
 * bt_create the activate button and bt_testActive the trial button, matching the order in which
 * onCreateView passes them to the binding.
 */
public class SettingAuthorizationFragment extends BaseSlaveFragment implements View.OnClickListener {

    /**
     * Built by hand in onCreateView, so it stays null until then; requestFocusOnChild checks for
     * that.
     */
    public SettingLoginBinding binding;
    /**
     * Trimmed from the edit fields on an activate click, read by activeRunnable on the worker
     * thread, and saved through MainApp.saveAccount only when the loaded bean allows use.
     */
    public String userName;
    public String password;
    // 服务器返回的激活信息
    public ActiveBean activeBean;
    /**
     * Read from the intent extra "typelist" in onActivityCreated and passed on to HomeActivity
     * only when recommendInfo is not null.
     */
    public ArrayList<VideoTypeInfo> typeList;
    /**
     * Read from the intent in onCreateView before initViews runs, because initViews uses it to
     * choose the activate button label; it also decides whether the return button goes home or
     * just finishes.
     */
    public boolean needToHome = false;
    /**
     * Taken from GlobalDataStore under "tjlist" in onActivityCreated and stored again under the
     * same key just before HomeActivity starts.
     */
    public RecommendInfo recommendInfo;
    /**
     * Shared pool from MainApp; it runs both activeRunnable and TrialAuthTask.
     */
    public ExecutorService executor = MainApp.sharedExecutor;
    /**
     * Static, so every instance shares it; it holds the value that initViews last set.
     */
    public static String agentContactWay;
    /**
     * Set only by message 2, so focus moves to the return button after a load started from this
     * screen and not on the first updateActiveState call from initViews.
     */
    public boolean pendingFocus = false;
    /**
     * Created with the fragment without an explicit Looper, so messages run on the creating
     * thread, where the views can be touched. Message 0 shows the in-progress text, 1 the failure
     * text, and 2 applies the loaded activeBean.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SettingAuthorizationFragment.this.binding.tvState.setText(R.string.active_container_activeing);
                    break;
                case 1:
                    SettingAuthorizationFragment.this.binding.tvState.setText(R.string.active_container_hint_activefail);
                    break;
                case 2:
                    // Must be set before updateActiveState below, which reads and clears it.
                    SettingAuthorizationFragment.this.pendingFocus = true;
                    // Re-enables the button that the activate click disabled, allowing a new
                    // attempt.
                    SettingAuthorizationFragment.this.binding.btnActive.setEnabled(true);
                    if (activeBean == null) {
                        // A null bean gives the no-activation hint, with
                        // ActiveInfoLoader.errorCode appended when it is non-zero.
                        SettingAuthorizationFragment.this.binding.tvState.setText(buildPendingStatus());
                    } else {
                        // State 0 shows the waiting text and any other state the success text;
                        // updateActiveState below overwrites tvState again whenever MainApp has a
                        // stored user name.
                        SettingAuthorizationFragment.this.binding.tvState.setText(activeBean.getState() != 0 ? R.string.active_container_activeok : R.string.activestate_waitactive);
                    }
                    SettingAuthorizationFragment.this.updateActiveState(activeBean);
                    // A bean that does not allow use is not published, so a failed attempt leaves
                    // the previous MainApp.currentActiveBean and saved account in place.
                    if (SettingAuthorizationFragment.this.activeBean != null && SettingAuthorizationFragment.this.activeBean.allowUseApp()) {
                        MainApp.instance.onActivated();
                        MainApp.currentActiveBean = SettingAuthorizationFragment.this.activeBean;
                        MainApp.saveAccount(SettingAuthorizationFragment.this.userName, SettingAuthorizationFragment.this.password);
                        break;
                    }
                    break;
            }
        }
    };

    /**
     * Shows dates, status text and button visibility for a bean, or the pending state for null. It
     * is called from initViews with MainApp.currentActiveBean and from handler with the freshly
     * loaded bean.
     */
    public final void updateActiveState(ActiveBean activeBean) {
        if (activeBean != null) {
            this.binding.tvStartDate.setText(activeBean.getStartDate());
            this.binding.tvEndDate.setText(activeBean.getEndDate());

            if (activeBean.allowUseApp()) {
                this.binding.btnReturn.setVisibility(View.VISIBLE);
                // Clearing the flag here makes the focus jump happen once per load.
                if (pendingFocus) {
                    pendingFocus = false;
                    // 激活信息加载完成后，把焦点移到返回按钮
                    binding.btnReturn.requestFocus();
                }
            } else {
                this.binding.btnReturn.setVisibility(View.VISIBLE);
            }
        }
        // The status text is rewritten only when MainApp has a stored user name; otherwise tvState
        // keeps what handler last set.
        if (!TextUtils.isEmpty(MainApp.getUserName())) {
            String riskLevel;
            if (activeBean == null) {
                riskLevel = buildPendingStatus();
            } else {
                // Fallback for states that have no case. For example, state 12 goes to default and
                // shows activeBean.getMsg() if that is non-empty, otherwise activestate_dft.
                riskLevel = getString(R.string.activestate_dft);
                switch (activeBean.getState()) {
                    case -3:
                    case 2:
                        riskLevel = getString(R.string.activestate_2);
                        break;
                    case -2:
                    case -1:
                        riskLevel = getString(R.string.activestate_cpuid);
                        break;
                    case 0:
                        riskLevel = getString(R.string.activestate_waitactive);
                        break;
                    case 1:
                        riskLevel = getString(R.string.activestate_expire);
                        break;
                    case 3:
                        riskLevel = getString(R.string.activestate_neterr);
                        break;
                    case 4:
                        riskLevel = MainApp.useActionDelHint ? getString(R.string.activestate_actiondel) : getString(R.string.activestate_codeerr);
                        break;
                    case 5:
                        riskLevel = getString(R.string.activestate_num);
                        break;
                    case 6:
                        riskLevel = getString(R.string.activestate_6);
                        break;
                    case 7:
                        riskLevel = getString(R.string.activestate_7);
                        break;
                    case 8:
                        riskLevel = MainApp.useAgentHint ? getString(R.string.activestate_8Agent) : getString(R.string.activestate_8);
                        break;
                    case 9:
                        riskLevel = getString(R.string.activestate_9);
                        break;
                    case 11:
                        riskLevel = getString(R.string.activestate_old_code_err);
                        break;
                    case 14:
                        // Fills the switch-device time from the global config into the format
                        // string.
                        riskLevel = String.format(Locale.CHINA, getString(R.string.active_container_switch_finish_tips), GlobalConfigHolder.getConfig().getSwitchDeviceTime());
                        break;
                    case 10:
                        riskLevel = getString(R.string.active_container_hint_addircactive);
                        // 不跳出：服务器消息不为空时优先显示
                    default:
                        if (!TextUtils.isEmpty(activeBean.getMsg())) {
                            riskLevel = activeBean.getMsg();
                        }
                }
            }

            this.binding.tvState.setText(riskLevel);
        }

        // Overrides the visibility set above: without a bean that allows use, the activate button
        // is shown and the return button hidden.
        if (activeBean == null || !activeBean.allowUseApp()) {
            this.binding.btnActive.setVisibility(View.VISIBLE);
            this.binding.btnReturn.setVisibility(View.GONE);
        }

        // Shows a toast on every call, including the first one from initViews, whenever the bean's
        // Chinese limit value is 0.
        if (activeBean != null && activeBean.getChineseLimitIntValue() == 0) {
            String formatText = getString(R.string.auth_chaninaiplimit);
            Toast.makeText(getActivity(), formatText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the no-activation text. With errorCode 0 it returns the bare hint; with errorCode 5
     * it returns the hint followed by "(5)".
     */
    public final String buildPendingStatus() {
        String baseTips = getString(R.string.active_container_hint_noactive);
        if (ActiveInfoLoader.errorCode == 0) {
            return baseTips;
        }
        return String.format(Locale.CHINA, "%s(%d)", baseTips, ActiveInfoLoader.errorCode);
    }

    /**
     * Runs on the executor. Any exception is printed and swallowed, in which case message 2 is
     * never sent and btnActive stays disabled.
     */
    public Runnable activeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Posts message 1 before the blocking load starts; handler shows the text for that
                // message.
                handler.sendEmptyMessage(1);
                // Blocking server call that uses the credentials the click handler stored just
                // before queuing this runnable.
                SettingAuthorizationFragment.this.activeBean = ActiveInfoLoader.loadActiveInfo(
                        SettingAuthorizationFragment.this.getActivity(), ServerConfig.getWebUrl(), SettingAuthorizationFragment.this.userName, SettingAuthorizationFragment.this.password);
                // AppHelper receives the bean only when the application instance has no activeInfo
                // yet.
                if (MainApp.instance.activeInfo == null) {
                    AppHelper.setActiveBean(activeBean);
                }
                // Hands the result back to the handler thread, because views must not be touched
                // here.
                SettingAuthorizationFragment.this.handler.sendEmptyMessage(2);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    };
    /**
     * Assigned in initViews; cancelTasks depends on it being set first.
     */
    public VodRecordRepository taskManager;

    /**
     * Called from onCreateView once the binding exists; it wires listeners and fills every field
     * from MainApp, the global config, preferences and the device.
     */
    public final void initViews() {
        // needToHome must already be read from the intent for the right label to appear here.
        this.binding.btnActive.setText(this.needToHome ? getResources().getString(R.string.home_auth_container_active) : getResources().getString(R.string.auth_container_active));

        taskManager = VodRecordRepository.getInstance( getActivity());

        this.binding.btnActive.setOnClickListener(this);
        this.binding.btnReturn.setOnClickListener(this);
        this.binding.edtAuthUserName.setText(MainApp.getUserName());
        this.binding.edtAuthPassword.setText(MainApp.getPassword());
        // 试用按钮
        this.binding.btnTrial.setVisibility(View.GONE);
        this.binding.tvContactWay.setClickable(true);
        this.binding.tvContactWay.setOnClickListener(this);
        // 设置代理商的联系方式
        String str = "";
        // With no config the contact text keeps its layout default, because an empty string is not
        // applied below.
        if (GlobalConfigHolder.getConfig() != null) {
            str = GlobalConfigHolder.getConfig().getAgentContactWay();
        }
        agentContactWay = str;
        if (!TextUtils.isEmpty(agentContactWay)) {
            this.binding.tvContactWay.setText(agentContactWay);
        }

        this.binding.tvMacHashId.setText(MainApp.macHashId);
        MainApp applicationContext = (MainApp)getActivity().getApplicationContext();
        this.binding.tvMacHashId.setText(applicationContext.getMacHashId());
        this.binding.tvMacAddress.setText(DeviceIdentity.getEthMacAddress());
        if (MainApp.hideMacAddress) {
            this.binding.llMacAddress.setVisibility(View.INVISIBLE);
        }
        // The first update uses the app-wide bean; pendingFocus is still false, so focus does not
        // move here.
        updateActiveState(MainApp.currentActiveBean);

        // keyListener is inherited from the base fragment and is shared by the activate button and
        // both edit fields.
        this.binding.btnActive.setOnKeyListener(this.keyListener);
        this.binding.edtAuthUserName.setOnKeyListener(this.keyListener);
        this.binding.edtAuthPassword.setOnKeyListener(this.keyListener);

        this.binding.llExpireWrapper.setVisibility(GlobalConfigHolder.getConfig().isExpireTimeVisible() ? View.VISIBLE : View.GONE);
        this.binding.llActiveTime.setVisibility(GlobalConfigHolder.getConfig().isActiveTimeVisible() ? View.VISIBLE : View.GONE);
        // The hotel id is prefilled from the saved preference, but its row is shown only in hotel
        // mode.
        this.binding.edtHotelId.setText(ConfigStore.getPreference(this.getActivity(), "hotelId"));
        this.binding.llHotelNum.setVisibility(MainApp.hotelMode ? View.VISIBLE : View.GONE);

        // 构造版本号
        StringBuilder version = new StringBuilder();
        // The app name and version name are joined with no separator; for example, "Vivi" and
        // "2.1" give "Vivi2.1".
        version.append(getString(R.string.app_name));

        version.append(AppUtils.getVersionName(getActivity()));
        this.binding.tvVersion.setText(version);

        TextView tvDeviceInfo = this.binding.tvDeviceInfo;
        String deviceInfo = "";
        try {
            StringBuilder builder = new StringBuilder();
            String address = DeviceIdentity.isWlanUp() ? DeviceIdentity.getWlanIpAddress(false) : DeviceIdentity.getEthIpAddress(false);
            if (!TextUtils.isEmpty(address)) {
                builder.append(String.format(Locale.CHINA, "IP: %s ", address));
            }
            String mac = DeviceIdentity.getWlanMac();
            String ethMac = DeviceIdentity.getEthMac();
            // The MAC part is added when either address is non-empty, and both values are printed
            // side by side.
            if (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(ethMac)) {
                builder.append(String.format(Locale.CHINA, "MAC: %s %s ", mac, ethMac));
            }
            builder.append(String.format(Locale.CHINA, "SDK: %d ", Build.VERSION.SDK_INT));
            deviceInfo = builder.toString();
        } catch (Exception e) {
        }
        tvDeviceInfo.setText(deviceInfo);

        // On platform type 3, unless channel settings are hidden, the user name row is relabelled
        // and given a different hint.
        if (MainApp.platformType == 3 && !MainApp.hideChannelSetting) {
            binding.tvLblUserName.setText(getString(R.string.real_price));
            binding.edtAuthUserName.setHint(getString(R.string.hint_auth_username));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_clear:
                //返回主界面
                if (needToHome) {
                    // With needToHome set but no bean that allows use, this branch does nothing
                    // and the check below does not finish either, so the click has no effect.
                    if (MainApp.currentActiveBean != null && MainApp.currentActiveBean.allowUseApp()) {
                        if (MainApp.currentActiveBean.getChineseLimitIntValue() == 0) {
                            String formatText = getString(R.string.auth_chaninaiplimit);
                            Toast.makeText(getActivity(), formatText, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Operator accounts and main mode clear the stored task records and
                        // restart the app instead of opening HomeActivity.
                        if (MainApp.currentActiveBean.isOperator() || MainApp.mainMode) {
                            cancelTasks();
                            AppUtils2.restartApp(true);
                            return;
                        }

                        Intent intent = new Intent(getActivity(), HomeActivity.class);

                        // The type list is forwarded only together with recommendInfo, which is
                        // put back into the global store for the home screen.
                        if (recommendInfo != null) {
                            GlobalDataStore.getInstance().put("tjlist", recommendInfo);
                            intent.putExtra("typelist", typeList);
                        }
                        needToHome = false;
                        MainApp.enterHomeFromAuth = true;
                        startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.window_in, R.anim.window_out);
                    }
                }
                if (!needToHome) {
                    getActivity().finish();
                    return;
                }
                return;

            case R.id.bt_create:
                // The click submits credentials when needToHome is set, when there is no current
                // bean, or when the bean is not an operator. Otherwise it logs out: it clears the
                // bean and saved account, deletes task records and broadcasts an app restart.
                if (needToHome || MainApp.currentActiveBean == null || !MainApp.currentActiveBean.isOperator()) {
                    this.userName = this.binding.edtAuthUserName.getText().toString().trim();
                    this.password = this.binding.edtAuthPassword.getText().toString().trim();
                    String hotelId = this.binding.edtHotelId.getText().toString().trim();
                    // 优先判断酒店号字段是否合法
                    if (MainApp.hotelMode && TextUtils.isEmpty(hotelId)) {
                        Toast.makeText(this.getActivity(), R.string.hint_hotel_id, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The change flag is written only when a previous non-empty id differs from
                    // the new one. For example, old "101" and new "102" set it to "1", while an
                    // empty old value does not.
                    String oldHotel = ConfigStore.getPreference(this.getActivity(), "hotelId");

                    if (!TextUtils.isEmpty(oldHotel) && !oldHotel.equals(hotelId)) {
                        ConfigStore.savePreference(this.getActivity(), "hotel_id_changed", "1");
                    }
                    // The hotel id is saved before the user name and password checks, so it
                    // persists even when those checks stop the click.
                    ConfigStore.savePreference(this.getActivity(), "hotelId", hotelId);
                    MainApp.hotelId = hotelId;

                    if (this.userName.isEmpty()) {
                        Toast.makeText(this.getActivity(), getResources().getString(R.string.login_username_hint), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (this.password.isEmpty()) {
                        Toast.makeText(this.getActivity(), getResources().getString(R.string.login_password_hint), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    MainApp.currentActiveBean = null;
                    MainApp.saveAccount("", "");
                    cancelTasks();
                    // 通知重启应用
                    Intent targetActivityIntent = new Intent("cn.tordarel.ott.RESTART_APP");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(targetActivityIntent);
                    return;
                }

                // Order matters: show the in-progress text, queue the load, then disable the
                // button so that repeated clicks cannot queue another load until message 2
                // re-enables it.
                this.handler.sendEmptyMessage(0);
                this.executor.execute(this.activeRunnable);
                this.binding.btnActive.setEnabled(false);
                return;
            case R.id.bt_testActive:
                // The trial task receives this fragment and runs on the same shared executor.
                new TrialAuthTask(this).executeOnExecutor(this.executor);
                return;
        }
    }

    /**
     * Binds the layout by looking up each required view in turn. missingId always names the view
     * being looked up, so the first null lookup falls through to the exception with that field's
     * name.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(com.iptv.media.ViviTV.R.layout.setting_login, (ViewGroup) null);
        String missingId = "btnActive";
        Button button = (Button) inflate.findViewById(R.id.bt_create);
        if (button != null) {
            missingId = "btnReturn";
            Button button2 = (Button) inflate.findViewById(R.id.bt_clear);
            if (button2 != null) {
                missingId = "btnTrial";
                Button button3 = (Button) inflate.findViewById(R.id.bt_testActive);
                if (button3 != null) {
                    missingId = "edtAuthPassword";
                    EditText editText = (EditText) inflate.findViewById(R.id.et_password);
                    if (editText != null) {
                        missingId = "edtAuthUserName";
                        EditText editText2 = (EditText) inflate.findViewById(R.id.et_user_name);
                        if (editText2 != null) {
                            missingId = "edtHotelId";
                            EditText editText3 = (EditText) inflate.findViewById(R.id.et_hotel_id);
                            if (editText3 != null) {
                                missingId = "llActiveTime";
                                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_active_time);
                                if (linearLayout != null) {
                                    missingId = "llExpireWrapper";
                                    LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_expire_wrapper);
                                    if (linearLayout2 != null) {
                                        missingId = "llHotelNum";
                                        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.ll_hotel_num);
                                        if (linearLayout3 != null) {
                                            missingId = "llMacAddress";
                                            LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.ll_mac_address);
                                            if (linearLayout4 != null) {
                                                missingId = "rlConnectWay";
                                                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_connect_way);
                                                if (relativeLayout != null) {
                                                    missingId = "tvContactWay";
                                                    TextView textView = (TextView) inflate.findViewById(R.id.tv_contact);
                                                    if (textView != null) {
                                                        missingId = "tvDeviceInfo";
                                                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_deviceInfo);
                                                        if (textView2 != null) {
                                                            missingId = "tvEndDate";
                                                            TextView textView3 = (TextView) inflate.findViewById(R.id.tv_end_date);
                                                            if (textView3 != null) {
                                                                missingId = "tvLblUserName";
                                                                TextView textView4 = (TextView) inflate.findViewById(R.id.tv_lbl_userName);
                                                                if (textView4 != null) {
                                                                    missingId = "tvMacAddress";
                                                                    TextView textView5 = (TextView) inflate.findViewById(R.id.tv_mac_address);
                                                                    if (textView5 != null) {
                                                                        missingId = "tvMacHashId";
                                                                        TextView textView6 = (TextView) inflate.findViewById(R.id.tv_mac_hashId);
                                                                        if (textView6 != null) {
                                                                            missingId = "tvStartDate";
                                                                            TextView textView7 = (TextView) inflate.findViewById(R.id.tv_start_date);
                                                                            if (textView7 != null) {
                                                                                missingId = "tvState";
                                                                                TextView textView8 = (TextView) inflate.findViewById(R.id.tv_state);
                                                                                if (textView8 != null) {
                                                                                    missingId = "tvVersion";
                                                                                    TextView textView9 = (TextView) inflate.findViewById(R.id.tv_version);
                                                                                    if (textView9 != null) {
                                                                                        this.binding = new SettingLoginBinding((RelativeLayout) inflate, button, button2, button3, editText, editText2, editText3, linearLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                                                        // Must be read before initViews, which uses
                                                                                        // needToHome to label the activate button.
                                                                                        this.needToHome = getActivity().getIntent().getBooleanExtra("needToHome", false);
                                                                                        initViews();
                                                                                        if (this.binding.btnActive != null) {
                                                                                            // Adds the triple-tap handler to the activate button
                                                                                            // as its long-click listener.
                                                                                            this.binding.btnActive.setOnLongClickListener(new TripleTapListener(this));
                                                                                        }
                                                                                        return inflate;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message names the missing binding
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void requestFocusOnChild() {
        if (binding != null && binding.edtAuthUserName != null) {
            binding.edtAuthUserName.requestFocus();
        }
    }

    /**
     * Deletes stored records of types 1 through 5 before a restart or logout; taskManager must
     * already be set by initViews.
     */
    public final void cancelTasks() {
        taskManager.deleteByType(1);
        taskManager.deleteByType(5);
        taskManager.deleteByType(2);
        taskManager.deleteByType(3);
        taskManager.deleteByType(4);
    }

    /**
     * Returns true only when it has consumed the back key by opening HomeActivity; for other keys
     * or states it returns false so the caller keeps its default handling.
     */
    public boolean handleBackKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Uses the same conditions as the return button path, except that it does not check the
        // Chinese limit, operator or main-mode cases.
        if (needToHome && MainApp.currentActiveBean != null && MainApp.currentActiveBean.allowUseApp()) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            if (recommendInfo != null) {
                GlobalDataStore.getInstance().put("tjlist", recommendInfo);
                intent.putExtra("typelist", typeList);
            }
            needToHome = false;
            MainApp.enterHomeFromAuth = true;
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.window_in, R.anim.window_out);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        typeList = (ArrayList) getActivity().getIntent().getSerializableExtra("typelist");
        Object cached = GlobalDataStore.getInstance().take("tjlist");
        // Anything other than a RecommendInfo under "tjlist" is treated as absent.
        recommendInfo = cached instanceof RecommendInfo ? (RecommendInfo) cached : null;
    }
}

/*
 * Builds the About screen of the settings. It binds the setting_aboutus views into a
 * SetAboutBinding, shows the installed version name, and uses MainApp flags to decide which update
 * views and texts appear. The check-update button calls UpdateChecker2. A receiver registered in
 * onCreateView and unregistered in onDestroy hears the update dialog's button clicks; when the
 * clicked button is "update", it closes the activity with a fade. requestFocusOnChild chooses its
 * focus target from the same flags.
 */
package android.media.ViviTV.fragmens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.SetAboutBinding;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.UpdateChecker2;
import unnamed.UpdateCheckTask;

/** 关于我们Fragment
 */

public class SettingAboutUsFragment extends BaseSlaveFragment implements View.OnClickListener {

    public SetAboutBinding binding;
    /**
     * Gets every broadcast with the dialog action and returns early unless there are extras, the
     * action matches and btnName is "update".
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) return;
            if (intent.getExtras() == null) return;
            if (!"cn.tordarel.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED".equals(intent.getAction())) return;

            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            if (!"update".equals(bundle.getString("btnName"))) return;

            // The host activity is finished first, then its exit animation is swapped for a fade;
            // 0 means no enter animation.
            getActivity().finish();

            getActivity().overridePendingTransition(0, R.anim.anim_activity_out_fade);
        }
    };//bundle对象中"btnName"的参数是点击的按钮的 键 值

    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root must be a LinearLayout, because it is cast to one
        // for the binding.
        View view = inflater.inflate(R.layout.setting_aboutus, null, false);

        String missingId;
        // The required views are looked up in turn. The first one missing sets missingId and falls
        // through to the exception at the end. The binding is built only when all thirteen are
        // found.
        Button btnCheckUpdate = (Button) view.findViewById(R.id.btnCheckUpdate);
        if (btnCheckUpdate != null) {
            ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            if (ivLogo != null) {
                RelativeLayout rlRightWrapper = (RelativeLayout) view.findViewById(R.id.rlRightWrapper);
                if (rlRightWrapper != null) {
                    LinearLayout setAboutLayout2 = (LinearLayout) view.findViewById(R.id.setAboutLayout2);
                    if (setAboutLayout2 != null) {
                        LinearLayout setAboutLayout3 = (LinearLayout) view.findViewById(R.id.setAboutLayout3);
                        if (setAboutLayout3 != null) {
                            LinearLayout setAboutLayout5 = (LinearLayout) view.findViewById(R.id.setAboutLayout5);
                            if (setAboutLayout5 != null) {
                                LinearLayout setAboutLayout6 = (LinearLayout) view.findViewById(R.id.setAboutLayout6);
                                if (setAboutLayout6 != null) {
                                    TextView tvAboutUs = (TextView) view.findViewById(R.id.tvAboutUs);
                                    if (tvAboutUs != null) {
                                        TextView tvAppName = (TextView) view.findViewById(R.id.tvAppName);
                                        if (tvAppName != null) {
                                            TextView tvTechSupport = (TextView) view.findViewById(R.id.tvTechSupport);
                                            if (tvTechSupport != null) {
                                                TextView tvVersion = (TextView) view.findViewById(R.id.tvVersion);
                                                if (tvVersion != null) {
                                                    ImageView userSetMainBack = (ImageView) view.findViewById(R.id.userSetMainBack);
                                                    if (userSetMainBack != null) {
                                                        TextView userSetMainBackTv = (TextView) view.findViewById(R.id.userSetMainBackTv);
                                                        if (userSetMainBackTv != null) {
                                                            // The inflated root is passed as the binding's root
                                                            // and is what this method returns.
                                                            binding = new SetAboutBinding((LinearLayout) view, btnCheckUpdate, ivLogo, rlRightWrapper, setAboutLayout2, setAboutLayout3, setAboutLayout5, setAboutLayout6, tvAboutUs, tvAppName, tvTechSupport, tvVersion, userSetMainBack, userSetMainBackTv);

                                                            // The version text is the localized "current
                                                            // version" prefix followed directly by the package's
                                                            // versionName.
                                                            StringBuilder sb = new StringBuilder().append(getString(R.string.fragment_about_us_update_current_version));//当前版本：

                                                            PackageManager packageManager = getActivity().getPackageManager();
                                                            PackageInfo packInfo = null;
                                                            try {
                                                                // Flags 0 asks for the basic package info, which
                                                                // already includes versionName.
                                                                packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
                                                            } catch (PackageManager.NameNotFoundException e) {
                                                                e.printStackTrace();
                                                            }
                                                            sb.append(packInfo.versionName);
                                                            String localVersionName = sb.toString();

                                                            binding.tvVersion.setText(localVersionName);
                                                            binding.btnCheckUpdate.setOnClickListener(this);
                                                            binding.btnCheckUpdate.setOnKeyListener(keyListener);

                                                            //更新版本提示框监听
                                                            IntentFilter filter = new IntentFilter();
                                                            filter.addAction("cn.tordarel.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED");
                                                            // Registered on the activity rather than the
                                                            // fragment, so it is unregistered through the
                                                            // activity in onDestroy.
                                                            getActivity().registerReceiver(updateReceiver, filter);

                                                            // showUpdateContent shows exactly one of the two:
                                                            // the update content view when set, the update
                                                            // layout otherwise.
                                                            binding.updateLayout.setVisibility(MainApp.showUpdateContent ? View.GONE : View.VISIBLE);
                                                            binding.updateContentView.setVisibility(MainApp.showUpdateContent  ? View.VISIBLE : View.GONE);

                                                            // hideUpdateInfo blanks the text and skips both the
                                                            // check task and the scrolling setup.
                                                            if (MainApp.hideUpdateInfo) {
                                                                binding.tvUpdateInfo.setText("");
                                                            } else {
                                                                // With loadUpdateInfo, an UpdateCheckTask holding
                                                                // this fragment runs on the shared executor.
                                                                // Otherwise the text comes at once from
                                                                // MainApp.isLatestVersion.
                                                                if (MainApp.loadUpdateInfo)
                                                                    new UpdateCheckTask(this).executeOnExecutor( MainApp.executor,new Void[0]);
                                                                else
                                                                    binding.tvUpdateInfo.setText(getString(MainApp.isLatestVersion  ? R.string.fragment_about_us_update_is_latast : R.string.fragment_about_us_update_not_latast));

                                                                // Lets long update text scroll inside its TextView,
                                                                // which is also the focus target in
                                                                // requestFocusOnChild.
                                                                binding.tvUpdateInfo.setMovementMethod( ScrollingMovementMethod.getInstance());
                                                            }

                                                            // Runs after the choice made from showUpdateContent
                                                            // and overrides it, hiding both views; moving it
                                                            // earlier would let that choice win.
                                                            if (MainApp.hideUpdateViews) {
                                                                binding.updateLayout.setVisibility(View.GONE);
                                                                binding.updateContentView.setVisibility(View.GONE);
                                                            }

                                                            // Centres the update text both horizontally and
                                                            // vertically.
                                                            if (MainApp.centerUpdateInfo)
                                                                binding.tvUpdateInfo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                                                            // The extra info view is only ever made visible
                                                            // here, never hidden.
                                                            if (MainApp.showExtraInfo)
                                                                binding.extraInfoView.setVisibility(View.VISIBLE);

                                                            return binding.rootView;
                                                        }
                                                        missingId = "userSetMainBackTv";
                                                    } else {
                                                        missingId = "userSetMainBack";
                                                    }
                                                } else {
                                                    missingId = "tvVersion";
                                                }
                                            } else {
                                                missingId = "tvTechSupport";
                                            }
                                        } else {
                                            missingId = "tvAppName";
                                        }
                                    } else {
                                        missingId = "tvAboutUs";
                                    }
                                } else {
                                    missingId = "setAboutLayout6";
                                }
                            } else {
                                missingId = "setAboutLayout5";
                            }
                        } else {
                            missingId = "setAboutLayout3";
                        }
                    } else {
                        missingId = "setAboutLayout2";
                    }
                } else {
                    missingId = "rlRightWrapper";
                }
            } else {
                missingId = "ivLogo";
            }
        } else {
            missingId = "btnCheckUpdate";
        }
        // Reached only when a view is missing; with no tvVersion, for example, the message ends in
        // "tvVersion".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * The button takes focus when the update text is hidden; otherwise the scrollable update text
     * does.
     */
    @Override  public void requestFocusOnChild() {
        if (MainApp.hideUpdateInfo) {
            if (binding.btnCheckUpdate != null)
                binding.btnCheckUpdate.requestFocus();
        } else
            binding.tvUpdateInfo.requestFocus();
    }

    //检查新版本
    @Override
    public void onClick(View v) {
        // Only the check-update button gets this listener in onCreateView, so this is the one id
        // handled.
        if (v.getId() == R.id.btnCheckUpdate)
            UpdateChecker2.checkForUpdate(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        // Undoes the activity-level registration made in onCreateView before the fragment is torn
        // down.
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}

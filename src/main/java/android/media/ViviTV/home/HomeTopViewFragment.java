/*
 * Builds the home top bar by inflating and binding its views and showing the clock. Clicks on
 * search, settings, USB and app-setting views are routed to their activities, and USB mount and
 * removal events arrive through UsbReceiver's listener list. In launcher mode 3, search and
 * settings are hidden and the welcome-word area is filled either by a Timer running
 * WelcomeFilterTask each minute or by a fixed text. onCreateView registers with the receiver and
 * starts that timer, and onDestroy undoes both. onEvent, onVolumeChanged and updateSystemTime
 * return early while binding is null.
 */
package android.media.ViviTV.home;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.activity.UsbDeviceListActivity;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.media.ViviTV.databinding.FragmentHomeTopViewBinding;
import android.media.ViviTV.model.HotelConfigInfo;
import android.media.ViviTV.model.WelcomeWordItem;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import unnamed.CustomDialog;
import unnamed.HomeEventListener;
import unnamed.PlayerCallback;
import unnamed.UsbDeviceListClickListener;
import unnamed.WelcomeFilterTask;

public class HomeTopViewFragment extends BaseHomeTopViewFragment implements
        View.OnClickListener, PlayerCallback, UsbReceiver.MountListener {
    public static final int ZERO = 0;
    public FragmentHomeTopViewBinding binding;
    /**
     * Built on the first mount event and reused for every later one.
     */
    public CustomDialog dialog;
    /**
     * Replaced whenever onCreateView schedules welcome words; cancelled and cleared in onDestroy.
     */
    public Timer welcomeTimer;
    public Timer clockTimer;
    public List<WelcomeWordItem> welcomeWords;
    public int wordIndex = 0;

    @Override
    public void onMediaMounted(String path) {
        // The USB icon becomes visible on every mount, whether or not the dialog can be shown.
        binding.ivUsbDevices.setVisibility(View.VISIBLE);
        if (dialog == null) {
            FragmentActivity activity = getActivity();
            // The builder's fields are filled directly, and all its texts come from string
            // resources through the activity it holds.
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.context = activity;
            builder.title = builder.context.getText(R.string.tip_usb_plugged);
            builder.message = builder.context.getText(R.string.header_host_ask_usb_plug);
            builder.positiveText = builder.context.getText(R.string.confirm);
            builder.negativeText = builder.context.getText(R.string.cancel);
            // Only a positive action is wired: confirming hands control to
            // UsbDeviceListClickListener with this fragment.
            builder.positiveListener = new UsbDeviceListClickListener(HomeTopViewFragment.this);
            CustomDialog customDialog = new CustomDialog(builder.context);
            // Cancelable with the back key, but cancel-on-touch-outside is turned off below, so
            // touching outside does not dismiss it.
            customDialog.setCancelable(true);
            customDialog.setOnCancelListener(null);
            customDialog.setOnDismissListener(null);
            customDialog.setOnShowListener(builder.showListener);
            // The dialog keeps a reference to the builder that configured it.
            customDialog.builder = builder;
            customDialog.setCanceledOnTouchOutside(false);
            dialog = customDialog;
        }
        // Any exception from show(), such as when the activity's window is already gone, is
        // printed and swallowed so a mount event cannot crash the home screen.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Search, settings and USB form one else-if chain, and the app-setting check below is
        // separate. Because all four are different views, at most one action runs per click.
        if (v == binding.tvSearch) {
            SearchActivity.start(getActivity());
        } else if (v == binding.ibSetting) {
            Intent intent = new Intent();
            intent.setClass(getContext(), SettingFragmentActivity.class);
            startActivity(intent);
        } else if (v == binding.ivUsbDevices) {
            // The USB list is started through the activity's own startActivity rather than the
            // fragment's.
            Context activity = getActivity();
            Intent intent = new Intent();
            intent.setClass(activity, UsbDeviceListActivity.class);
            activity.startActivity(intent);
        }
        if (v == binding.ivAppSetting) {
            SettingFragmentActivity.startAppSettings(getActivity());
        }
    }

    @Override
    public void onMediaRemoved(String path) {
        UsbReceiver receiver = UsbReceiver.instance;
        // Visibility follows what the receiver still has mounted rather than simply hiding. With
        // two drives mounted and one removed, one path remains and the icon stays visible. A
        // missing receiver or a null or empty list hides it.
        List<String> myMountedPath = receiver == null ? new ArrayList<String>() : receiver.mountedPathList;
        boolean yes = myMountedPath != null && !myMountedPath.isEmpty();
        binding.ivUsbDevices.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the fragment machinery adds
        // the returned view.
        View v = inflater.inflate(R.layout.fragment_home_top_view, container, false);
        // Name of the first required view not found, used only in the exception at the end.
        String missingId;
        // The checks are nested in a fixed order and stop at the first failure. If both tv_search
        // and tv_welcome_word are missing, only tvSearch is reported.
        ImageButton ibSetting = (ImageButton) v.findViewById(R.id.ib_setting);
        if (ibSetting != null) {
            ImageButton ivAppSetting = (ImageButton) v.findViewById(R.id.iv_app_setting);
            if (ivAppSetting != null) {
                RatioImageView ivIconLeft = (RatioImageView) v.findViewById(R.id.iv_icon_left);
                if (ivIconLeft != null) {
                    ImageView ivNetType = (ImageView) v.findViewById(R.id.iv_net_type);
                    if (ivNetType != null) {
                        ImageButton ivUsbDevices = (ImageButton) v.findViewById(R.id.iv_usb_devices);
                        if (ivUsbDevices != null) {
                            LinearLayout llRightLogoWrapper = (LinearLayout) v.findViewById(R.id.ll_right_logo_wrapper);
                            if (llRightLogoWrapper != null) {
                                RelativeLayout rlTopWrapper = (RelativeLayout) v.findViewById(R.id.rl_top_wrapper);
                                if (rlTopWrapper != null) {
                                    TextView tvAppName = (TextView) v.findViewById(R.id.tv_app_name);
                                    if (tvAppName != null) {
                                        TextView tvAppNameRight = (TextView) v.findViewById(R.id.tv_app_name_right);
                                        if (tvAppNameRight != null) {
                                            TextView tvLogon = (TextView) v.findViewById(R.id.tv_logon);
                                            if (tvLogon != null) {
                                                TextView tvSearch = (TextView) v.findViewById(R.id.tv_search);
                                                if (tvSearch != null) {
                                                    TextView tvSystemTime = (TextView) v.findViewById(R.id.tv_system_time);
                                                    if (tvSystemTime != null) {
                                                        EnhancedMarqueeTextView tvWelcomeWord = (EnhancedMarqueeTextView) v.findViewById(R.id.tv_welcome_word);
                                                        if (tvWelcomeWord != null) {
                                                            // binding is assigned before any listener or
                                                            // visibility is set, so the code below and the later
                                                            // callbacks can rely on it.
                                                            binding = new FragmentHomeTopViewBinding((RelativeLayout) v,
                                                                    ibSetting, ivAppSetting, ivIconLeft, ivNetType,
                                                                    ivUsbDevices, llRightLogoWrapper, rlTopWrapper,
                                                                    tvAppName, tvAppNameRight, tvLogon, tvSearch,
                                                                    tvSystemTime, tvWelcomeWord);
                                                            // Shows 24-hour hours and minutes, for example
                                                            // 14:05; updateSystemTime later rewrites the text
                                                            // the same way.
                                                            tvSystemTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
                                                            binding.ibSetting.setOnClickListener(this);
                                                            binding.tvSearch.setOnClickListener(this);
                                                            binding.ibSetting.setOnClickListener(this);
                                                            binding.ivUsbDevices.setOnClickListener(this);
                                                            // Starts hidden even if a drive is already mounted;
                                                            // only mount and removal events change it
                                                            // afterwards.
                                                            binding.ivUsbDevices.setVisibility(View.GONE);
                                                            // MainApp.showAppSetting is read once, at view
                                                            // creation, to decide whether the app-setting button
                                                            // is visible.
                                                            binding.ivAppSetting.setVisibility(MainApp.showAppSetting ? View.VISIBLE : View.GONE);
                                                            binding.ivAppSetting.setOnClickListener(this);
                                                            // Registration is skipped when no receiver instance
                                                            // exists yet, and then this fragment gets no mount
                                                            // events; onDestroy removes it again.
                                                            UsbReceiver receiver = UsbReceiver.instance;
                                                            if (receiver != null) {
                                                                receiver.listeners.add(this);
                                                            }
                                                            binding.ivIconLeft.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.top_menu));
                                                            // MainApp.showAppName chooses between text and icon:
                                                            // true shows the app name and hides the icon, false
                                                            // does the reverse.
                                                            binding.ivIconLeft.setVisibility(MainApp.showAppName ? View.GONE : View.VISIBLE);
                                                            binding.tvAppName.setVisibility(MainApp.showAppName ? View.VISIBLE : View.GONE);
                                                            // hideTopLogo overrides that choice and hides both.
                                                            if (MainApp.hideTopLogo) {
                                                                binding.tvAppName.setVisibility(View.GONE);
                                                                binding.ivIconLeft.setVisibility(View.GONE);
                                                            }
                                                            // When MainApp.launcherMode is 3, search and
                                                            // settings are hidden and the welcome-word text is
                                                            // shown in the bar.
                                                            if (MainApp.launcherMode == 3) {
                                                                binding.tvSearch.setVisibility(View.GONE);
                                                                binding.ibSetting.setVisibility(View.GONE);
                                                                binding.tvWelcomeWord.setVisibility(View.VISIBLE);
                                                                // The hotel configuration is read from the
                                                                // application instance each time the view is
                                                                // created.
                                                                HotelConfigInfo hotelConfigInfo = MainApp.instance.hotelConfig;
                                                                // The timer path needs both the flag and a non-null,
                                                                // non-empty list. If the flag is set but the list is
                                                                // null or empty, neither a timer nor a fixed text is
                                                                // set.
                                                                if (hotelConfigInfo != null && hotelConfigInfo.hasWelcomeWordList()) {
                                                                    List<WelcomeWordItem> welcomeWordList = hotelConfigInfo.getWelcomeWordList();
                                                                    if (welcomeWordList != null && !welcomeWordList.isEmpty()) {
                                                                        // Cancelling the previous timer keeps a recreated
                                                                        // view from leaving two tasks running.
                                                                        if (welcomeTimer != null) {
                                                                            welcomeTimer.cancel();
                                                                        }
                                                                        welcomeTimer = new Timer();
                                                                        // The first run is after 1500 ms, then every 60 000
                                                                        // ms (once a minute). The task runs on the Timer's
                                                                        // own background thread, not the main thread.
                                                                        welcomeTimer.schedule(new WelcomeFilterTask(HomeTopViewFragment.this, welcomeWordList), 1500, 60 * 1000);
                                                                    }
                                                                } else {
                                                                    // A null config gives an empty string; otherwise the
                                                                    // configured words are used, and an empty value
                                                                    // stays empty.
                                                                    String str = hotelConfigInfo == null ? "" : hotelConfigInfo.getWelcomeWords().isEmpty() ? "" : hotelConfigInfo.getWelcomeWords();
                                                                    binding.tvWelcomeWord.setText(str);
                                                                    binding.tvWelcomeWord.setNotLineRoll(true);
                                                                    // Adds default_padding_value_16 to the left and
                                                                    // right of the right logo wrapper, with zero top and
                                                                    // bottom.
                                                                    int padding = getResources().getDimensionPixelOffset(R.dimen.default_padding_value_16);
                                                                    binding.llRightLogoWrapper.setPadding(padding, 0, padding, 0);
                                                                }
                                                            } else {
                                                                // Outside mode 3 the welcome word is hidden, and
                                                                // search and settings keep the visibility from the
                                                                // layout.
                                                                binding.tvWelcomeWord.setVisibility(View.GONE);
                                                            }
                                                            return binding.rootView;
                                                        }
                                                        missingId = "tvWelcomeWord";
                                                    } else {
                                                        missingId = "tvSystemTime";
                                                    }
                                                } else {
                                                    missingId = "tvSearch";
                                                }
                                            } else {
                                                missingId = "tvLogon";
                                            }
                                        } else {
                                            missingId = "tvAppNameRight";
                                        }
                                    } else {
                                        missingId = "tvAppName";
                                    }
                                } else {
                                    missingId = "rlTopWrapper";
                                }
                            } else {
                                missingId = "llRightLogoWrapper";
                            }
                        } else {
                            missingId = "ivUsbDevices";
                        }
                    } else {
                        missingId = "ivNetType";
                    }
                } else {
                    missingId = "ivIconLeft";
                }
            } else {
                missingId = "ivAppSetting";
            }
        } else {
            missingId = "ibSetting";
        }
        // The message names the view recorded in missingId, for example "Missing required view
        // with ID: tvSearch".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the receiver from calling back into a destroyed fragment.
        UsbReceiver receiver = UsbReceiver.instance;
        if (receiver != null) {
            receiver.listeners.remove(this);
        }
        // Both timers are cancelled and cleared so their tasks stop with the fragment.
        if (welcomeTimer != null) {
            welcomeTimer.cancel();
            welcomeTimer = null;
        }
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }

    }

    @Override
    public void onEvent(HomeEventListener homeEventListener) {
        // Events that arrive before the view exists are dropped.
        if (binding == null) {
            return;
        }
        // Maps the event by ordinal position to a network-type icon drawable; an ordinal outside 0
        // to 2 leaves the icon as it is.
        switch (homeEventListener.ordinal()) {
            case 0:
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_default);
                break;
            case 1:
                binding.ivNetType.setImageResource(R.drawable.logo);
                break;
            case 2:
                binding.ivNetType.setImageResource(R.drawable.ic_oem_logo_only_tv);
                break;
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (binding == null) {
            return;
        }
        // Only the right logo wrapper fades, with alpha equal to volume; for example 0.3f leaves
        // it 30 percent opaque.
        binding.llRightLogoWrapper.setAlpha(volume);
    }

    @Override
    public void updateSystemTime() {
        if (binding == null) {
            return;
        }
        // Each call reformats the current time; how often it runs depends on the caller.
        binding.tvSystemTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    @Override
    public void onError(String s) {

    }
}

package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.databinding.LayoutActivityFragmentSettingBinding;
import android.media.ViviTV.fragmens.BaseSlaveFragment;
import android.media.ViviTV.fragmens.SettingAboutUsFragment;
import android.media.ViviTV.fragmens.SettingAuthorizationFragment;
import android.media.ViviTV.fragmens.SettingClearRecordFragment;
import android.media.ViviTV.fragmens.SettingOtherFragment;
import android.media.ViviTV.fragmens.SettingPlayFragment;
import android.media.ViviTV.fragmens.SettingUserRegisterFragment;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * The settings screen: a column of five tabs (account, playback, clear records, other, about) and
 * the page of the checked tab. The account page is the authorization page (activation / login),
 * or the user registration form when the app needs no activation.
 * Extras: "focusIndex" (the page to open, 0 when absent) and "needToHome" (read by the
 * authorization page: after a usable activation it goes on to home).
 */
public class SettingFragmentActivity extends TabPagesActivity<BaseSlaveFragment> {

    public static final int PAGE_ACCOUNT = 0;
    public static final int PAGE_PLAY = 1;
    public static final int PAGE_CLEAR_RECORD = 2;
    public static final int PAGE_OTHER = 3;
    public static final int PAGE_ABOUT = 4;

    public LayoutActivityFragmentSettingBinding binding;
    public int focusIndex;
    public boolean needToHome;

    /**
     * Opens settings on the first page.
     */
    public static void start(Context context) {
        start(context, PAGE_ACCOUNT);
    }

    /**
     * Opens settings on the page at focusIndex (PAGE_*).
     */
    public static void start(Context context, int focusIndex) {
        Intent intent = new Intent(context, SettingFragmentActivity.class);
        intent.putExtra("focusIndex", focusIndex);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens settings on the account page, where the user logs in.
     */
    public static void startLogin(Context context) {
        start(context, PAGE_ACCOUNT);
    }

    /**
     * Opens the system settings.
     */
    public static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutActivityFragmentSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        needToHome = getIntent().getBooleanExtra("needToHome", false);
        focusIndex = getIntent().getIntExtra("focusIndex", PAGE_ACCOUNT);

        pages.add(MainApp.requireActivation ? new SettingAuthorizationFragment() : new SettingUserRegisterFragment());
        pages.add(new SettingPlayFragment());
        pages.add(new SettingClearRecordFragment());
        pages.add(new SettingOtherFragment());
        pages.add(new SettingAboutUsFragment());
        setUpPages(new RadioButton[]{binding.firstRadioButton, binding.secondRadioButton,
                binding.thirdRadioButton, binding.fourthRadioButton, binding.fifthRadioButton},
                binding.radioGroup, binding.viewPager);
        binding.rootLayout.findViewById(android.media.ViviTV.R.id.btnBackLayoutTitleBarCommon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        if (focusIndex < 0 || focusIndex >= tabs.length) {
            focusIndex = PAGE_ACCOUNT;
        }
        tabs[focusIndex].setChecked(true);
        binding.viewPager.setCurrentItem(focusIndex, false);
        tabs[focusIndex].requestFocus();
    }

    /**
     * Back on the authorization page may go on to home (needToHome with a usable activation).
     * Leaving settings restarts the app when the language was changed on the other page.
     */
    @Override
    public void onBackPressed() {
        BaseSlaveFragment first = pages.get(PAGE_ACCOUNT);
        if (first instanceof SettingAuthorizationFragment
                && ((SettingAuthorizationFragment) first).handleBackKey(KeyEvent.KEYCODE_BACK)) {
            return;
        }
        ((SettingOtherFragment) pages.get(PAGE_OTHER)).restartOnLanguageChange();
        super.onBackPressed();
    }
}

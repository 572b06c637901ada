package android.media.ViviTV.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.HomeLayoutBinding;
import android.media.ViviTV.home.BaseHomeTopViewFragment;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.home.HomeHotelViewFragment;
import android.media.ViviTV.home.HomeTopViewFragPort;
import android.media.ViviTV.home.HomeTopViewFragment;
import android.media.ViviTV.home.TopViewFragmentLeftLogo;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.HomePageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import cn.tordarel.searchsupport.data.FetchVideoService;

import unnamed.ActivityHost;
import unnamed.CustomDialog;
import unnamed.ExitConfirmDialog;
import unnamed.GlobalDataStore;
import unnamed.HomeFragmentCallback;
import unnamed.HomeStatusMonitor;
import unnamed.ImageViewFactory;
import unnamed.MqttClientManager;
import unnamed.NetworkEventListener;
import unnamed.ServerConfig;
import unnamed.PlayerHost;

/**
 * The home screen: a top bar over the home content (the tabs of server-defined tiles), or over
 * the hotel view in a hotel set-up, on a switchable background image. It shows the home data
 * that the start left in GlobalDataStore under "homePageData"; the status monitor keeps the top
 * bar's clock and network icon current, loads the backgrounds and reloads missing home data.
 * Ads pushed to the account's MQTT group show over it, one at a time (adHost); back asks before
 * it closes.
 */
public class HomeActivity extends BaseActivity implements ActivityHost, MqttClientManager.ConnectionCallback {

    public HomeLayoutBinding binding;
    /**
     * The "no network" dialog, built once by the status monitor and reused.
     */
    public CustomDialog networkDialog;
    public HomePageInfo homePageInfo;
    public NetworkEventListener statusMonitor;
    public BaseHomeTopViewFragment topViewFragment;
    public Fragment contentFragment;
    public PlayerHost adHost;
    public MqttClientManager mqttClientManager;

    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            statusMonitor.onReceive(context, intent);
        }
    };

    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            statusMonitor.onTimeChanged(context, intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The home is built from the home data each time; fragments of an earlier instance (the
        // pages of its tabs, kept by the fragment manager) are not restored, or they would stand
        // in for the new tabs' pages when the loaded data recreates the screen.
        super.onCreate(null);
        MainApp.addActivity(this);
        binding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageSwitcher.setFactory(new ImageViewFactory(this));
        binding.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        binding.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

        Object data = GlobalDataStore.getInstance().store.get("homePageData");
        homePageInfo = data instanceof HomePageInfo ? (HomePageInfo) data : new HomePageInfo();

        HomeStatusMonitor monitor = new HomeStatusMonitor(this, homePageInfo);
        statusMonitor = monitor;
        statusMonitor.setActivityHost(this);

        // The portrait screen has its own bar; a hotel set-up shows the hotel's logo, date and
        // welcome words.
        if (MainApp.screenStyle == 4) {
            topViewFragment = new HomeTopViewFragPort();
        } else if (MainApp.hotelMode) {
            topViewFragment = new TopViewFragmentLeftLogo();
        } else {
            topViewFragment = new HomeTopViewFragment();
        }
        if (MainApp.hotelMode) {
            contentFragment = new HomeHotelViewFragment();
        } else {
            HomeContentFragment homeContent = new HomeContentFragment();
            homeContent.pageInfo = homePageInfo;
            homeContent.pageItems = homePageInfo.getItemList();
            statusMonitor.attachFragment(homeContent);
            contentFragment = homeContent;
        }
        statusMonitor.setStateView(topViewFragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, contentFragment)
                .replace(R.id.fl_top_view, topViewFragment)
                .commitNow();

        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(timeReceiver, timeFilter);
        statusMonitor.start();
        // the system search's suggestions: the server's feed of videos and live channels
        startService(new Intent(this, FetchVideoService.class).putExtra("url", ServerConfig.getBaseUrl() + "feed/videos.zip"));

        adHost = new PlayerHost(this);
        ActiveBean bean = MainApp.instance.activeInfo;
        if (bean != null && !TextUtils.isEmpty(bean.getMqttGroup())) {
            mqttClientManager = new MqttClientManager(this, MainApp.instance.getDeviceIdentifier(), bean.getMqttGroup());
            mqttClientManager.connectionCallback = this;
        }
    }

    /**
     * The home content uses the back key first (to scroll its page back to the top); otherwise the
     * exit dialog asks.
     */
    @Override
    public void onBackPressed() {
        if (statusMonitor != null && statusMonitor.isActive()) {
            return;
        }
        new ExitConfirmDialog(this).show();
    }

    /**
     * The menu key asks the content to show all apps.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && (contentFragment instanceof HomeFragmentCallback
                ? ((HomeFragmentCallback) contentFragment).showAllApps()
                : statusMonitor != null && statusMonitor.isContentVisible())) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        unregisterReceiver(timeReceiver);
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
        if (mqttClientManager != null) {
            try {
                mqttClientManager.client.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mqttClientManager.client.unregisterResources();
        }
        super.onDestroy();
    }
}

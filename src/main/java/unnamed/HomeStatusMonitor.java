/*
 * Drives the home screen's status indicators and background from system events. start() schedules
 * reloads while the home data is absent, reports the current network type to stateView, runs an
 * update check and restarts the online-report timer. onReceive and onTimeChanged then keep network
 * state, the no-network dialog and the clock in step. The fragment, activity and stateView are
 * injected through setters; stateView and the HomeActivity cast are used without null checks, so
 * they must be set before start() runs or a broadcast arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.model.HomePageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Timer;

public class HomeStatusMonitor implements NetworkEventListener {
    public Context context;
    public HomePageInfo homePage;
    public PlayerCallback stateView;
    public BackPressHandler fragmentRef;
    public ActivityHost activityRef;
    /**
     * Created with the constructing thread's Looper, so that thread needs one; pollTask runs on
     * it.
     */
    public Handler handler = new Handler();
    // reloads the home data up to three times while it is still missing
    public Runnable pollTask = new Runnable() {
        // Counts runs in the current cycle; it is reset on the third run so a later start() begins
        // a fresh cycle of three.
        private int runCount = 0;

        public void run() {
            ++runCount;
            // Reposting before the load keeps a 3 s cadence; with the 2 s delay from start(), the
            // loads fall at about 2, 5 and 8 s.
            handler.postDelayed(pollTask, 3 * 1000);
            new LoadHomeDataTask(HomeStatusMonitor.this).executeOnExecutor(MainApp.taskExecutor);
            if (runCount == 3) {
                runCount = 0;
                // Removes the repost queued at the top of this run, so the third load ends the
                // cycle.
                handler.removeCallbacks(pollTask);
            }
        }
    };

    public HomeStatusMonitor(Context context, HomePageInfo homePage) {
        this.context = context;
        this.homePage = homePage;
    }

    @Override
    public void attachFragment(BackPressHandler fragmentHost) {
        // The cast hands the fragment a back reference to this monitor; a fragment that is not a
        // HomeContentFragment makes it throw ClassCastException.
        fragmentRef = fragmentHost;
        ((HomeContentFragment) fragmentRef).backgroundController = this;
    }

    @Override
    public void start() {
        // Polling is only started when GlobalDataStore holds no home data yet; once started it
        // runs all three loads without checking again.
        if (GlobalDataStore.getInstance().store.get("homePageData") == null) {
            handler.postDelayed(pollTask, 2 * 1000);
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean ethernetConnected = false;
            try {
                // getNetworkInfo returns null for an interface type the device does not support;
                // the resulting exception is swallowed and counts as not connected.
                ethernetConnected = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                        .isConnectedOrConnecting();
            } catch (Exception e) {
            }
            // Ethernet is checked before wifi; if the network counts as available but neither is
            // connected, no event is sent.
            if (ethernetConnected) {
                this.stateView.onEvent(HomeEventListener.ET_NORMAL);

            } else {
                cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean wifiNetworkConnected = false;
                try {
                    wifiNetworkConnected = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                            .isConnectedOrConnecting();
                } catch (Exception e) {
                }
                if (wifiNetworkConnected) {
                    this.stateView.onEvent(HomeEventListener.WIFI);
                }
            }
        } else {
            this.stateView.onEvent(HomeEventListener.DISCONNECT);
        }
        UpdateChecker2.checkForUpdate(context, false);
        if (OnlineReporter.instance == null) {
            OnlineReporter.instance = new OnlineReporter();
        }
        OnlineReporter reporter = OnlineReporter.instance;
        // Cancelling the previous timer keeps repeated start() calls from stacking report tasks on
        // the shared reporter.
        Timer previousTimer = reporter.timer;
        if (previousTimer != null) {
            previousTimer.cancel();
            reporter.timer = null;
        }
        // The interval is configured in minutes, e.g. 5 gives 5 * 60 * 1000 = 300000 ms between
        // reports, with the first report 5 s after start.
        int reportPeriod = GlobalConfigHolder.getConfig().getReportOnlineInterval() * 60 * 1000;
        (reporter.timer = new Timer()).schedule(new PeriodicUpdateTask(reporter), 5000L, reportPeriod);

        if (homePage != null) {
            this.stateView.onError(homePage.getHomeLeftTopUrl());
        }

    }

    @Override
    public void setBackgroundUrl(final String url) {
        // Picasso's get() loads synchronously, so it runs here off the main thread; any failure
        // leaves the bitmap null.
        new AsyncTask<Void, Void, Bitmap>() {
            public Bitmap doInBackground(Void... args) {
                Bitmap bitmap = null;
                try {
                    RequestCreator path = Picasso.with(context).load(url);
                    bitmap = path.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            // Runs on the main thread: a null bitmap shows the default loading image, otherwise
            // the drawable goes to the activity's image switcher and, for a HomeFragmentCallback
            // fragment, to the fragment too; activityRef must be a HomeActivity.
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) {
                    if (activityRef != null) {
                        HomeActivity activity = (HomeActivity) activityRef;
                        activity.binding.imageSwitcher.setImageResource(R.drawable.default_loading_land);
                    }
                } else {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    if (activityRef != null) {
                        HomeActivity activity = (HomeActivity) activityRef;
                        activity.binding.imageSwitcher.setImageDrawable(drawable);
                    }
                    if (fragmentRef instanceof HomeFragmentCallback) {
                        ((HomeFragmentCallback) fragmentRef).applyBackground(drawable);
                    }
                }
            }
        }.executeOnExecutor(MainApp.taskExecutor);
    }

    @Override
    public void setStateView(PlayerCallback stateView) {
        this.stateView = stateView;
    }

    @Override
    public void setBackgroundAlpha(float progress) {
        // The progress value is passed to stateView unchanged.
        stateView.onVolumeChanged(progress);
    }

    @Override
    public boolean isActive() {
        if (fragmentRef != null) {
            // The result is whatever the fragment's onBackPressed returns, so this query also runs
            // that method.
            return fragmentRef.onBackPressed();
        }
        return false;
    }

    @Override
    public void onReceive(Context cxt, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The extra defaults to false, so a broadcast without it counts as connected and sets
            // MainApp.networkConnected to true.
            boolean noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            MainApp.networkConnected = !noConnectivity;
            if (!noConnectivity) {
                ConnectivityManager cm = (ConnectivityManager) cxt
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        // Only ethernet and wifi send an event; any other active type still
                        // dismisses the no-network dialog below.
                        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                            this.stateView.onEvent(HomeEventListener.ET_NORMAL);
                        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            this.stateView.onEvent(HomeEventListener.WIFI);
                        }

                        Dialog dialog = ((HomeActivity) activityRef).networkDialog;
                        if (dialog != null) {
                            // Any exception from dismiss is printed and ignored, so the receiver
                            // carries on.
                            try {
                                dialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                stateView.onEvent(HomeEventListener.DISCONNECT);
                HomeActivity activity = (HomeActivity) activityRef;
                // The flag suppresses only the dialog; the DISCONNECT event above is still sent.
                if (!MainApp.networkDialogDisabled) {
                    // build the "no network" dialog once and reuse it
                    if (activity.networkDialog == null) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(null);
                        builder.context = activity;
                        // All four dialog texts come from the activity's string resources.
                        builder.title = activity.getText(2131821103);
                        builder.message = builder.context.getText(2131820964);
                        builder.positiveText = builder.context.getText(2131821316);
                        builder.negativeText = builder.context.getText(2131820701);
                        builder.settingsRequested = true;
                        CustomDialog networkDialog = new CustomDialog(builder.context);
                        networkDialog.setCancelable(true);
                        networkDialog.setOnCancelListener(null);
                        networkDialog.setOnDismissListener(null);
                        networkDialog.setOnShowListener(builder.showListener);
                        networkDialog.builder = builder;
                        // Back can cancel the dialog, but touches outside it cannot.
                        networkDialog.setCanceledOnTouchOutside(false);
                        activity.networkDialog = networkDialog;
                    }
                    // Repeated disconnect broadcasts reuse the single dialog and do not call
                    // show() again while it is visible.
                    if (!activity.networkDialog.isShowing()) {
                        activity.networkDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onTimeChanged(Context cxt, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            // TIME_TICK arrives once a minute; a base below 10000 is treated as unset and is
            // seeded with the current wall-clock time before the displayed time is refreshed.
            if (MainApp.clockBaseTime < 10000L) {
                MainApp.clockBaseTime = System.currentTimeMillis();
            }
            stateView.updateSystemTime();
        } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            // A manual clock change rebases the clock unconditionally.
            MainApp.clockBaseTime = System.currentTimeMillis();
        } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            // A date change only sends the synchronize broadcast and leaves the clock base as it
            // is.
            cxt.sendBroadcast(new Intent(
                    "android.media.ViviTV.v1.synchronizData"));
        }
    }

    @Override
    public void setActivityHost( ActivityHost host) {
        this.activityRef = host;

    }

    @Override
    public boolean isContentVisible() {
        if(fragmentRef instanceof HomeFragmentCallback){
            // Delegates to the fragment's showAllApps; any other fragment, or none, yields false.
            return ((HomeFragmentCallback) fragmentRef).showAllApps();
        }
        return false;
    }
}

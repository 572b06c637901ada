/*
 * Fetches the ad configuration for one live channel in the background, then installs it on the
 * player on the UI thread. doInBackground posts the channel name and stored area to the server and
 * parses the JSON reply into a LiveAdInfo; a reply code of 1 sets noAdFound. onPostExecute shows a
 * dialog when no ad exists or content is not enabled. Otherwise it stores the info on the player
 * and replaces the subtitle, floating, middle and channel-switch schedulers, stopping the one each
 * player field held before. onDone runs at most once, and never when a dialog is shown.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.model.LiveAdInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.AsyncTask;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONObject;

public class LiveAdLoader extends AsyncTask<Void, Integer, LiveAdInfo> {

    public final String channelName;
    public final LivePlayer player;
    /**
     * Set on the background thread and read later in onPostExecute to tell "the server reported no
     * ad" apart from other failures, since both return null.
     */
    public boolean noAdFound = false;
    public final Runnable onDone;

    @Override
    public LiveAdInfo doInBackground(Void... voids) {

        // Cancellation is checked only before the request starts.
        if (isCancelled()) {
            return null;
        }

        LiveAdInfo adInfo = null;

        try {

            // The area comes from the player's stored preferences and is sent with fixed version
            // and type values.
            String area = ConfigStore.getPreference(player, "area");

            ArrayList<Pair<String, String>> kvList = new ArrayList<>();

            kvList.add(new Pair<>("version", "android"));
            kvList.add(new Pair<>("area", area));
            kvList.add(new Pair<>("type", "live"));
            kvList.add(new Pair<>("name", this.channelName));

            String url = ServerConfig.getMobileWebUrl() + "ad/live_ad";
            HttpResult hr = HttpHelper.postForm(url, kvList);

            // Any unsuccessful result returns null, but only code 1 counts as no ad; other codes
            // lead onPostExecute to run onDone.
            if (!hr.isSuccess()) {

                if (hr.code == 1) {
                    noAdFound = true;
                }

                return null;
            }

            String jsonText = hr.getData();

            // Malformed JSON throws into the catch below, which also yields null with noAdFound
            // left false.
            JSONObject jsonObject = new JSONObject(jsonText);

            LiveAdInfo parsedInfo = new LiveAdInfo();
            parsedInfo.setChannelName(this.channelName);
            // The raw reply text is kept on the info alongside the parsed fields.
            parsedInfo.setOriginJsonText(jsonText);
            parsedInfo.assignFromJSON(jsonObject);
            adInfo = parsedInfo;

        } catch (Exception ex) {
            // TODO: 处理异常
        }

        return adInfo;
    }

    @Override
    public void onPostExecute(LiveAdInfo result) {

        if (isCancelled()) {
            return;
        }

        // A null result means either no ad, which shows a dialog, or a failure; only the failure
        // path runs onDone, so with no ad the next step is left to the dialog's two button
        // listeners.
        if (result == null) {

            // 广告不存在
            if (noAdFound) {
                LivePlayer livePlayer = this.player;
                CustomDialog.Builder builder = new CustomDialog.Builder();
                builder.context = livePlayer;
                // The title, message and button labels come from string resources, and both
                // buttons get listeners bound to the player.
                builder.title = livePlayer.getText(2131821423);
                builder.message = builder.context.getText(2131821026);
                builder.positiveText = builder.context.getText(2131821141);
                builder.negativeText = builder.context.getText(2131820701);
                builder.positiveListener = new FinishOnClickListener(livePlayer);
                builder.negativeListener = new ExitClickListener(livePlayer);
                CustomDialog dialog = new CustomDialog(builder.context);
                dialog.setCancelable(true);
                // The dialog is assembled from the builder fields by hand: it can be cancelled by
                // back but not by touching outside, and it takes the builder's show listener.
                dialog.setOnCancelListener(null);
                dialog.setOnDismissListener(null);
                dialog.setOnShowListener(builder.showListener);
                dialog.builder = builder;
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            if (!noAdFound && this.onDone != null) {
                onDone.run();
            }

            return;
        }

        // The info is stored before the content check, so the player keeps it even when the dialog
        // below stops the setup.
        player.adInfo = result;

        // adInfo was just set to a non-null result, so this reduces to "check enabled and content
        // not enabled": contentCheckDisabled false with isContentEnabled false gives needAd true.
        final boolean needAd = !MainApp.contentCheckDisabled && !(this.player.adInfo == null || this.player.adInfo.isContentEnabled());

        if (needAd) {
            Context context = this.player;
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.context = context;
            builder.message = context.getText(2131820743);
            builder.positiveText = builder.context.getText(2131820977);
            CustomDialog dialog = new CustomDialog(builder.context);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
            dialog.setOnShowListener(builder.showListener);
            dialog.builder = builder;
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // On this path no scheduler starts and onDone does not run.
            return;
        }

        LivePlayer livePlayer = this.player;
        Runnable runnable = this.onDone;

        // 字幕广告
        StatsReporter subtitleTask = livePlayer.reporterSecondary;
        // The old subtitle scheduler is stopped and cleared first, so its timer does not keep
        // running alongside the new one.
        if (subtitleTask != null) {
            subtitleTask.stop();
            livePlayer.reporterSecondary = null;
        }
        if (livePlayer.adInfo != null && livePlayer.adInfo.hasSubtitleAd()) {
            ArrayList<MediaItemInfo> subtitleAds = new ArrayList<>();
            // Entries are copied into a new list that the scheduler owns.
            subtitleAds.addAll(livePlayer.adInfo.getSubtitleAdList());
            // The subtitle listener writes into the player's marquee line.
            AdManager marqueeHolder = new AdManager();
            marqueeHolder.context = livePlayer;
            marqueeHolder.marqueeText = livePlayer.marqueeTitle;
            SubtitleAdScheduler subtitleScheduler = new SubtitleAdScheduler(subtitleAds, new SubtitleAdListener(marqueeHolder));
            livePlayer.reporterSecondary = subtitleScheduler;
            // Each scheduler gets the player as its listener before its timer starts.
            subtitleScheduler.listener = livePlayer;
            subtitleScheduler.restartTimer();
        }

        // 浮动广告
        if (livePlayer.adInfo != null && livePlayer.adInfo.getFloatingAdInfo() != null) {
            BaseAdInfo floatingAdInfo = livePlayer.adInfo.getFloatingAdInfo();
            // The banner view is placed from the ad's location, then loaded with the ad's image
            // content at its transparency.
            FloatingAdLayoutHelper.alignFloatingAd(floatingAdInfo.getLocation(), livePlayer.adBanner, true);
            AppHelper.loadImageWithAlpha(livePlayer.adBanner, livePlayer, floatingAdInfo.getContent(), floatingAdInfo.getTransparency());
        }
        if (livePlayer.adInfo != null && livePlayer.adInfo.getFloatingAdInfo() != null) {
            StatsReporter floatingTask = livePlayer.reporterTertiary;
            if (floatingTask != null) {
                floatingTask.stop();
            }
            // A one-item list wraps the floating ad so it can run on the channel-switch scheduler
            // type.
            ArrayList<MediaItemInfo> floatingAds = new ArrayList<>(1);
            floatingAds.add(livePlayer.adInfo.getFloatingAdInfo());
            ChannelSwitchAdScheduler floatingScheduler = new ChannelSwitchAdScheduler(floatingAds, new PlayerAdVisibilityListener(livePlayer));
            livePlayer.reporterTertiary = floatingScheduler;
            floatingScheduler.listener = livePlayer;
            floatingScheduler.restartTimer();
        }

        // 插播广告
        if (livePlayer.adInfo != null && livePlayer.adInfo.hasMiddleAd()) {
            StatsReporter middleTask = livePlayer.reporterPrimary;
            if (middleTask != null) {
                middleTask.stop();
                livePlayer.reporterPrimary = null;
            }
            ArrayList middleAds = new ArrayList<>();
            middleAds.addAll(livePlayer.adInfo.getMiddleAdList());
            // The middle scheduler also takes its insertion interval from the ad info.
            MiddleAdScheduler middleScheduler = new MiddleAdScheduler(livePlayer.adInfo.getIntervalInsertAd(), middleAds, new MiddleAdListener(livePlayer));
            livePlayer.reporterPrimary = middleScheduler;
            middleScheduler.listener = livePlayer;
            middleScheduler.restartTimer();
        }

        // 换台广告
        if (livePlayer.adInfo != null && livePlayer.adInfo.hasChannelSwitchAd()) {
            // onDone runs after the subtitle, floating and middle schedulers are set up and before
            // the channel-switch one is built.
            if (runnable != null) {
                runnable.run();
            }
            // 回调可能已修改广告信息，需重新检查
            if (livePlayer.adInfo != null && livePlayer.adInfo.hasChannelSwitchAd()) {
                StatsReporter channelSwitchTask = livePlayer.playerHelper;
                if (channelSwitchTask != null) {
                    channelSwitchTask.stop();
                    livePlayer.playerHelper = null;
                }
                ArrayList<MediaItemInfo> channelSwitchAds = new ArrayList<>();
                channelSwitchAds.addAll(livePlayer.adInfo.getChannelSwitchAdList());
                ChannelSwitchAdScheduler channelSwitchScheduler = new ChannelSwitchAdScheduler(channelSwitchAds, new ChannelSwitchAdListener(livePlayer));
                livePlayer.playerHelper = channelSwitchScheduler;
                channelSwitchScheduler.listener = livePlayer;
                channelSwitchScheduler.restartTimer();
            }
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * onDone may be null; each place in onPostExecute that runs it checks for that first.
     */
    public LiveAdLoader(LivePlayer player, String channelName, Runnable onDone) {
        this.player = player;
        this.channelName = channelName;
        this.onDone = onDone;
    }

}

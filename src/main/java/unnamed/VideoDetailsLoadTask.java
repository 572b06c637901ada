/*
 * Fetches a video's details in the background behind a loading dialog, then opens a details screen
 * chosen from the result. doInBackground picks one of two AppHelper fetches and records an error
 * code. onPostExecute stops if the dialog or activity is gone, and shows a toast on failure or
 * when the video has no sets. It may hand over to VideoSetCallback to load the sets first;
 * otherwise it opens the portrait screen or a DetailsLayout activity through launchActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.VideoDetailsFragmentActivityV2;
import android.media.ViviTV.activity.VideoDetailsPortraitActivity;
import android.media.ViviTV.model.LoadDataResult;
import android.media.ViviTV.model.VideoDetailInfo;
import android.os.AsyncTask;
import android.os.Bundle;

public class VideoDetailsLoadTask extends AsyncTask<Void, Void, VideoDetailInfo> {

    public Context context;
    /**
     * When true, the calling activity is finished after the details screen opens.
     */
    public boolean finishOnLaunch = false;
    /**
     * Added to the extras as "index" only when it is not negative.
     */
    public int index = 0;
    public int videoId;
    public LoadingDialog dialog;
    /**
     * Stays -999 until a fetch runs. It becomes -4001 when the fetch throws, and otherwise takes
     * the result's own code, which the failure toast displays.
     */
    public int errorCode = -999;

    public DetailsLayout detailsMode;
    public final boolean forceRefresh;
    public final boolean legacyLoad;

    public VideoDetailsLoadTask(Context context, String videoId, boolean finishOnLaunch, int index, boolean forceRefresh, boolean legacyLoad, DetailsLayout detailsLayout){
        this.context = context;
        this.finishOnLaunch = finishOnLaunch;
        this.index = index;

        // With detailsStyle 3, the layout passed in is replaced by the DetailsLayout at ordinal 3,
        // read from a lazily filled copy of values().
        if(MainApp.detailsStyle == 3){
            if(DetailsLayout.cachedValues == null){
                DetailsLayout.cachedValues = DetailsLayout.values();
            }
            detailsLayout = DetailsLayout.cachedValues[MainApp.detailsStyle];
        }

        this.detailsMode = detailsLayout;
        this.legacyLoad = legacyLoad;
        this.forceRefresh = forceRefresh;

        try{
            // A non-numeric id is logged and leaves videoId at 0.
            this.videoId = Integer.parseInt(videoId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public VideoDetailsLoadTask(Context context, String videoId, boolean legacy){
        this(context, videoId, false,  0, false, legacy, null);
    }

    public VideoDetailsLoadTask(Context context, String videoId, boolean legacy, DetailsLayout mode){
        this(context, videoId, false,  0, false, legacy, mode);
    }

    public void execute() {
        // Runs on the app's shared task executor instead of AsyncTask's default one.
        executeOnExecutor(MainApp.taskExecutor);
    }

    /**
     * Returns false when mode is null or matches neither an album layout nor one of the two plain
     * details layouts, so the caller can fall back to another layout.
     */
    public final boolean launchActivity(VideoDetailInfo model, DetailsLayout mode) {
        if (mode == null) return false;
        if (mode.isAlbumLayout()) {
            Class<?> proxyActivity = mode.activityClass;
            Intent intent = new Intent(context, proxyActivity);
            Bundle bundle = new Bundle();
            // Album layouts receive the index extra, while the details branch below sends
            // isGenericMethod instead.
            bundle.putSerializable("media", model);
            if (index >= 0) {
                bundle.putInt("index", index);
            }
            intent.putExtra("VODEXTRA", bundle);
            context.startActivity(intent);
            // The caller is finished only on request, and only if it is an Activity.
            if (finishOnLaunch && (context instanceof Activity)) {
                ((Activity) context).finish();
            }
            return true;
        } else if (mode == DetailsLayout.DETAILS_DEFAULT || mode == DetailsLayout.DETAILS_ALL_IN_ONE) {
            Class<?> proxyActivity = mode.activityClass;
            Intent intent = new Intent(context, proxyActivity);
            Bundle bundle = new Bundle();
            bundle.putSerializable("media", model);
            bundle.putBoolean("isGenericMethod", true);
            intent.putExtra("VODEXTRA", bundle);
            context.startActivity(intent);
            // In this branch the caller is also finished when it is itself a
            // VideoDetailsFragmentActivityV2.
            if (finishOnLaunch || context instanceof VideoDetailsFragmentActivityV2) {
                ((Activity) context).finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        // Created in onPreExecute, on the main thread, so that onPostExecute can test it later.
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    @Override protected VideoDetailInfo doInBackground(Void... voids) {
        LoadDataResult<VideoDetailInfo> result;
        VideoDetailInfo model = null;

        try {
            // Detail style 3, legacy loading and album mode use getVideoDetail, which takes
            // forceRefresh; every other case uses getMovieInfo.
            if (MainApp.detailsStyle == 3 || legacyLoad || MainApp.albumMode) {
                result = AppHelper.getVideoDetail(videoId, forceRefresh, context);
            } else {
                result = AppHelper.getMovieInfo(context, videoId);
            }
            errorCode = result.getErrorCode();
            model = result.getData();
        }
        catch (Exception e){
            // Any exception becomes error code -4001 with a null model.
            e.printStackTrace();
            errorCode = -4001;
        }

        return model;
    }

    @Override
    protected void onPostExecute(final VideoDetailInfo result) {
        DetailsLayout layout;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // If the dialog is no longer showing, or the activity is finishing or destroyed, the
        // result is dropped and nothing is shown.
        if (!dialog.isShowing() || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }

        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if(result == null){
            // The message carries the error code in full-width parentheses, for example -4001
            // after an exception.
            String texts = String.format("%s（%d）", context.getString(2131820863), errorCode);
            IconToast iconToast = new IconToast(context);
            iconToast.setIconResource(2131231601);
            if (iconToast.messageView != null) {
                iconToast.messageView.setText(texts);
            }
            iconToast.show();
            return;
        }

        // A video without sets is not opened; a different message is shown instead.
        if (!result.hasVideoSets()) {
            String str = context.getString(2131821131);
            IconToast iconToast = new IconToast(context);
            iconToast.setIconResource(2131231601);
            if (iconToast.messageView != null) {
                iconToast.messageView.setText(str);
            }
            iconToast.show();
            return;
        }
        // The video sets are fetched first; the callback finishes the launch
        if(MainApp.loadVideoSetsOnDemand && !AppHelper.hasVideoSetsLoaded(result)){
            AppHelper.loadVideoSets(context, new VideoSetCallback(this));
            return;
        }
        // Portrait mode skips the layout choice and always opens VideoDetailsPortraitActivity,
        // started for a result when the context is an Activity.
        if(MainApp.isPortraitMode()){
            Class<?> activity1 = VideoDetailsPortraitActivity.class;
            Intent intent = new Intent(context, activity1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("media", result);
            if (index >= 0) {
                bundle.putInt("index", index);
            }
            bundle.putBoolean("isGenericMethod", true);
            intent.putExtra("VODEXTRA", bundle);

            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(intent, 0);
            }
            else{
                context.startActivity(intent);
            }

            // The caller is finished when finishOnLaunch is set or when it is itself a
            // VideoDetailsPortraitActivity, and in either case only if it is an Activity.
            if (!finishOnLaunch && !(context instanceof VideoDetailsPortraitActivity)) {
                return;
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        // The layout declared by the result is tried first: the first DetailsLayout whose
        // displayMode equals the result's. A displayMode that no layout uses leaves dm null, and
        // launchActivity then returns false.
        int displayMode = result.getDisplayMode();
        DetailsLayout dm = null;
        DetailsLayout[] values = DetailsLayout.values();
        if (values != null) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (values[i].displayMode == displayMode) {
                    dm = values[i];
                    break;
                }
            }
        }
        if (launchActivity(result, dm)) {
            return;
        }

        // Fallback when the result's own layout was not launched. Album mode, or an album layout
        // requested by the caller, selects an album layout, with ALBUM_SET taking precedence over
        // ALBUM_WITH_INTRO and ALBUM. Otherwise the all-in-one or default details layout is used.
        boolean flag = detailsMode != null
                && detailsMode.isAlbumLayout();

        if (MainApp.albumMode || flag) {
            layout = (MainApp.albumWithIntro ? DetailsLayout.ALBUM_WITH_INTRO : DetailsLayout.ALBUM);
            if (MainApp.albumSetMode) {
                layout = DetailsLayout.ALBUM_SET;
            }
        } else {
            layout = MainApp.allInOneDetails ? DetailsLayout.DETAILS_ALL_IN_ONE : DetailsLayout.DETAILS_DEFAULT;
        }
        launchActivity(result, layout);
    }
}

/*
 * Keeps fifteen views of the clear-cache panel. That is one LinearLayout root, seven Buttons, six
 * hint or label TextViews and one RelativeLayout. Each is passed to the constructor and stored in
 * a final field. Nothing here finds views or attaches listeners, so the caller must supply every
 * view already inflated and wire up the buttons itself.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the clear-cache settings panel (setting_clearcache) under a LinearLayout root. Fields are
 * named as the views, in the constructor's order.
 */
public final class SettingClearcacheBinding implements ViewBinding {
    /**
     * The first constructor argument; getRoot returns this view, so the panel is added to a parent
     * through it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView appHint;

    @NonNull
    public final Button btnClearDownloadCache;

    @NonNull
    public final TextView channelHint;

    @NonNull
    public final Button clearAll;

    @NonNull
    public final Button clearChannel;

    @NonNull
    public final Button clearCollection;

    @NonNull
    public final Button clearPic;

    @NonNull
    public final Button clearPlayRecord;

    @NonNull
    public final Button clearTopapp;

    @NonNull
    public final TextView collectionHint;

    /**
     * The only RelativeLayout in the panel, separate from the LinearLayout root.
     */
    @NonNull
    public final RelativeLayout imageCacheBg;

    @NonNull
    public final TextView picHint;

    @NonNull
    public final TextView playRecordHint;

    @NonNull
    public final TextView settingClearDownloadCache;

    /**
     * Copies each argument to the field of the same name. Many arguments share a type, such as the
     * seven Buttons, so callers must pass them in exactly this order. Otherwise a button is
     * silently bound under the wrong name.
     */
    public SettingClearcacheBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView appHint,
            @NonNull Button btnClearDownloadCache,
            @NonNull TextView channelHint,
            @NonNull Button clearAll,
            @NonNull Button clearChannel,
            @NonNull Button clearCollection,
            @NonNull Button clearPic,
            @NonNull Button clearPlayRecord,
            @NonNull Button clearTopapp,
            @NonNull TextView collectionHint,
            @NonNull RelativeLayout imageCacheBg,
            @NonNull TextView picHint,
            @NonNull TextView playRecordHint,
            @NonNull TextView settingClearDownloadCache) {
        this.rootLayout = rootLayout;
        this.appHint = appHint;
        this.btnClearDownloadCache = btnClearDownloadCache;
        this.channelHint = channelHint;
        this.clearAll = clearAll;
        this.clearChannel = clearChannel;
        this.clearCollection = clearCollection;
        this.clearPic = clearPic;
        this.clearPlayRecord = clearPlayRecord;
        this.clearTopapp = clearTopapp;
        this.collectionHint = collectionHint;
        this.imageCacheBg = imageCacheBg;
        this.picHint = picHint;
        this.playRecordHint = playRecordHint;
        this.settingClearDownloadCache = settingClearDownloadCache;
    }

    /**
     * Returns rootLayout, never one of the inner views.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Binds a progress bar and a percent text under a LinearLayout root. The tree comes either from a
 * freshly inflated layout_app_update_progress layout or from an existing view, such as the
 * layoutProgress include that ItvUpdateDialogBinding.bind passes in.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the download progress of the update dialog (layout_app_update_progress): the bar and the
 * percent text.
 */
public final class LayoutAppUpdateProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final TextView tvProgress;

    public LayoutAppUpdateProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar pbProgress, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.pbProgress = pbProgress;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated tree has no parent and is not attached.
        return bind(inflater.inflate(R.layout.layout_app_update_progress, null, false));
    }

    @NonNull
    public static LayoutAppUpdateProgressBinding bind(@NonNull View rootView) {
        // rootView must be a non-null LinearLayout. A null root passes the cast but throws
        // NullPointerException at findViewById, and a different root type throws
        // ClassCastException.
        return new LayoutAppUpdateProgressBinding((LinearLayout) rootView,
                (ProgressBar) rootView.findViewById(R.id.pbProgress),
                (TextView) rootView.findViewById(R.id.tvProgress));
    }
}

package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the launcher's splash layout (pre_launcher): the start image, the start video, the
 * countdown text, the version and the copyright line.
 */
public final class PreLauncherBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivMain;
    @NonNull
    public final DolitVideoView videoView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvTordarelRight;

    public PreLauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMain,
            @NonNull DolitVideoView videoView, @NonNull TextView tvTip,
            @NonNull TextView tvAppVersion, @NonNull TextView tvTordarelRight) {
        this.rootView = rootView;
        this.ivMain = ivMain;
        this.videoView = videoView;
        this.tvTip = tvTip;
        this.tvAppVersion = tvAppVersion;
        this.tvTordarelRight = tvTordarelRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PreLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.pre_launcher, null, false));
    }

    @NonNull
    public static PreLauncherBinding bind(@NonNull View rootView) {
        return new PreLauncherBinding((RelativeLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivMain),
                (DolitVideoView) rootView.findViewById(R.id.videoView),
                (TextView) rootView.findViewById(R.id.tvTip),
                (TextView) rootView.findViewById(R.id.tvAppVersion),
                (TextView) rootView.findViewById(R.id.tvTordarelRight));
    }
}

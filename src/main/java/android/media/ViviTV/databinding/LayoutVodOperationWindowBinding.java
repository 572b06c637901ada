package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Binds the VOD player's controller popup (layout_vod_operation_window): the seek bar and times,
 * the play and episode buttons of the normal and the YouTube rows, the quality, scale, speed and
 * subtitle buttons, the pause ad and the bottom list.
 */
public final class LayoutVodOperationWindowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View anchor;
    @NonNull
    public final Button btnQuality;
    @NonNull
    public final Button btnScaleMode;
    @NonNull
    public final Button btnSpeed;
    @NonNull
    public final Button btnSubtitle;
    @NonNull
    public final HorizontalRecyclerView hrvBottom;
    @NonNull
    public final ImageView ibFullScreen;
    @NonNull
    public final ImageButton ibNextEpisode;
    @NonNull
    public final ImageButton ibNextEpisodeYtb;
    @NonNull
    public final ImageButton ibPlay;
    @NonNull
    public final ImageButton ibPlayYtb;
    @NonNull
    public final ImageButton ibPrevEpisode;
    @NonNull
    public final ImageButton ibPrevEpisodeYtb;
    @NonNull
    public final RatioImageView ivAd;
    @NonNull
    public final ImageView ivYoutubeLabel;
    @NonNull
    public final LinearLayout llAdWrapper;
    @NonNull
    public final RelativeLayout rlButtonWrapper;
    @NonNull
    public final RelativeLayout rlButtonWrapperYoutube;
    @NonNull
    public final RelativeLayout rlOperationWindow;
    @NonNull
    public final RelativeLayout rlSeekBarWrapper;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ImageButton tvBack;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final TextView tvCurrentTimeYtb;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvDurationYtb;
    @NonNull
    public final TextView tvOccupy;
    @NonNull
    public final TextView tvTitle;

    public LayoutVodOperationWindowBinding(@NonNull RelativeLayout rootView,
            @NonNull View anchor,
            @NonNull Button btnQuality,
            @NonNull Button btnScaleMode,
            @NonNull Button btnSpeed,
            @NonNull Button btnSubtitle,
            @NonNull HorizontalRecyclerView hrvBottom,
            @NonNull ImageView ibFullScreen,
            @NonNull ImageButton ibNextEpisode,
            @NonNull ImageButton ibNextEpisodeYtb,
            @NonNull ImageButton ibPlay,
            @NonNull ImageButton ibPlayYtb,
            @NonNull ImageButton ibPrevEpisode,
            @NonNull ImageButton ibPrevEpisodeYtb,
            @NonNull RatioImageView ivAd,
            @NonNull ImageView ivYoutubeLabel,
            @NonNull LinearLayout llAdWrapper,
            @NonNull RelativeLayout rlButtonWrapper,
            @NonNull RelativeLayout rlButtonWrapperYoutube,
            @NonNull RelativeLayout rlOperationWindow,
            @NonNull RelativeLayout rlSeekBarWrapper,
            @NonNull SeekBar seekBar,
            @NonNull ImageButton tvBack,
            @NonNull TextView tvCurrentTime,
            @NonNull TextView tvCurrentTimeYtb,
            @NonNull TextView tvDuration,
            @NonNull TextView tvDurationYtb,
            @NonNull TextView tvOccupy,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.btnQuality = btnQuality;
        this.btnScaleMode = btnScaleMode;
        this.btnSpeed = btnSpeed;
        this.btnSubtitle = btnSubtitle;
        this.hrvBottom = hrvBottom;
        this.ibFullScreen = ibFullScreen;
        this.ibNextEpisode = ibNextEpisode;
        this.ibNextEpisodeYtb = ibNextEpisodeYtb;
        this.ibPlay = ibPlay;
        this.ibPlayYtb = ibPlayYtb;
        this.ibPrevEpisode = ibPrevEpisode;
        this.ibPrevEpisodeYtb = ibPrevEpisodeYtb;
        this.ivAd = ivAd;
        this.ivYoutubeLabel = ivYoutubeLabel;
        this.llAdWrapper = llAdWrapper;
        this.rlButtonWrapper = rlButtonWrapper;
        this.rlButtonWrapperYoutube = rlButtonWrapperYoutube;
        this.rlOperationWindow = rlOperationWindow;
        this.rlSeekBarWrapper = rlSeekBarWrapper;
        this.seekBar = seekBar;
        this.tvBack = tvBack;
        this.tvCurrentTime = tvCurrentTime;
        this.tvCurrentTimeYtb = tvCurrentTimeYtb;
        this.tvDuration = tvDuration;
        this.tvDurationYtb = tvDurationYtb;
        this.tvOccupy = tvOccupy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVodOperationWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_vod_operation_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVodOperationWindowBinding bind(@NonNull View rootView) {
        return new LayoutVodOperationWindowBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.anchor),
                (Button) rootView.findViewById(R.id.btnQuality),
                (Button) rootView.findViewById(R.id.btnScaleMode),
                (Button) rootView.findViewById(R.id.btnSpeed),
                (Button) rootView.findViewById(R.id.btnSubtitle),
                (HorizontalRecyclerView) rootView.findViewById(R.id.hrvBottom),
                (ImageView) rootView.findViewById(R.id.ibFullScreen),
                (ImageButton) rootView.findViewById(R.id.ibNextEpisode),
                (ImageButton) rootView.findViewById(R.id.ibNextEpisodeYtb),
                (ImageButton) rootView.findViewById(R.id.ibPlay),
                (ImageButton) rootView.findViewById(R.id.ibPlayYtb),
                (ImageButton) rootView.findViewById(R.id.ibPrevEpisode),
                (ImageButton) rootView.findViewById(R.id.ibPrevEpisodeYtb),
                (RatioImageView) rootView.findViewById(R.id.ivAd),
                (ImageView) rootView.findViewById(R.id.ivYoutubeLabel),
                (LinearLayout) rootView.findViewById(R.id.llAdWrapper),
                (RelativeLayout) rootView.findViewById(R.id.rlButtonWrapper),
                (RelativeLayout) rootView.findViewById(R.id.rlButtonWrapperYoutube),
                (RelativeLayout) rootView.findViewById(R.id.rlOperationWindow),
                (RelativeLayout) rootView.findViewById(R.id.rlSeekBarWrapper),
                (SeekBar) rootView.findViewById(R.id.seekBar),
                (ImageButton) rootView.findViewById(R.id.tvBack),
                (TextView) rootView.findViewById(R.id.tvCurrentTime),
                (TextView) rootView.findViewById(R.id.tvCurrentTimeYtb),
                (TextView) rootView.findViewById(R.id.tvDuration),
                (TextView) rootView.findViewById(R.id.tvDurationYtb),
                (TextView) rootView.findViewById(R.id.tvOccupy),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}

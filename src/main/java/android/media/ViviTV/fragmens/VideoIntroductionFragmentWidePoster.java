/*
 * Shows a video introduction with a wide poster, a play button and a favorite toggle, and tells
 * the base fragment to hide its regular poster. `onViewInflated` finds the buttons and sets the
 * favorite text. `onInfoBound` loads the wide poster into the inherited `posterView` and shows
 * `ivSource` only for source "y". `onResume` caches the type 3 record that the play click hands to
 * the details activity.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.VideoDetailsFragmentActivity;
import android.media.ViviTV.model.persistent.VodRecode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.VodRecordRepository;

public class VideoIntroductionFragmentWidePoster extends BaseVideoIntroductionFragment implements View.OnClickListener {
    public Button favoriteButton;
    public ImageButton playButton;

    public VodRecode vodRecord;

    public ImageView posterView2;

    @Override
    public void onViewInflated(View view) {
        // This holds the `ivSource` view, not a poster; the wide image is loaded into the
        // inherited `posterView`.
        posterView2 = (ImageView) view.findViewById(R.id.ivSource);

        // The buttons are looked up by raw ids without null checks, so a missing view throws at
        // `setOnClickListener`.
        playButton = (ImageButton) view.findViewById(2131296787);
        favoriteButton = (Button) view.findViewById(2131296484);

        playButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        // `updateFavoriteText` reads `videoInfo.id`, so `videoInfo` must be set before inflation.
        updateFavoriteText();
    }

    @Override
    public int getLayoutId() {
        return 2131492971;
    }

    @Override
    public boolean isPosterHidden() {
        return true;
    }

    @Override
    public void onInfoBound() {
        if ("y".equals(videoInfo.getSource())) {
            posterView2.setVisibility(View.VISIBLE);
        } else {
            posterView2.setVisibility(View.GONE);
        }
        String widePosterUrl = videoInfo.getWidePosterUrl();
        RequestCreator requestCreator;
        // A null or empty URL loads a fixed drawable directly. Otherwise that same drawable is
        // passed to placeholder alongside the URL.
        if (TextUtils.isEmpty(widePosterUrl)) {
            requestCreator = Picasso.with(getActivity())
                    .load(2131231008);
        } else {
            requestCreator = Picasso.with(getActivity())
                    .load(widePosterUrl);
            requestCreator.placeholder(2131231008);
        }
        requestCreator.into(posterView, null);
    }

    @Override
    public void requestFocusOnChild() {
        playButton.requestFocus();
    }

    /**
     * Sets the button to one of two strings, depending on whether a type 1 record exists for this
     * video.
     */
    public final void updateFavoriteText() {
        //判断是否收藏
        boolean isFavorite = VodRecordRepository.getInstance(getActivity())
                .hasRecord(videoInfo.id, 1);
        if (isFavorite) {
            favoriteButton.setText(getString(2131820771));
        } else {
            favoriteButton.setText(getString(2131820770));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            if (vodRecord != null) {
                VideoDetailsFragmentActivity.launchWithRecord(getActivity(), videoInfo, 0, vodRecord);
            } else {
                VideoDetailsFragmentActivity.launchWithRecord(getActivity(), videoInfo, 0, null);
            }
        } else if (v == favoriteButton) {
            VideoDetailsFragmentActivity.toggleFavorite(getActivity(), videoInfo, 1, favoriteButton);
            // The text is re-read right after toggleFavorite, so the label follows the stored favorite state.
            updateFavoriteText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoInfo != null) {
            vodRecord = VodRecordRepository.getInstance(getActivity()).findRecord(videoInfo.getId(), 3);
        }
    }
}

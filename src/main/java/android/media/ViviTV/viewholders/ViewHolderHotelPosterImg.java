/*
 * Binds a poster home item into a rounded image view whose width-to-height ratio follows the
 * item's cell counts, and loads the image with Picasso. A non-empty hotelPosterImg preference
 * overrides the item's image URL and is written into the item itself.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageViewFixWHR;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.ConfigStore;

/**
 * content view holder with title of poster-image
 */

public class ViewHolderHotelPosterImg extends BaseHomeRecyclerViewHolder {


    public ImageView posterView;

    @Override
    public void bindData(HomeItemInfo data) {
        setupImageView(posterView);

        if (posterView instanceof RoundedImageViewFixWHR) {
            try {
                // The ratio comes from cell counts: 4 wide by 3 high gives 1.333. Any exception
                // or a non-finite ratio falls back to a square 1.0.
                float ratio = data.getInnerImgCellCountWidth() * 1.0f / data.getInnerImgCellCountHeight();
                if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
                    ratio = 1.0f;
                }
                ((RoundedImageViewFixWHR) posterView).setWidthHeightRatio(ratio);
            } catch (Exception e) {
                ((RoundedImageViewFixWHR) posterView).setWidthHeightRatio(1.0f);
            }
        }

        // a configured poster image replaces the item's own image
        String customAgentImg = ConfigStore.getPreference(MainApp.getInstance(), "hotelPosterImg");
        if (!TextUtils.isEmpty(customAgentImg)) {
            // The override is stored in data, so the same HomeItemInfo keeps the configured URL
            // after this bind, for later binds and any other reader.
            data.setImageUrl(customAgentImg);
        }


        if (!TextUtils.isEmpty(data.getImageUrl())) {
            RequestCreator card = Picasso.with(posterView.getContext())
                    .load(data.getImageUrl());
            // The home holders tag their Picasso requests with the same string, so the whole group
            // can be paused, resumed or cancelled by that tag at once.
            card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            card.placeholder(R.drawable.live_channel_placeholder);
            card.into(posterView, null);

        } else {
            posterView.setImageResource(R.drawable.live_channel_placeholder);
        }


    }


    public ViewHolderHotelPosterImg(View itemView) {
        super(itemView);
        posterView = itemView.findViewById(R.id.img_poster);
    }
}

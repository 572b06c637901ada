/*
 * Binds a home item that shows an icon, a title and a scrolling list of news titles, and exposes
 * the marquee's current position through getExtras.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.HashMap;

import unnamed.ExtrasHolder;

public class ViewHolderLikeNewsMarquee extends BaseHomeRecyclerViewHolder implements ExtrasHolder {

    public ImageView iconView;
    public TextView titleView;
    public MarqueeView marqueeView;

    @Override
    public void bindData(HomeItemInfo data) {
        setupImageView(iconView);

        if (!TextUtils.isEmpty(data.getImageUrl())) {
            RequestCreator card = Picasso.with(iconView.getContext())
                    .load(data.getImageUrl());
            card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            card.placeholder(R.drawable.live_channel_placeholder);
            card.into(iconView, null);
        } else {
            iconView.setImageResource(R.drawable.live_channel_placeholder);
        }

        // A null title, or a null news list, leaves that view's current content unchanged.
        if (data.getTitle() != null) {
            titleView.setText(data.getTitle());
        }

        if (data.getNewsList() != null){
            marqueeView.startWithList (data.getNewsTitleList());
        }

    }


    public ViewHolderLikeNewsMarquee(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.img_marquee_icon);
        titleView = itemView.findViewById(R.id.tv_marquee_title);
        marqueeView = itemView.findViewById(R.id.marquee_view);
    }


    /**
     * Built lazily on the first call that has a valid position, then reused for the life of the
     * holder.
     */
    public HashMap<String, Object> extrasMap;
    @Override
    public HashMap<String, Object> getExtras() {
        // Each call overwrites "position" in the same map instance and returns it; a missing
        // marquee or a negative position returns null instead.
        if (marqueeView != null && marqueeView.getPosition() >= 0){
            if (extrasMap == null){
                extrasMap = new HashMap<>();
            }
            extrasMap.put("position", marqueeView.getPosition());
            return extrasMap;
        }
        return null;
    }
}

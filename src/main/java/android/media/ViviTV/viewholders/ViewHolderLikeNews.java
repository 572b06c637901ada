/*
 * Binds a news home item: an icon loaded with Picasso, plus a title and a brief rendered from
 * HTML. A missing image URL shows the placeholder, and every field is set on each bind so a
 * recycled holder keeps nothing from its previous item.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ViewHolderLikeNews extends BaseHomeRecyclerViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView briefView;


    @Override
    public void bindData(HomeItemInfo data) {
        setupImageView(iconView);


        if (!TextUtils.isEmpty(data.getImageUrl())) {
            RequestCreator card = Picasso.with(iconView.getContext())
                    .load(data.getImageUrl());
            // The shared tag groups this request with the other home holders' image loads.
            card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            card.placeholder(R.drawable.live_channel_placeholder);
            card.into(iconView, null);
        } else {
            iconView.setImageResource(R.drawable.live_channel_placeholder);
        }

        // The title and brief are parsed as HTML; empty values clear the text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setText(
                    Html.fromHtml(data.getTitle())
            );
        } else {
            titleView.setText("");
        }


        if (!TextUtils.isEmpty(data.getBrief())) {
            briefView.setText(
                    Html.fromHtml(data.getBrief())
            );
        } else {
            briefView.setText("");
        }

    }


    public ViewHolderLikeNews(View itemView) {
        super(itemView);
        // All three view ids must be present in the news layout, since bindData uses the views
        // without null checks.
        iconView = itemView.findViewById(R.id.img_news_icon);
        titleView = itemView.findViewById(R.id.tv_news_title);
        briefView = itemView.findViewById(R.id.tv_news_desc);
    }
}

package android.media.ViviTV.viewholders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.FloatingAdLayoutHelper;
import unnamed.GlobalConfigHolder;

public class ViewHolderImage extends BaseHomeRecyclerViewHolder {

    public ImageView imageView;

    public ViewHolderImage(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_poster);

    }


    @Override
    public void bindData(HomeItemInfo data) {
        setupImageView(imageView);

        // agentImgBound becomes true only after the agent request is queued, and that is what
        // keeps bindImageInfo from overwriting it.
        boolean agentImgBound = false;
        if (data != null && !TextUtils.isEmpty(data.getOperation())
                && data.getOperation().startsWith("ott://agentImgAd")){

            try {
                String tvAgenImg = GlobalConfigHolder.getConfig().getAgentAdvUrl();

                if (!TextUtils.isEmpty(tvAgenImg)) {
                    RequestCreator card = Picasso.with(imageView.getContext())
                            .load(tvAgenImg);
                    card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
                    card.placeholder(R.drawable.live_channel_placeholder);
                    card.into(imageView, null);
                    agentImgBound = true;
                }
            }catch (Exception e){}

        }

        if (agentImgBound) return;

        try {
            bindImageInfo(data);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    public final void bindImageInfo (HomeItemInfo data) {

        // The background and image are reset first because the view is recycled and may still hold
        // the previous item's content.
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setImageResource(R.drawable.rounded_corner_blue_small);

        if (!TextUtils.isEmpty(data.getImageUrl())) {
            RequestCreator card = Picasso.with(imageView.getContext())
                    .load(data.getImageUrl());
            card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            card.placeholder(R.drawable.live_channel_placeholder);
            card.into(imageView, null);
        }

        if (!TextUtils.isEmpty(data.getBackgroundColor())){
            // An invalid color string makes Color.parseColor throw; bindData catches the
            // exception, and any image request already started is left running.
            Drawable background = FloatingAdLayoutHelper.createRoundedBackground(
                    Color.parseColor(data.getBackgroundColor()), 6
            );
            imageView.setBackground(background);
        }

        // With neither a URL nor a color, the blue rounded drawable set above is replaced by the
        // placeholder.
        if (TextUtils.isEmpty(data.getImageUrl()) && TextUtils.isEmpty(data.getBackgroundColor())){
            imageView.setImageResource(R.drawable.live_channel_placeholder);
        }

    }
}

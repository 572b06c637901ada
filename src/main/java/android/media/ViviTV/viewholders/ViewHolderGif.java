/*
 * Binds a home item's image into a rounded-corner ImageView through Glide, and shows a placeholder
 * drawable while loading or when the item has no image URL.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import unnamed.RoundedCornersTransformation;

public class ViewHolderGif extends BaseHomeRecyclerViewHolder {

    public ImageView imageView;
    public RoundedCornersTransformation gifTransform;

    public ViewHolderGif(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_gif);

        Context context = imageView.getContext();
        // One transformation is built per holder and reused on every bind; its corner radius is
        // the round_angle_home_image dimension, in pixels.
        gifTransform = new RoundedCornersTransformation(context,
                context.getResources().getDimensionPixelOffset(R.dimen.round_angle_home_image));

        gifTransform.autoSize = true;
    }

    @Override
    public void bindData(HomeItemInfo data) {

        if (TextUtils.isEmpty(data.getImageUrl())){
            imageView.setImageResource(R.drawable.live_channel_placeholder);
        }else {
            DrawableRequestBuilder<String> request = Glide.with(itemView.getContext())
                    .load(data.getImageUrl());
            // SOURCE caching keeps the downloaded original on disk rather than the transformed
            // result, so the rounded-corner transform is applied again from the cached source.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.placeholder(R.drawable.live_channel_placeholder);
            request.transform(gifTransform);
            request.into(imageView);
        }
    }
}

package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import unnamed.CacheStrategy2;
import unnamed.ImageLoader;
import unnamed.RoundedImageTransform;
import unnamed.StreamModelRequest;

/**
 * Home cell showing one image with rounded corners. An empty URL shows the placeholder and starts
 * no request.
 */
public class ViewHolderGif extends BaseHomeRecyclerViewHolder {

    public ImageView imageView;
    public RoundedImageTransform gifTransform;

    public ViewHolderGif(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_gif);

        Context context = imageView.getContext();
        // The corner radius comes from round_angle_home_image. It is read once per holder and
        // reused on every bind.
        gifTransform = new RoundedImageTransform(context,
                context.getResources().getDimensionPixelOffset(R.dimen.round_angle_home_image));

        gifTransform.autoSize = true;
    }

    @Override
    public void bindData(HomeItemInfo data) {

        if (TextUtils.isEmpty(data.getImageUrl())){
            imageView.setImageResource(R.drawable.live_channel_placeholder);
        }else {
            StreamModelRequest request = ImageLoader.with(itemView.getContext())
                    .load(data.getImageUrl());
            request.diskCacheStrategy = CacheStrategy2.SOURCE;
            request.placeholderId = R.drawable.live_channel_placeholder;
            request.applyTransforms(gifTransform);
            request.into(imageView);
        }
    }
}

/*
 * Binds a section-title row: the title text, plus an optional image at its left loaded with
 * Picasso. isSelectable returns false for this row.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ViewHolderTitle extends BaseHomeRecyclerViewHolder {
    public TextView titleText;
    public ImageView leftImage;

    @Override
    public void bindData(HomeItemInfo itemInfo) {
        setupImageView(leftImage);
        // A null or empty title is shown as "".
        titleText.setText(!TextUtils.isEmpty(itemInfo.getTitle()) ? itemInfo.getTitle() : "");
        // With no URL the image is GONE, so the text can take its space. Otherwise the image is
        // made visible and loaded with no tag or placeholder.
        if (TextUtils.isEmpty(itemInfo.getTitleLeftImgUrl())) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setVisibility(View.VISIBLE);
            Picasso.with(leftImage.getContext())
                    .load(itemInfo.getTitleLeftImgUrl())
                    .into(leftImage, null);
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public ViewHolderTitle(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(2131297933);
        leftImage = (ImageView) itemView.findViewById(2131296883);
    }
}

/*
 * Turns the plain text cell into a room-info panel. ViewHolderText.bindData runs first and sets
 * the title, text size, colour and cover. This override then pins the title to the top-left with
 * equal padding and may replace its size and text. It then reloads the cover with its own rules.
 * Each step overwrites what the parent just set, so the super call has to stay first.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ViewHolderRoomInfo extends ViewHolderText {
    @Override
    public void bindData(HomeItemInfo pItemInfo) {
        super.bindData(pItemInfo);
        Resources res = itemView.getContext().getResources();
        titleText.setGravity(Gravity.TOP | Gravity.LEFT);
        // One dimension is used as the padding on all four sides.
        int padding = res.getDimensionPixelOffset(2131165986);
        titleText.setPadding(padding, padding, padding, padding);

        // 取默认字号
        if (TextUtils.isEmpty(pItemInfo.getTextSize())) {
            // This replaces whatever size the parent picked from textSizeDimens, but only when the
            // item gives no size.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    res.getDimensionPixelSize(2131165361));
        }

        // With no hotel config loaded, the title keeps the item's own text that the parent set.
        if (MainApp.instance.hotelConfig != null) {
            titleText.setText(MainApp.instance.hotelConfig.getRoomInfo());
        }
        try {
            // Any failure while loading the image is printed and ignored, so binding still
            // completes.
            applyImage2(pItemInfo);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Unlike the parent's applyImage, this never draws the item's background colour. With both URL
     * and colour empty, the placeholder is shown. With only a colour, the first default drawable
     * stays.
     */
    private void applyImage2(HomeItemInfo pItemInfo){
        coverImage.setBackgroundColor(Color.TRANSPARENT);
        coverImage.setImageResource(2131230928);
        if (!TextUtils.isEmpty(pItemInfo.getImageUrl())) {
            Context context = coverImage.getContext();
            RequestCreator creator = Picasso.with(context).load(pItemInfo.getImageUrl());
            creator.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            creator.placeholder(2131230889);
            creator.into(coverImage, null);
        }

        if (TextUtils.isEmpty(pItemInfo.getImageUrl()) && TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            coverImage.setImageResource(2131230889);
        }
    }

    public ViewHolderRoomInfo(View itemView) {
        super(itemView);
    }
}

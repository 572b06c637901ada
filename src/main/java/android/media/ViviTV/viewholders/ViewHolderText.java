/*
 * Binds a text cell with a rounded cover image. The title text, a text size chosen through
 * textSizeDimens by the item's size key, and a title colour are set in that order. applyImage then
 * sets the cover from a URL, a colour, or a placeholder. ViewHolderRoomInfo calls this bindData
 * and then overrides parts of what it sets.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.FloatingAdLayoutHelper;

public class ViewHolderText extends BaseHomeRecyclerViewHolder {
    public RoundedImageView coverImage;
    public TextView titleText;

    @Override
    public void bindData(HomeItemInfo pItemInfo) {
        setupImageView(coverImage);

        if (!TextUtils.isEmpty(pItemInfo.getTitle())) {
            titleText.setText(pItemInfo.getTitle());
        } else {
            titleText.setText("");
        }
        // 取默认字号
        Context context = titleText.getContext();
        String textSize = pItemInfo.getTextSize();
        Resources resources = context.getResources();
        int textSizeDimen;
        try {
            // A size key with no map entry gives a null Integer, and unboxing it throws. That is
            // caught, as is a missing resource, and the default dimension is used instead, so any
            // unknown key gets the default size.
            Integer textsizeid = textSizeDimens.get(textSize);
            textSizeDimen = resources.getDimensionPixelSize(textsizeid);

        } catch (Exception e) {
            e.printStackTrace();
            textSizeDimen = resources.getDimensionPixelSize(2131165408);
        }
        // The pixel unit applies the dimension exactly as resolved, without scaling it a second
        // time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDimen);

        // A bad colour string makes parseColor throw here. The exception is printed and applyImage
        // is skipped for this bind.
        try {
            if (!TextUtils.isEmpty(pItemInfo.getTextColor())) {
                titleText.setTextColor(Color.parseColor(pItemInfo.getTextColor()));
            } else {
                titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), 2131099967));
            }
            applyImage(pItemInfo);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Case by case: with a URL, the image loads with a placeholder. With a colour, a rounded
     * background with radius argument 6 is set, and it shows beneath any image. With neither, the
     * placeholder is shown. A bad colour string throws to bindData's catch.
     */
    public final void applyImage(HomeItemInfo pItemInfo) {
        coverImage.setBackgroundColor(Color.TRANSPARENT);
        coverImage.setImageResource(2131230928);
        if (!TextUtils.isEmpty(pItemInfo.getImageUrl())) {
            Context context = coverImage.getContext();
            RequestCreator creator = Picasso.with(context).load(pItemInfo.getImageUrl());
            creator.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            creator.placeholder(2131230889);
            creator.into(coverImage, null);
            coverImage.setBackgroundColor(Color.TRANSPARENT);
        }
        if (!TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            coverImage.setBackground(FloatingAdLayoutHelper.createRoundedBackground(Color.parseColor(pItemInfo.getBackgroundColor()), 6));
        }

        if (TextUtils.isEmpty(pItemInfo.getImageUrl()) && TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            coverImage.setImageResource(2131230889);
        }
    }

    public ViewHolderText(View itemView) {
        super(itemView);
        coverImage = (RoundedImageView) itemView.findViewById(2131296897);
        titleText = (TextView) itemView.findViewById(2131297836);
    }
}

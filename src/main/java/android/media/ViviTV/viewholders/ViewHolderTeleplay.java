/*
 * Binds a series cell made of a poster, an HTML-rendered title and an optional grade. bindData
 * sets the title and grade first, then sets the title colour and calls applyImage inside one try
 * block. applyImage resets the poster, starts a Picasso load when there is a URL, and lays a
 * rounded colour background when the item gives one.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.FloatingAdLayoutHelper;

public class ViewHolderTeleplay extends BaseHomeRecyclerViewHolder {
    public ImageView posterImage;
    public TextView titleText;
    public TextView gradeText;

    @Override
    public void bindData(HomeItemInfo itemInfo) {
        setupImageView(posterImage);
        // Markup in the title is rendered, so "<b>X</b>" shows a bold X.
        titleText.setText(Html.fromHtml(itemInfo.getTitle()));
        // The grade is hidden only when it is empty or exactly the string "0.0". "0" or "0.00"
        // would still be shown. INVISIBLE keeps the grade's space, so the layout does not shift
        // between items.
        if (!TextUtils.isEmpty(itemInfo.getGrade()) && !"0.0".equals(itemInfo.getGrade())) {
            gradeText.setText(itemInfo.getGrade());
            gradeText.setVisibility(View.VISIBLE);
        } else {
            gradeText.setText("");
            gradeText.setVisibility(View.INVISIBLE);
        }
        // If parseColor throws on a bad colour string, the exception is printed and applyImage is
        // not reached for this bind.
        try {
            if (!TextUtils.isEmpty(itemInfo.getTextColor())) {
                titleText.setTextColor(Color.parseColor(itemInfo.getTextColor()));
            } else {
                titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), 2131099967));
            }
            applyImage(itemInfo);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * The poster is reset to transparent with a default drawable before any load, so a reused view
     * drops the earlier item's image. With only a colour, that drawable sits over the rounded
     * colour background. With neither a URL nor a colour, the placeholder is shown.
     */
    public final void applyImage(HomeItemInfo pItemInfo) {
        posterImage.setBackgroundColor(Color.TRANSPARENT);
        posterImage.setImageResource(2131230928);
        if (!TextUtils.isEmpty(pItemInfo.getImageUrl())) {
            Context context = posterImage.getContext();
            RequestCreator creator = Picasso.with(context).load(pItemInfo.getImageUrl());
            creator.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            creator.placeholder(2131230889);
            creator.into(posterImage, null);
        }
        if (!TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            posterImage.setBackground(FloatingAdLayoutHelper.createRoundedBackground(Color.parseColor(pItemInfo.getBackgroundColor()), 6));
        }

        if (TextUtils.isEmpty(pItemInfo.getImageUrl()) && TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            posterImage.setImageResource(2131230889);
        }
    }

    public ViewHolderTeleplay(View itemView) {
        super(itemView);
        posterImage = (ImageView) itemView.findViewById(2131296896);
        titleText = (TextView) itemView.findViewById(2131297808);
        gradeText = (TextView) itemView.findViewById(2131297799);
    }
}

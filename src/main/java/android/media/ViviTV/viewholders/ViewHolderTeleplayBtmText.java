/*
 * Binds a cell with a cover image and text below it: a title, and a subtitle showing either
 * episode progress or a score. bindData first fixes the cover's width/height ratio from the item's
 * cell counts. It then sets the title colour, the cover image and background, and finally the
 * title and subtitle. The subtitle comes from the inherited episodeState. When that is null,
 * subText keeps whatever an earlier bind left in it. setTwoLine switches the title between one and
 * two lines.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageViewFixWHR;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.FloatingAdLayoutHelper;

public class ViewHolderTeleplayBtmText extends BaseHomeRecyclerViewHolder {
    public ImageView coverImage;
    public TextView titleText;
    public TextView subText;

    @Override
    public void bindData(HomeItemInfo pItemInfo) {
        setupImageView(coverImage);
        // Only RoundedImageViewFixWHR takes a ratio; any other ImageView keeps its layout's own
        // sizing.
        if (coverImage instanceof RoundedImageViewFixWHR) {
            try {
                boolean landscape = MainApp.landscapeMode;
                // Example: a 2-by-3 cell gives a ratio of about 0.667. If reading the cell counts
                // throws or the ratio is not finite, a square ratio of 1 is used.
                float ratio = pItemInfo.getInnerImgCellCountWidth() * 1.0f / pItemInfo.getInnerImgCellCountHeight();
                if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
                    ratio = 1.0f;
                }
                ((RoundedImageViewFixWHR) coverImage).setWidthHeightRatio(ratio);
            } catch (Exception pE) {
                ((RoundedImageViewFixWHR) coverImage).setWidthHeightRatio(1.f);
            }
        }
        // A bad colour string falls back to the default colour. Unlike ViewHolderTeleplay, the
        // image steps below still run.
        if (!TextUtils.isEmpty(pItemInfo.getTextColor())) {
            try {
                titleText.setTextColor(Color.parseColor(pItemInfo.getTextColor()));
            } catch (IllegalArgumentException pE) {
                titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), 2131099967));
            }
        } else {
            titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), 2131099967));
        }
        coverImage.setBackgroundColor(Color.TRANSPARENT);
        coverImage.setImageResource(2131230928);
        if (!TextUtils.isEmpty(pItemInfo.getImageUrl())) {
            Context context = coverImage.getContext();
            RequestCreator creator = Picasso.with(context).load(pItemInfo.getImageUrl());
            creator.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            creator.placeholder(2131230889);
            creator.into(coverImage, null);
        }
        // A bad background colour is only printed, and the background stays transparent.
        if (!TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            try {
                coverImage.setBackground(FloatingAdLayoutHelper.createRoundedBackground(Color.parseColor(pItemInfo.getBackgroundColor()), 6));
            } catch (IllegalArgumentException pE) {
                pE.printStackTrace();
            }
        }

        // With neither a URL nor a colour, the placeholder replaces the default drawable. With
        // only a colour, the default drawable stays over the colour background.
        if (TextUtils.isEmpty(pItemInfo.getImageUrl()) && TextUtils.isEmpty(pItemInfo.getBackgroundColor())) {
            coverImage.setImageResource(2131230889);
        }

        titleText.setText(Html.fromHtml(pItemInfo.getTitle()));
        if (episodeState != null) {
            try {
                // Example: total 10 and current 10 uses the first string. Total 10 with current 4
                // or 12 uses the second. Both get the current number and share one colour. The
                // else-if condition amounts to "not equal", so whenever total is above 1, subText
                // is made visible.
                if (episodeState.episodeTotal > 1 && episodeState.episodeTotal == episodeState.episodeCurrent) {
                    subText.setVisibility(View.VISIBLE);
                    // The string resource must hold a format specifier that fits an int, or
                    // String.format throws and the catch below leaves subText unchanged.
                    subText.setText(String.format(subText.getContext().getString(2131820737), episodeState.episodeCurrent));
                    subText.setTextColor(subText.getContext().getResources().getColor(2131099971));
                } else if (episodeState.episodeTotal > 1 && (episodeState.episodeTotal > episodeState.episodeCurrent || episodeState.episodeTotal < episodeState.episodeCurrent)) {
                    subText.setVisibility(View.VISIBLE);
                    subText.setText(String.format(subText.getContext().getString(2131821486), episodeState.episodeCurrent));
                    subText.setTextColor(subText.getContext().getResources().getColor(2131099971));
                }

                if (episodeState.episodeTotal <= 1) {
                    // For single-episode items the score string is parsed. "8.5" is shown as
                    // written, while "0" or "0.0" hides subText. A null or non-numeric score
                    // throws and is caught, leaving subText as before.
                    if (Float.valueOf(episodeState.score) > 0) {
                        subText.setVisibility(View.VISIBLE);
                        subText.setText(episodeState.score);
                        subText.setTextColor(subText.getContext().getResources().getColor(2131099908));
                    } else {
                        subText.setVisibility(View.GONE);
                    }
                }
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }

    @Override
    public void setTwoLine(boolean pValue) {
        // This guards against a call that comes before titleText has been looked up.
        if (titleText == null) return;
        titleText.setLines(pValue ? 2 : 1);
    }

    public ViewHolderTeleplayBtmText(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(2131297937);
        subText = (TextView) itemView.findViewById(2131297798);
        coverImage = (ImageView) itemView.findViewById(2131296895);
    }
}

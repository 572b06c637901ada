/*
 * Binds one home-screen item to a full-width movie cell with a poster, a background image, a
 * brief, an author line and up to four labels. The constructor looks up every view once and puts
 * the four label views into labelViews in index order. bindData fills them from the HomeItemInfo
 * each time the holder is reused. Both images are loaded with Picasso under one shared tag and
 * placeholder, or are set straight to that placeholder when their URL is empty. The brief, the
 * author and each label view are set to "" when their value is missing, so a reused holder never
 * keeps text from an earlier item.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

public class ViewHolderMovieFullWidth extends BaseHomeRecyclerViewHolder {
    public RoundedImageView posterImage;
    public RoundedImageView backgroundImage;
    public TextView briefText;
    public TextView authorText;
    /**
     * Holds label1 to label4 at indexes 0 to 3. Its length of 4 caps how many labels can show, and
     * bindData expects the constructor to have filled every slot.
     */
    public TextView[] labelViews = new TextView[4];
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;

    @Override
    public void bindData(HomeItemInfo pItemInfo) {
        setupImageView(posterImage);
        setupImageView(backgroundImage);
        RequestCreator creator;
        // With a URL, the placeholder shows until Picasso finishes the load. The null callback
        // means no completion notice comes back to this holder.
        if (!TextUtils.isEmpty(pItemInfo.getImageUrl())) {
            Context context = posterImage.getContext();
            creator = Picasso.with(context).load(pItemInfo.getImageUrl());
            creator.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            creator.placeholder(2131230889);
            creator.into(posterImage, null);
        } else {
            posterImage.setImageResource(2131230889);
        }
        if (!TextUtils.isEmpty(pItemInfo.getBackgroundImageUrl())) {
            Context context = backgroundImage.getContext();
            creator = Picasso.with(context).load(pItemInfo.getBackgroundImageUrl());
            creator.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            creator.placeholder(2131230889);
            creator.into(backgroundImage, null);
        } else {
            backgroundImage.setImageResource(2131230889);
        }
        if (!TextUtils.isEmpty(pItemInfo.getBrief())) {
            briefText.setText(pItemInfo.getBrief());
        } else {
            briefText.setText("");
        }
        if (!TextUtils.isEmpty(pItemInfo.getAuthor())) {
            // The author gets a run of dashes in front, so "abc" is shown as "————abc".
            authorText.setText(String.format(Locale.CHINA, "————%s", pItemInfo.getAuthor()));
        } else {
            authorText.setText("");
        }

        // Labels fill the views from the last one backwards; views without a label are cleared.
        String[] labels = pItemInfo.getLabelsArray();
        // Example with labels {"A","B"}: j=3 gets "B", j=2 gets "A", and j=1 and j=0 get "", so
        // labels sit in the last views. With six labels only indexes 2 to 5 are shown.
        // getLabelsArray must not return null, since labels.length is read unguarded.
        for (int i = labels.length - 1, j = labelViews.length - 1; j >= 0; i--, j--) {
            if (i >= 0) {
                labelViews[j].setText(labels[i]);
            } else {
                labelViews[j].setText("");
            }
        }
    }

    /**
     * Views are looked up once per holder. If a label id is missing from the layout, findViewById
     * returns null, that slot of labelViews stays null, and setText in bindData throws.
     */
    public ViewHolderMovieFullWidth(View itemView) {
        super(itemView);
        posterImage = (RoundedImageView) itemView.findViewById(2131296881);
        backgroundImage = (RoundedImageView) itemView.findViewById(2131296851);
        briefText = (TextView) itemView.findViewById(2131297764);
        authorText = (TextView) itemView.findViewById(2131297745);
        label1 = (TextView) itemView.findViewById(2131297818);
        label2 = (TextView) itemView.findViewById(2131297819);
        label3 = (TextView) itemView.findViewById(2131297820);
        label4 = (TextView) itemView.findViewById(2131297821);
        labelViews[0] = label1;
        labelViews[1] = label2;
        labelViews[2] = label3;
        labelViews[3] = label4;
    }
}

/*
 * Binds a placeholder home tile: a random background from the inherited placeholderIds array, or
 * the logo when that array is empty, and a caption that falls back from description to title to a
 * fixed hint string.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EmptyViewHolder extends BaseHomeRecyclerViewHolder {

    public TextView descriptionView;
    public ImageView imageView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.background_image);
        descriptionView = itemView.findViewById(R.id.description_text);
    }

    @Override
    public void bindData(HomeItemInfo info) {
        // The remainder of nextInt lies strictly between minus and plus the array length, so abs
        // always gives a valid index; for example -7 % 3 is -1, giving index 1.
        imageView.setBackgroundResource(placeholderIds.length == 0 ? R.drawable.ic_logo : placeholderIds[Math.abs(random.nextInt() % placeholderIds.length)]);
        if (!TextUtils.isEmpty(info.getDescription())){
            descriptionView.setText(info.getDescription());
        } else if (!TextUtils.isEmpty(info.getTitle())){
            descriptionView.setText(info.getTitle());
        } else {
            descriptionView.setText(R.string.hint_should_not_be_empty);
        }

    }
}

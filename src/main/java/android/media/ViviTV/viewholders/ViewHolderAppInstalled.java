/*
 * Binds an installed-app tile: the icon and name come from the AppBean inside an AppItemInfo, and
 * the logo is loaded through Picasso when the bean carries no icon drawable.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.AppItemInfo;
import android.media.ViviTV.model.HomeItemInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ViewHolderAppInstalled extends BaseHomeRecyclerViewHolder{
    public TextView nameView;
    public ImageView iconView;

    public ViewHolderAppInstalled(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(R.id.name);
    }

    @Override
    public void bindData(HomeItemInfo info) {
        setupImageView(iconView);
        AppItemInfo appInfoData = null;
        if (info instanceof AppItemInfo) {
            appInfoData = (AppItemInfo) info;
        }

        // Any other item type, or an AppItemInfo without a bean, leaves both views as an earlier
        // binding set them.
        if (appInfoData != null && appInfoData.getAppBean() != null) {
            AppBean infoData = appInfoData.getAppBean();
            if (infoData.getIcon() != null) {
                iconView.setImageDrawable(infoData.getIcon());
            } else {
                // The request is tagged with the base holder's class name, so these fallback loads
                // share one Picasso tag with other tile loads using that name.
                Picasso.with(iconView.getContext())
                        .load(R.drawable.ic_logo)
                        .tag(BaseHomeRecyclerViewHolder.class.getName())
                        .into(iconView, null);
            }
            if (!TextUtils.isEmpty(infoData.getName())) {
                nameView.setText(infoData.getName());
            } else {
                // Clearing the text keeps a recycled holder from showing a previous app's name.
                nameView.setText("");
            }
        }
    }
}

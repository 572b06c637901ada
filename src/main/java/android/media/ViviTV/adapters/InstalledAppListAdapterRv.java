package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.RecommendAppInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * App cells (icon and name) of the recommended-app screen: the installed apps, all on the first
 * page, or with recommend the server's recommended apps, page by page.
 */
public class InstalledAppListAdapterRv extends RecyclerAdapterPTR<RecyclerView.ViewHolder, AppBean> {

    public final boolean recommend;

    public InstalledAppListAdapterRv(Context context, List<AppBean> items, boolean recommend) {
        super(context, items);
        this.recommend = recommend;
    }

    @Override
    public List<AppBean> fetchPage(int pageOffset, int pageSize) {
        List<AppBean> apps = new ArrayList<>();
        if (!recommend) {
            if (pageOffset == 1) {
                apps.addAll(AppUtils.loadLaunchableApps(context));
            }
            return apps;
        }
        List<RecommendAppInfo> page = InstalledAppListActivity.loadRecommendApps(pageOffset, pageSize);
        if (page == null) {
            return null;
        }
        apps.addAll(page);
        return apps;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_app_list_item_rv_installed;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        AppBean app = items.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.icon);
        if (app.getIcon() != null) {
            icon.setImageDrawable(app.getIcon());
        } else if (!TextUtils.isEmpty(app.getIconUrl())) {
            Picasso.with(context).load(app.getIconUrl()).placeholder(R.drawable.ic_logo).into(icon);
        } else {
            icon.setImageResource(R.drawable.ic_logo);
        }
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(app.getName());
    }
}

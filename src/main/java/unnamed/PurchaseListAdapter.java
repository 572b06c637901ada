package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.PurchaseListInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Read-only list of purchases, with rows that cannot be selected. The context must be an Activity,
 * because inflation casts it.
 */
public class PurchaseListAdapter extends BaseAdapter {
    public Context context;
    public List<PurchaseListInfo> purchases;

    public PurchaseListAdapter(Context context, List<PurchaseListInfo> purchases) {
        this.context = context;
        this.purchases = purchases;
    }

    public int getCount() {
        return this.purchases.size();
    }

    public Object getItem(int position) {
        return this.purchases.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so it shifts whenever the list changes.
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new row is inflated and its views are cached in a ViewHolder tag. A reused row reads
        // that tag back.
        if(convertView == null) {
            view = ((Activity)this.context).getLayoutInflater().inflate(R.layout.item_list_purchase, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView)view.findViewById(R.id.mTvTitle);
            holder.goldView = (TextView)view.findViewById(R.id.mTvGold);
            holder.payTypeView = (TextView)view.findViewById(R.id.mTvPayType);
            holder.timeView = (TextView)view.findViewById(R.id.mTvPayTime);
            holder.targetView = (TextView)view.findViewById(R.id.mTvTargetType);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        PurchaseListInfo info = this.purchases.get(position);
        // Gold is shown with a yuan sign, e.g. 30 becomes "￥30".
        holder.goldView.setText(StringUtils.startBuilder("￥").append(String.valueOf(info.getGoldNum())).toString());
        holder.timeView.setText(info.getPayTime());
        String payType = info.getPayType();
        // Only the two known pay-type values set a label.
        if(payType.equals("alipay")) {
            holder.payTypeView.setText(this.context.getString(R.string.alipay_short));
        } else if(payType.equals("weixin")) {
            holder.payTypeView.setText(this.context.getString(R.string.weixin_short));
        }

        // "Movie" rows show the movie name and "VipPackage" rows the order name. Other target
        // types set neither field.
        if(info.getTargetType().equals("Movie")) {
            holder.targetView.setText(this.context.getString(R.string.movie_buy));
            holder.titleView.setText(info.getMovieName());
        } else if(info.getTargetType().equals("VipPackage")) {
            holder.targetView.setText(this.context.getString(R.string.package_buy));
            holder.titleView.setText(info.getOrderName());
        }

        return view;
    }

    /**
     * Returns false for every row, so rows do not respond to clicks.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView goldView;
        public TextView payTypeView;
        public TextView timeView;
        public TextView targetView;

        public ViewHolder() {
        }
    }
}

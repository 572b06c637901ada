/*
 * List adapter for purchase packs that highlights one selected pack. getView binds each pack's
 * gold amount, name and recommended icon into a recycled row view, giving the selected row
 * bg_purchase2 and every other row bg_purchase1. Clicking a row, once a callback is set, copies
 * the pack id into the PurchaseActivity callback, moves the selection to that row and redraws the
 * list. The adapter starts with an empty list in purchases.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.model.PurchaseInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseAdapter {

    public Context context;

    public List<PurchaseInfo> purchases;

    public LayoutInflater inflater;

    /**
     * -1 means no row is selected, so every row starts with the normal background.
     */
    public int selectedPosition = -1;

    /**
     * The click handler casts this to PurchaseActivity; while it is null, clicks change nothing.
     */
    public PurchaseCallback callback;

    /**
     * Kept in the row view's tag. purchase and position are refreshed on every bind, so a click on
     * a recycled view refers to the pack it now shows.
     */
    public class ViewHolder {
        public TextView goldView;
        public TextView nameView;
        public RelativeLayout background;
        public ImageView iconView;
        public PurchaseInfo purchase;
        public int position;
    }

    public PurchaseAdapter(Context context, List<PurchaseInfo> purchases) {
        super();
        this.context = context;
        this.purchases = null;
        this.purchases = new ArrayList<>();
        this.notifyDataSetChanged();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return purchases.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the pack.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_purchase, null);
            viewHolder.nameView = convertView.findViewById(R.id.name_tv);
            viewHolder.goldView = convertView.findViewById(R.id.gold_tv);
            viewHolder.background = convertView.findViewById(R.id.rl_background);
            viewHolder.iconView = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Selected state and background are set on every bind because a recycled view still
        // carries the previous row's state.
        if (selectedPosition == position) {
            convertView.setSelected(true);
            viewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_purchase2));
        } else {
            convertView.setSelected(false);
            viewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_purchase1));
        }
        viewHolder.goldView.setText(purchases.get(position).getGoldNum());
        viewHolder.nameView.setText(purchases.get(position).getPackName());
        viewHolder.iconView.setVisibility(purchases.get(position).isRecommend() ? View.VISIBLE : View.GONE);
        viewHolder.purchase = purchases.get(position);
        viewHolder.position = position;
        // One listener serves every row and finds its pack through the view's tag.
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A view without a ViewHolder tag is ignored.
            ViewHolder holder = v.getTag() instanceof ViewHolder ? (ViewHolder) v.getTag() : null;
            if (holder != null) {
                PurchaseInfo pack = holder.purchase;
                if (pack != null && callback != null) {
                    ((PurchaseActivity) callback).selectedPackId = pack.getPackID();
                    selectedPosition = holder.position;
                    // Rebinding the rows moves the highlight from the old selection to the new
                    // one.
                    notifyDataSetChanged();
                }
            }
        }
    };

    public interface PurchaseCallback {
    }
}

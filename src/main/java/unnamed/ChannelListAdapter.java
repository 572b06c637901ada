/*
 * Adapts a list of live channels to rows of a selectable list. The constructor resolves two text
 * colors from theme attributes. getItemView builds or reuses a row and fills in name, number,
 * quality label, VIP and favorite marks. It colors the row whose position equals the base
 * adapter's selectedPosition. Each row keeps its child views in a ChannelViewHolder stored as the
 * view tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/* 频道列表数据适配器 */
public class ChannelListAdapter extends SelectableAdapter {

    /** 上下文环境 */
    public Context context;
    /** 数据集合 */
    public List<LiveChannelInfo> channels;

    /** 选中时的文字颜色 */
    public ColorStateList selectedColor;
    /** 未选中时的文字颜色 */
    public ColorStateList normalColor;

    public ChannelListAdapter(Context context, List<LiveChannelInfo> channels){
        this.context = context;
        // A null list becomes an empty one, so getCount works before any data arrives.
        this.channels = (channels == null) ? (new ArrayList<>()) : channels;

        // Any failure while resolving the colors is only printed; the color fields then stay null.
        try {
            Resources resources = context.getResources();
            /** 从主题属性获取颜色资源 */
            int selected = AppHelper.resolveThemeAttr(context, 2130968857);
            int normal = AppHelper.resolveThemeAttr(context, 2130968858);

            // From API 23 the theme-aware overload is used; older releases only offer the
            // one-argument lookup.
            if(Build.VERSION.SDK_INT>= 23){
                selectedColor = resources.getColorStateList(selected, context.getTheme());
                normalColor = resources.getColorStateList(normal, context.getTheme());
            }else{
                selectedColor = resources.getColorStateList(selected);
                normalColor = resources.getColorStateList(normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSelectorResId() {
        return 2131230933;
    }

    @Override
    public int getBackgroundResId() {
        int dropId = MainApp.isPhone ? (2131230933) : (2131230933);
        return dropId;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        ChannelViewHolder viewHolder = null;
        LiveChannelInfo channel = channels.get(i);

        // A new row is inflated only when no recycled view is offered; its children are looked up
        // once and cached in the holder.
        if(view == null){
            /** 加载新视图 */
            boolean isDouble = ConfigStore.isLandscape(context);
            // The landscape check chooses between two row layouts; it is read only at inflation,
            // so a recycled row keeps the layout it was built with.
            int layoutId = isDouble ? (2131493103) : (2131493104);
            view = LayoutInflater.from(context).inflate(layoutId, null);

            viewHolder = new ChannelViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.setting_select_image);
            viewHolder.nameView = (TextView) view.findViewById(R.id.setting_item_name);
            viewHolder.numView = (TextView) view.findViewById(R.id.channel_number);
            viewHolder.qualityView = (TextView) view.findViewById(R.id.quality_text);
            viewHolder.favoriteIcon = (ImageView) view.findViewById(R.id.favorite_icon);
            viewHolder.vipIcon = (ImageView) view.findViewById(R.id.vip_icon);
            view.setTag(viewHolder);
        }else{
            /** 重复使用旧视图 */
            viewHolder = (ChannelViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(channel.getName());
        viewHolder.numView.setText(String.valueOf(channel.getNum()));

        /** 根据选中状态更新颜色 */
        boolean checked = (selectedPosition == i);
        viewHolder.nameView.setTextColor(checked ? selectedColor: normalColor);
        viewHolder.numView.setTextColor(checked ? selectedColor : normalColor);

        // The select icon's visibility, like the favorite mark's further down, is only set while
        // the matching MainApp flag is on; otherwise it is not touched.
        if(MainApp.showChannelSelectIcon){
            viewHolder.icon.setVisibility(checked ? View.VISIBLE: View.INVISIBLE);
        }

        // The comparison ignores case, so HD or Hd also pick the first label, and a null quality
        // falls to the second.
        if("hd".equalsIgnoreCase(channel.getQuality())){
            viewHolder.qualityView.setText(2131820546);
        }else{
            viewHolder.qualityView.setText(2131820550);
        }

        // Only VIP type 3 shows the VIP mark; every other value hides it.
        if(channel.getVipType() == 3){
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.vipIcon.setVisibility(View.INVISIBLE);
        }

        if (MainApp.showFavoriteIcon) {
            viewHolder.favoriteIcon.setVisibility(channel.isFavorite() ? View.VISIBLE : View.INVISIBLE);
        }

        return view;
    }

    /**
     * Caches the child views of one row so that reusing the row skips findViewById.
     */
    public class ChannelViewHolder {

        /** 选中频道指示符 */
        public ImageView icon;
        /** 频道号 */
        public TextView numView;
        /** 频道名字控件 */
        public TextView nameView;
        /** 收藏指示符 */
        public ImageView favoriteIcon;
        /** VIP指示符 */
        public ImageView vipIcon;
        /** 视频质量 */
        public TextView qualityView;

    }


}

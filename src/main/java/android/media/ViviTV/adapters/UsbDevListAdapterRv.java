/*
 * Adapts a list of UsbDeviceInfo objects into RecyclerView rows by overriding the
 * BaseRecyclerViewAdapter hooks getLayoutId, createViewHolder and bindItem. Each row's
 * DevViewHolder builds a LayoutUsbDeviceItemBinding over the inflated views in its constructor,
 * and binding writes only the device name into it.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.LayoutUsbDeviceItemBinding;
import android.media.ViviTV.model.UsbDeviceInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class UsbDevListAdapterRv extends BaseRecyclerViewAdapter {

  public UsbDevListAdapterRv(Context c, List list) {
    super(c, list);
  }

  @Override public int getLayoutId() {
    return R.layout.layout_usb_device_item;
  }

  /**
   * The parent and type arguments are ignored, so every view type gets the same DevViewHolder.
   */
  @Override
  public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int type,
    View view) {
    return createViewHolder(view);
  }

  @Override
  public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, Object item) {
    DevViewHolder devViewHolder = (DevViewHolder) holder;
    UsbDeviceInfo device = (UsbDeviceInfo)item;
    devViewHolder.bindDevice(device);
  }

  public DevViewHolder createViewHolder(View view) {
    return new DevViewHolder(view);
  }

  public static class DevViewHolder extends RecyclerView.ViewHolder {
    public LayoutUsbDeviceItemBinding binding;

    public DevViewHolder(@NonNull View view) {
      super(view);
      // Binds the item views by hand and fails on the first missing one.
      String missingId;
      ImageView ivType = (ImageView) view.findViewById(R.id.ivType);
      if (ivType != null) {
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        if (tvName != null) {
          View viewForControlSize = view.findViewById(R.id.viewForControlSize);
          if (viewForControlSize != null) {
            // The root view is cast to RelativeLayout, so the item layout's root must be one.
            binding = new LayoutUsbDeviceItemBinding((RelativeLayout) view, ivType, tvName,
              viewForControlSize);
            return;
          }
          missingId = "viewForControlSize";
        } else {
          missingId = "tvName";
        }
      } else {
        missingId = "ivType";
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null device returns early and leaves the name the recycled row last showed.
     */
    public void bindDevice(UsbDeviceInfo device){
      if(device == null) return;
      binding.deviceName.setText(device.getName());
    }
  }
}

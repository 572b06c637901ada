/*
 * File list adapter built on BaseRecyclerViewAdapter with raw types, so every data element must be
 * a FileItemInfo and every holder a FileViewHolder for the casts in bindItem to hold. The base
 * class inflates the file_list_item layout and passes the view here to be wrapped, and binding
 * then sets each row's name text and icon through the holder's view binding.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.FileListItemBinding;
import android.media.ViviTV.model.FileItemInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FileListAdapterRv extends BaseRecyclerViewAdapter {

    public void bindFileItem(@NonNull FileViewHolder holder, FileItemInfo item) {
        holder.binding.textView.setText(item.getName());
        holder.binding.imageView.setImageResource(item.isDirectory() ? 2131623943 : 2131623943);
    }

    public FileListAdapterRv(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_list_item;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int pos, Object itemInfo) {
        // The casts are unchecked, so a list element of another type throws ClassCastException at
        // bind time.
        bindFileItem((FileViewHolder) holder, (FileItemInfo) itemInfo);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType, View itemView) {
        return createFileViewHolder(itemView);
    }


    public FileViewHolder createFileViewHolder(View itemView) {
        return new FileViewHolder(itemView);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public FileListItemBinding binding;

        /**
         * The item's root view has to be a RelativeLayout, because the binding receives it cast to
         * that type.
         */
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            // Bind the item views, naming the first one that is missing
            ImageView ivType = itemView.findViewById(2131296942);
            String missingId;
            if (ivType != null) {
                TextView tvModifyTime = itemView.findViewById(2131297837);
                if (tvModifyTime != null) {
                    TextView tvName = itemView.findViewById(2131297838);
                    if (tvName != null) {
                        binding = new FileListItemBinding((RelativeLayout) itemView, ivType, tvModifyTime, tvName);
                        return;
                    }
                    missingId = "tvName";
                } else {
                    missingId = "tvModifyTime";
                }
            } else {
                missingId = "ivType";
            }
            // The checks run in the order type icon, modify time, name, so only the first absent
            // view is reported; a layout without the modify-time view fails with "Missing required
            // view with ID: tvModifyTime".
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}

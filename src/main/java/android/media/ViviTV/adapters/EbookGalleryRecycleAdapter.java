/*
 * RecyclerView adapter for e-book entries, each row showing a title and a cover that Picasso loads
 * over a placeholder. A click checks the download directory for the book's text file, then either
 * opens it through the owning fragment or shows a shared download-confirmation dialog. The
 * listener field must hold an EbookGalleryFragment, because clicks cast it to that type. items
 * must be set before the adapter is queried, and context is filled in when the first holder is
 * created, before any bind uses it.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.media.ViviTV.model.EbookItemInfo;
import android.media.dialog.CommonDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import me.itangqi.waveloadingview.WaveLoadingView;

import unnamed.DownloadConfirmListener;
import unnamed.DownloadManagerWrapper;

public class EbookGalleryRecycleAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods and only types the listener field, which clicks require to be an
     * EbookGalleryFragment.
     */
    public interface ItemListener {

    }

    public class ebookRecycleViewHolder extends RecyclerView.ViewHolder implements
            View.OnLongClickListener, View.OnClickListener {
        public ImageView cover;
        public TextView title;
        public WaveLoadingView waveLoading;
        /**
         * Set on every bind, although clicks read the item from the list by layout position
         * instead.
         */
        public EbookItemInfo info;

        public ebookRecycleViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_ebook_gallery_cover);
            title = itemView.findViewById(R.id.tv_ebook_gallery_title);
            waveLoading = itemView.findViewById(R.id.wl_ebook_gallery_progress);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Clicks do nothing until a listener is set, and the item is taken from this
                // holder's current layout position.
                EbookItemInfo info = items.get(getLayoutPosition());
                EbookGalleryFragment fragment = (EbookGalleryFragment) listener;
                DownloadManagerWrapper wrapper = DownloadManagerWrapper.getInstance(fragment.getActivity());
                // Open the local copy if it was already downloaded, otherwise ask to download it
                String localPath = null;
                if (info != null) {
                    // The local file name is the item's MD5 tag plus ".txt" inside the download
                    // directory, so a book is found only if it was saved under exactly that name.
                    String path = wrapper.getDownloadDir() + info.getMd5Tag() + ".txt";
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        localPath = path;
                    }
                }
                if (localPath != null) {
                    fragment.openEbook(localPath, info.getTitle());
                } else {
                    // The prompt text is joined to the title with no separator, so a prompt P and
                    // a title T give PT.
                    String message = String.format(Locale.CHINA, "%s%s",
                            fragment.getString(2131820666), info.getTitle());
                    // The dialog is created once and kept on the fragment, but its listener and
                    // message are reassigned on every click so it always acts on the item just
                    // clicked.
                    if (fragment.dialog == null) {
                        fragment.dialog = new CommonDialog();
                        fragment.dialog.setButtons(fragment.getString(2131820701),
                                fragment.getString(2131821141));
                    }
                    CommonDialog dialog = fragment.dialog;
                    dialog.listener = new DownloadConfirmListener(fragment, info);
                    dialog.message = message;
                    dialog.show(fragment.getFragmentManager(), "Dlg_Download_App_Confirm");
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    @NonNull
    public ebookRecycleViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebook_item, parent, false);
        // Captures the context that onBindViewHolder later passes to Picasso.
        context = parent.getContext();
        return new ebookRecycleViewHolder(itemView);
    }

    public Context context;

    public ArrayList<EbookItemInfo> items;

    public ItemListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ebookRecycleViewHolder ebookRecycleViewHolder = (ebookRecycleViewHolder) holder;
        EbookItemInfo info = items.get(position);
        ebookRecycleViewHolder.title.setText(info.getTitle());
        ebookRecycleViewHolder.info = info;
        RequestCreator rc = Picasso.with(context).load(info.getPic());
        rc.placeholder(2131230854);
        rc.into(ebookRecycleViewHolder.cover, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}

/*
 * Shows purchase packages as cards with a gold amount and a package name, and turns a click on a
 * card into a launch of ScanPurchaseActivity. Each card view carries its holder as a tag, so
 * onClick can map the view back to its adapter position and package. The result comes back to the
 * hosting activity under request code 1003.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.ScanPurchaseActivity;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.PurchaseInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import org.videolan.R;

public class PurchaseHorizontalAdapter extends RecyclerView.Adapter implements View.OnFocusChangeListener,
        View.OnClickListener {

    public static interface PurchaseClickListener {
    }

    public Context context;
    public List<PurchaseInfo> packages;
    /**
     * Must be a PackagePurchaseActivity.PurchaseClickHandler before any click, because onClick
     * casts it and requires it to be non-null.
     */
    public PurchaseClickListener purchaseListener;


    public PurchaseHorizontalAdapter(Context context, List<PurchaseInfo> packages) {
        this.context = context;
        this.packages = packages;
    }


    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoHolderRv holderMovie = (VideoHolderRv) holder;
        PurchaseInfo packageInfo = packages.get(i);
        Objects.requireNonNull(holderMovie);
        if (packageInfo != null) {
            holderMovie.goldText.setText(packageInfo.getGoldNum());
            holderMovie.packNameText.setText(packageInfo.getPackName());
        }
    }

    /**
     * Every card uses one fixed layout resource. The holder tag set here is what onClick reads
     * back.
     */
    public VideoHolderRv createViewHolder() {
        View v = LayoutInflater.from(context).inflate(2131492980, null);
        VideoHolderRv holder = new VideoHolderRv(v);
        v.setOnFocusChangeListener(this);
        v.setTag(holder);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onFocusChange(View p1, boolean p2) {
    }

    @Override
    public void onClick(View v) {
        VideoHolderRv holder = null;

        if (v.getTag() instanceof VideoHolderRv) {
            holder = (VideoHolderRv) v.getTag();
        }
        if (holder != null) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            PurchaseClickListener purchaseClickListener = this.purchaseListener;
            PurchaseInfo purchaseInfo = packages.get(position);
            PackagePurchaseActivity.PurchaseClickHandler PurchaseClick = (PackagePurchaseActivity.PurchaseClickHandler) purchaseClickListener;
            Objects.requireNonNull(PurchaseClick);
            String purchaseID = purchaseInfo.getPackID();
            String gold = purchaseInfo.getGoldNum();
            // Passes the package id, its gold amount as the price and the fixed pay type
            // "VipPackage" to ScanPurchaseActivity.
            Intent intent = new Intent(PurchaseClick.activity, ScanPurchaseActivity.class);
            intent.putExtra("purchaseID", purchaseID);
            intent.putExtra("moviePrice", gold);
            intent.putExtra("payType", "VipPackage");
            ComponentActivity activity = PurchaseClick.activity;
            boolean isFocused = VodPlayFragment.subtitleSyncEnabled;
            activity.startActivityForResult(intent, 1003);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int p1) {
        return createViewHolder();
    }

    public static class VideoHolderRv extends RecyclerView.ViewHolder {
        public TextView packNameText;
        public TextView goldText;

        public VideoHolderRv(View view) {
            super(view);
            packNameText = view.findViewById(R.id.pack_name);
            goldText = view.findViewById(R.id.pack_gold);
        }
    }
}

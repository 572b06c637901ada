/*
 * Home grid tab that removes an app's tile when the system reports that package removed.
 * createContentView registers a PackageReceiver for package add and remove broadcasts and adds
 * this fragment to its listeners, then inflates the tab layout. onPackageRemoved searches the
 * adapter of the recyclerView that the base class sets up. Package additions are ignored, and
 * onDestroy undoes the receiver registration and the listener.
 */
package android.media.ViviTV.fragmens;

import android.content.IntentFilter;
import android.media.ViviTV.broadcast.PackageReceiver;
import android.media.ViviTV.model.AppItemInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import unnamed.GridItem;

public class AppItemFragment extends HomeItemFragment implements PackageReceiver.PackageListener {
    public String packageName;
    public PackageReceiver packageReceiver;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // The package data scheme is needed because these broadcasts carry the package name as a
        // package: URI; without it the filter would not match them.
        intentFilter.addDataScheme("package");
        // The null check keeps a repeated createContentView from registering a second receiver and
        // listener.
        if (this.packageReceiver == null) {
            this.packageReceiver = new PackageReceiver();
            getActivity().registerReceiver(this.packageReceiver, intentFilter);
            PackageReceiver.addListener(this);
        }
        return inflater.inflate(2131493046, null);
    }

    @Override
    public void onPackageAdded(String packageName) {
    }

    @Override
    public void onPackageRemoved(String packageName) {
        GridItem item;
        BaseSpannableRecyclerViewAdapter baseSpannableRecyclerViewAdapter;
        this.packageName = packageName;
        if (this.recyclerView.getAdapter() instanceof BaseSpannableRecyclerViewAdapter) {
            baseSpannableRecyclerViewAdapter = (BaseSpannableRecyclerViewAdapter) this.recyclerView.getAdapter();
        } else {
            baseSpannableRecyclerViewAdapter = null;
        }
        // Only a BaseSpannableRecyclerViewAdapter can be searched; any other adapter, or none,
        // leaves the grid untouched.
        if (baseSpannableRecyclerViewAdapter == null) {
            return;
        }
        // Linear search for the first tile whose AppBean package name equals the removed package;
        // match stays -1 when none does, or when the tile has no AppBean.
        int match = -1;
        int index = 0;
        while (true) {
            if (index >= baseSpannableRecyclerViewAdapter.getItemCount()) {
                break;
            }
            item = baseSpannableRecyclerViewAdapter.getItem(index);
            AppItemInfo appItemInfo = item instanceof AppItemInfo ? (AppItemInfo) item : null;
            if (this.packageName != null && appItemInfo != null && appItemInfo.getAppBean() != null
                    && this.packageName.equals(appItemInfo.getAppBean().getPackageName())) {
                match = index;
                break;
            }
            index++;
        }
        // The index is checked against items, the list actually modified below, so removal only
        // happens when it is valid there.
        if (match < 0 || match >= baseSpannableRecyclerViewAdapter.items.size()) {
            return;
        }
        // Removing from items and then calling notifyItemRemoved keeps the adapter data and the
        // on-screen rows in step, updating just that tile.
        baseSpannableRecyclerViewAdapter.items.remove(match);
        baseSpannableRecyclerViewAdapter.notifyItemRemoved(match);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in createContentView before the base cleanup runs.
        getActivity().unregisterReceiver(this.packageReceiver);
        PackageReceiver.removeListener(this);
        super.onDestroy();
    }
}

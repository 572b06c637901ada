/*
 * Shows ebooks in a six-column grid and opens a book in the text reader once its download
 * finishes. onCreateView reads the EBOOK_LIST_DATA argument, builds the adapter over ebookItems,
 * adds spacing, a scroll listener and a key listener, and creates the loading dialog. The fragment
 * is a download callback of the shared DownloadManagerWrapper only while visible to the user and
 * drops out when its view is destroyed. Download events are matched to visible rows by MD5 tag to
 * update a progress wave, and a success opens the reader. Scrolling to the last item while idle
 * advances page and starts EbookListLoadTask with this fragment.
 */
package android.media.ViviTV.fragmens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.EbookGalleryRecycleAdapter;
import android.media.ViviTV.model.BaseFileInfo;
import android.media.ViviTV.model.EbookItemInfo;
import android.media.dialog.CommonDialog;
import android.media.view.SpacesItemDecoration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore;
import unnamed.DownloadManagerWrapper;
import unnamed.EbookKeyListener;
import unnamed.EbookListLoadTask;
import unnamed.LoadingDialog;

public class EbookGalleryFragment extends Fragment implements EbookGalleryRecycleAdapter.ItemListener
        , DownloadManagerWrapper.DownloadCallback {

    /**
     * onCreateView replaces this with a fresh list and gives the adapter that same list object, so
     * the adapter sees additions to ebookItems for as long as the field is not reassigned.
     */
    public ArrayList<EbookItemInfo> ebookItems = new ArrayList<>();
    public RecyclerView recyclerView;

    public View rootView;

    public EbookGalleryRecycleAdapter adapter;
    public CommonDialog dialog;

    /**
     * Set at the end of onCreateView, after the recycler view, adapter and loader exist.
     */
    public boolean initialized = false;


    /**
     * Stays null when the fragment has no arguments.
     */
    public String ebookListData;

    public int page = 1;//分页页码

    public int pageSize = 12;//每页加载数据数

    public LoadingDialog loader;

    /**
     * The scroll listener starts no load while this is true.
     */
    public boolean loading = false;

    public EbookGalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131492961, container, false);

        if (getArguments() != null) {
            ebookListData = getArguments().getString("EBOOK_LIST_DATA");
        }

        // initializing the items list
        ebookItems = new ArrayList<>();

        // Registration needs only the fragment, so it can happen before the list views are built.
        listen(getUserVisibleHint());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_gallery);

        adapter = new EbookGalleryRecycleAdapter();
        // creating the adapter and setting it to list

        recyclerView.setAdapter(adapter);

        adapter.items = ebookItems;

        // GridLayoutManager extends LinearLayoutManager, which is what lets the scroll listener
        // cast the layout manager.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 6);

        recyclerView.setLayoutManager(linearLayoutManager);

        SpacesItemDecoration decoration = new SpacesItemDecoration(15);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(scrollListener);

        adapter.listener = this;

        recyclerView.setOnKeyListener(new EbookKeyListener(this));

        initialized = true;
        loader = new LoadingDialog(getActivity());
        return rootView;
    }

    /**
     * Registers with the shared download manager at most once, so no download event arrives
     * twice; only the page the user is on listens, so a book on several pages opens once.
     */
    public final void listen(boolean on) {
        // Removing first keeps at most one entry: listen(true) twice leaves one registration, and
        // one listen(false) then leaves none.
        List<DownloadManagerWrapper.DownloadCallback> listeners = DownloadManagerWrapper.getInstance(MainApp.getAppContext()).listeners;
        listeners.remove(this);
        if (on) {
            listeners.add(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Follows each visibility change from the hosting pager, so only the visible page receives
        // download events.
        listen(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so no download event reaches a fragment whose views are gone.
        listen(false);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recycle, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //已滑动到底部的时候
            int itemCount = recyclerView.getAdapter().getItemCount() - 1;
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == itemCount && visibleItemCount > 0) {
                if (!loading) {
                    // page advances before the task is created.
                    page++;
                    // 分页加载更多的数据
                    new EbookListLoadTask(EbookGalleryFragment.this).execute();
                }

            }
        }
    };

    public final boolean hasMoreData() {

        return false;
    }

    /**
     * 跳转到阅读器，打开电子书的方法
     * @param filePath
     */
    public final void openEbook(String filePath, String bookName) {

        // Writes horizontal paging into the reader's "TxtConfig" preferences before the reader
        // starts.
        SharedPreferences mReadSetting = getActivity().getSharedPreferences(
                "TxtConfig", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = mReadSetting.edit();
        //默认水平
        editor.putBoolean("PAGE_VERTICAL_MODE ", false);
        editor.apply();
        editor.commit();

        Context activity = getActivity();

        // Passed as "isShow", so the reader knows whether the app runs in television mode.
        boolean isTV = ConfigStore.isTelevisionMode(getActivity());

        Intent intent = new Intent();
        intent.putExtra("FilePath", filePath);
        intent.putExtra("FileName", bookName);
        intent.putExtra("isShow", isTV);
        intent.setClass(activity, HwTxtPlayActivity.class);
        activity.startActivity(intent);

    }

    /**
     * Scans only rows currently attached to the recycler view, so a book scrolled off screen has
     * no holder; returns null on no children, on null info or tag, and when no row's info has an
     * equal MD5 tag.
     */
    public final EbookGalleryRecycleAdapter.ebookRecycleViewHolder findHolder(BaseFileInfo info) {
        int childCount = recyclerView.getChildCount();
        if (childCount == 0) return null;

        if (info == null || info.getMd5Tag() == null)
            return null;

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);

            RecyclerView.ViewHolder _holder = recyclerView.getChildViewHolder(child);
            final EbookGalleryRecycleAdapter.ebookRecycleViewHolder holder =
                    _holder instanceof EbookGalleryRecycleAdapter.ebookRecycleViewHolder
                            ? (EbookGalleryRecycleAdapter.ebookRecycleViewHolder) _holder : null;
            if (holder == null) continue;// not found holder

            if (holder.info == null) continue; // not found info

            if (info.getMd5Tag().equals(holder.info.getMd5Tag())) {
                // find corresponding holder.
                return holder;
            }
        }
        return null;
    }

    @Override
    public void onDownloadSuccess(final BaseFileInfo info, String filePath) {

        final EbookGalleryRecycleAdapter.ebookRecycleViewHolder holder = findHolder(info);
        // With no visible row for the book, the method returns before hiding the wave and the
        // reader is not opened.
        if (holder == null) return;
        if (holder.waveLoading != null) {
            holder.waveLoading.setVisibility(View.GONE);
        }
        openEbook(filePath, info.getTitle());
    }

    @Override
    public void onDownloadError(BaseFileInfo info) {
        // The error text gets the fixed code "-3001" appended before it is shown as a short toast.
        String msg = getString(2131820792);
        msg += "-3001";
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDownloadProgress(final BaseFileInfo info, double progress, long total) {
        EbookGalleryRecycleAdapter.ebookRecycleViewHolder holder = findHolder(info);
        if (holder == null) return;
        if (holder.waveLoading == null) return;
        // Progress is on a 0 to 100 scale: 42.7 sets the wave to 42 and the title to "42%", and
        // 100 or more hides the wave.
        if (progress >= 100.0)
            holder.waveLoading.setVisibility(View.GONE);
        else {
            if (holder.waveLoading.getVisibility() != View.VISIBLE)
                holder.waveLoading.setVisibility(View.VISIBLE);

            holder.waveLoading.setProgressValue((int) progress);
            holder.waveLoading.setCenterTitle(((int) progress) + "%");
        }
    }

    @Override
    public void onDownloadPaused(BaseFileInfo info) {

    }


}

/*
 * Shows a paged grid of videos for one category and loads later pages as the user scrolls.
 * loadPage fills the params map with the page number plus the subclass filters from fillParams. It
 * runs VideoCateBiz.loadVideoList on MainApp.backgroundExecutor and passes the result to
 * onPageLoaded. onPageLoaded replaces the adapter's items for page 1 and appends them for later
 * pages. The loading flag blocks overlapping requests. uiHandler turns messages 1, 2 and 3 into
 * showing the spinner, hiding it, and offering a retry for a failed page. updatePageState reports
 * the current page and page count to an optional pageListener.
 */
package android.media.ViviTV.fragmens;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.biz.VideoCateBiz;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccessDialogListener;
import unnamed.AppHelper;
import unnamed.FragmentVisibilityListener;
import unnamed.GridKeyListener;
import unnamed.VideoGridKeyListener;
import unnamed.VideoDetailsLoadTask;
import unnamed.VideoItemClickForwarder;
import unnamed.VideoGridAdapter;
import unnamed.VideoListAdapter2;

public abstract class BaseVideoListFragment extends Fragment implements AbsListView.OnScrollListener, View.OnClickListener {
   /**
    * Page count taken from the last loaded list. onScroll stops asking for more once currentPage
    * reaches it.
    */
   public int maxPage;
   public int currentPage;
   public TextView moreView;
   public TextView countView;
   public TextView emptyView;
   public View loadingView;
   public View rootView;
   public ImageView loadingIcon;
   public GridView gridView;
   public VideoListAdapter2 adapter;
   public Button loadMoreButton;
   public Animation loadingAnimation;
   /**
    * Reused by every request: it is cleared and refilled in loadPage before a copy goes to the
    * task.
    */
   public HashMap<String, String> params = new HashMap<>();
   public VideoList videoList;
   public boolean loading = false;
   public int pendingIndex = 0;
   public PageStateListener pageListener;
   public RelativeLayout emptyLayout;
   /**
    * Only cleared here. When it is true as the fragment becomes visible, page state is recomputed
    * once.
    */
   public boolean needsRefresh = false;
   /**
    * Message 1 hides the empty text and starts the spinner. Message 2 stops the spinner. Message 3
    * carries a page number in arg1 and shows the load-more button tagged with that page, plus the
    * more text.
    */
   public Handler uiHandler = new Handler() {
      @Override
      public void handleMessage(Message message) {
         int what = message.what;
         TextView textView;
         if (what != 1) {
            if (what != 2) {
               if (what == 3) {
                  int page = message.arg1;
                  // A page of zero or less leaves nothing to retry, so no button is shown.
                  if (page <= 0) {
                     return;
                  }

                  if (BaseVideoListFragment.this.loadMoreButton != null) {
                     BaseVideoListFragment.this.loadMoreButton.setVisibility(0);
                     BaseVideoListFragment.this.loadMoreButton.requestFocus();
                     // The page is stored on the button so onClick reloads exactly the page that
                     // failed.
                     BaseVideoListFragment.this.loadMoreButton.setTag(2131296961, page);
                  }

                  textView = BaseVideoListFragment.this.moreView;
                  if (textView != null) {
                     textView.setVisibility(0);
                  }
               }
            } else {
               if (BaseVideoListFragment.this.loadingView != null) {
                  BaseVideoListFragment.this.loadingView.setVisibility(8);
                  BaseVideoListFragment.this.loadingAnimation.cancel();
               }
            }
         } else {
            if (BaseVideoListFragment.this.loadingView != null) {
               textView = BaseVideoListFragment.this.emptyView;
               if (textView != null) {
                  textView.setVisibility(8);
               }

               BaseVideoListFragment.this.loadingView.setVisibility(0);
               BaseVideoListFragment.this.loadingIcon.startAnimation(BaseVideoListFragment.this.loadingAnimation);
            }
         }
      }
   };

   public BaseVideoListFragment() {
      this.currentPage = 1;
   }

   /**
    * Static, with the fragment passed in. A null info does nothing. If access checking is off, or
    * AppHelper allows the item, a details load by id is started and a transition is set. Otherwise
    * a confirm dialog is shown whose listener holds the fragment.
    */
   public static void playVideo(BaseVideoListFragment fragment, VideoInfo info) {
      if (info != null) {
         MainApp.trackEvent("comfire");
         if (!MainApp.accessCheckEnabled || AppHelper.canPlayVideo(info)) {
            boolean detailsFlag = MainApp.openDetailsFlag;
            (new VideoDetailsLoadTask(fragment.getActivity(), String.valueOf(info.getId()), false)).execute();
            fragment.getActivity().overridePendingTransition(2130772043, 2130772040);
         } else {
            AppHelper.showConfirmDialog(fragment.getActivity(), new AccessDialogListener(fragment));
         }
      }

   }

   public final void hideView(View view) {
      if (view != null) {
         view.setVisibility(8);
      }

   }

   /**
    * Creates an adapter if none exists yet. It then loads page 1 only when nothing is loading and
    * the adapter is empty, so repeated calls from onAttach, onHiddenChanged or the more text do
    * not reload a filled grid.
    */
   public final void loadFirstPageIfEmpty() {
      if (this.adapter == null) {
         this.adapter = new VideoGridAdapter(this.getActivity(), null, false);
      }

      if (!this.loading && this.adapter.getCount() == 0) {
         this.loadPage(1);
      }

   }

   public final void loadPage(final int page) {
      // Returns at once while another page is loading. onPreExecute sets the flag on the calling
      // thread before the executor starts, so a second call right after this one also returns
      // early.
      if (!this.loading) {
         this.params.clear();
         this.params.put("page", String.valueOf(page));
         this.fillParams(this.params);
         // The task reads a copy, so a filter change on the main thread cannot alter it mid-read.
         final HashMap<String, String> requestParams = new HashMap<>(this.params);
         (new AsyncTask<Void, Void, VideoList>() {
            @Override
            public VideoList doInBackground(Void... voids) {
               VideoList result = null;
               // Yields null when the activity is gone or finishing. onPostExecute checks the
               // activity again before using the result.
               if (BaseVideoListFragment.this.getActivity() != null && !BaseVideoListFragment.this.getActivity().isFinishing()) {
                  String cateId = BaseVideoListFragment.this.getCateId();
                  result = VideoCateBiz.loadVideoList(cateId, requestParams, BaseVideoListFragment.this.getActivity().getApplicationContext());
               }

               return result;
            }

            @Override
            public void onPostExecute(VideoList result) {
               // The finally block clears loading even if onPageLoaded throws or the activity is
               // gone, so later loads are never blocked.
               try {
                  if (BaseVideoListFragment.this.getActivity() != null && !BaseVideoListFragment.this.getActivity().isFinishing()) {
                     BaseVideoListFragment.this.onPageLoaded(result, page);
                     // For a failed load, onPageLoaded has already sent this message, so here it
                     // only repeats hiding the spinner.
                     BaseVideoListFragment.this.uiHandler.sendEmptyMessage(2);
                  }
               } finally {
                  BaseVideoListFragment.this.loading = false;
               }
            }

            @Override
            public void onPreExecute() {
               BaseVideoListFragment.this.loading = true;
               BaseVideoListFragment.this.uiHandler.sendEmptyMessage(1);
               if (BaseVideoListFragment.this.loadMoreButton != null) {
                  BaseVideoListFragment.this.loadMoreButton.setVisibility(8);
               }

               if (BaseVideoListFragment.this.moreView != null) {
                  BaseVideoListFragment.this.moreView.setVisibility(8);
               }

               if (BaseVideoListFragment.this.emptyView != null) {
                  BaseVideoListFragment.this.emptyView.setVisibility(8);
               }

               super.onPreExecute();
            }
         }).executeOnExecutor(MainApp.backgroundExecutor, new Void[0]);
      }

   }

   /**
    * Always returns true. A null list means the request failed: the spinner is hidden and message
    * 3 offers that page for retry, leaving currentPage and the adapter unchanged. Page 1 replaces
    * the items, sets the count text and focuses the first grid child. Any other page appends to
    * the adapter's list. Example: after pages 1 and 2 of 15 items each, the adapter holds 30 items
    * and currentPage is 2.
    */
   public final boolean onPageLoaded(VideoList list, int page) {
      if (list == null) {
         this.uiHandler.sendEmptyMessage(2);
         // Offer a retry of the failed page through the load-more button
         Message retryMessage = this.uiHandler.obtainMessage(3);
         retryMessage.arg1 = page;
         this.uiHandler.sendMessage(retryMessage);
         return true;
      } else {
         this.videoList = list;
         if (page == 1) {
            this.countView.setText(String.valueOf(list.video_count));
            this.adapter.setVideos(list.video);
            if (this.gridView.getChildCount() > 0) {
               this.gridView.getChildAt(0).requestFocus();
            }

            // Page state is reported only while the fragment is shown.
            if (!this.isHidden()) {
               this.updatePageState();
            }
         } else {
            VideoListAdapter2 listAdapter = this.adapter;
            ArrayList<VideoInfo> videos = list.video;
            listAdapter.videos.addAll(videos);
            listAdapter.notifyDataSetChanged();
         }

         // The empty text follows the adapter's total count, not the size of this page.
         if (this.adapter.getCount() > 0) {
            this.emptyView.setVisibility(8);
         } else {
            this.emptyView.setVisibility(0);
         }

         this.maxPage = list.maxpage;
         this.currentPage = page;
         return true;
      }
   }

   /**
    * Does nothing before the first load. The top page comes from the first visible position and
    * the page size zurpage, which becomes 15 when not positive: first visible 32 gives 32 / 15 + 1
    * = 3. The page count is maxpage, or, when that is not positive, the video count divided by the
    * size rounded up: 31 videos give 2 + 1 = 3. When the last visible position is the last item,
    * the page count is reported as the current page.
    */
   public final void updatePageState() {
      if (this.videoList != null) {
         int firstVisible = this.gridView.getFirstVisiblePosition();
         int pageSize = this.videoList.zurpage;
         if (pageSize <= 0) {
            pageSize = 15;
         }

         int visiblePage;
         if (this.gridView.getCount() > 0) {
            visiblePage = firstVisible / pageSize + 1;
         } else {
            visiblePage = 0;
         }

         PageStateListener listener = this.pageListener;
         if (listener != null) {
            int pageCount = this.videoList.maxpage;
            if (pageCount <= 0) {
               int videoCount = this.videoList.video_count;
               pageCount = videoCount / pageSize;
               if (videoCount % pageSize != 0) {
                  pageCount++;
               }
            }

            int totalCount = this.videoList.video_count;
            // A missing total falls back to the number of items loaded so far.
            if (totalCount <= 0) {
               totalCount = this.adapter.getCount();
            }

            boolean atEnd;
            if (this.gridView.getCount() > 0 && this.gridView.getLastVisiblePosition() == totalCount - 1) {
               atEnd = true;
            } else {
               atEnd = false;
            }

            listener.onPageStateChanged(atEnd ? pageCount : visiblePage, pageCount);
         }
      }

   }

   public abstract String getCateId();

   /**
    * Applied to the grid in onCreateView. Subclasses may override it.
    */
   public int getColumnCount() {
      return 5;
   }

   public int getLayoutRes() {
      return 2131493026;
   }

   /**
    * Counts only laid-out child views, so a grid whose adapter has data but no children yet
    * reports false.
    */
   public boolean hasItems() {
      boolean hasChildren;
      if (this.gridView.getChildCount() != 0) {
         hasChildren = true;
      } else {
         hasChildren = false;
      }

      return hasChildren;
   }

   public abstract void initViews(View view);

   public abstract void fillParams(HashMap<String, String> params);

   /**
    * Final. Subclasses hook in through getLayoutRes, getColumnCount and initViews. initViews runs
    * last, after all shared views and listeners are set.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
      this.rootView = inflater.inflate(this.getLayoutRes(), null);
      this.gridView = (GridView)this.rootView.findViewById(2131297126);
      this.gridView.setDescendantFocusability(262144);
      this.gridView.setSelector(new ColorDrawable(0));
      this.gridView.setNumColumns(this.getColumnCount());
      this.gridView.setOnScrollListener(this);
      AppHelper.setupGridFocus(this.gridView, this.getActivity());
      this.countView = (TextView)this.rootView.findViewById(2131297876);
      // A new adapter is created here every time, replacing any one made earlier by
      // loadFirstPageIfEmpty.
      this.adapter = new VideoGridAdapter(this.getActivity(), null, false);
      this.gridView.setAdapter(this.adapter);
      this.loadMoreButton = (Button)this.rootView.findViewById(2131296500);
      // The load-more button and the more text start hidden. Message 3 reveals them after a failed
      // load.
      this.hideView(this.loadMoreButton);
      this.moreView = (TextView)this.rootView.findViewById(2131297874);
      this.moreView.setOnClickListener(this);
      this.hideView(this.moreView);
      this.loadingView = this.rootView.findViewById(2131297390);
      this.loadingIcon = (ImageView)this.rootView.findViewById(2131296920);
      this.hideView(this.loadingView);
      this.loadingAnimation = AnimationUtils.loadAnimation(this.getActivity(), 2130772021);
      this.emptyLayout = (RelativeLayout)this.rootView.findViewById(2131297406);
      if (MainApp.emptyLayoutVisible) {
         this.emptyLayout.setVisibility(0);
      } else {
         this.emptyLayout.setVisibility(8);
      }

      this.emptyView = (TextView)this.rootView.findViewById(2131297750);
      this.gridView.setOnKeyListener(new VideoGridKeyListener(this, this.gridView));
      this.adapter.itemClickListener = new VideoItemClickForwarder(this);
      Button button = this.loadMoreButton;
      if (button != null) {
         button.setOnClickListener(this);
      }

      this.initViews(this.rootView);
      return this.rootView;
   }

   /**
    * Requests page currentPage + 1 when the visible window reaches the end of the data, a further
    * page exists and nothing is loading. Example: with 30 items and 10 visible, a first visible
    * item of 20 triggers it. Page state is recomputed on every scroll callback.
    */
   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (firstVisibleItem >= totalItemCount - visibleItemCount && this.currentPage < this.maxPage && !this.loading) {
         this.loadPage(this.currentPage + 1);
      }

      this.updatePageState();
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   public boolean isLoadEnabled() {
      return true;
   }

   /**
    * shouldLoadOnAttach lets a subclass stop the automatic first load. Page state is still
    * reported either way.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      if (this.shouldLoadOnAttach()) {
         this.loadFirstPageIfEmpty();
      }

      this.updatePageState();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // The load-more button reloads the page held in its tag by message 3. The more text only
      // loads page 1, and only when the grid is empty.
      if (id != 2131296500) {
         if (id == 2131297874) {
            this.loadFirstPageIfEmpty();
         }
      } else {
         Object tag = view.getTag(2131296961);
         if (tag == null) {
            return;
         }

         this.loadPage(Integer.parseInt(tag.toString()));
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   /**
    * Becoming visible triggers a first load if the grid is empty, and applies a pending page-state
    * refresh.
    */
   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (!hidden) {
         this.loadFirstPageIfEmpty();
      }

      if (!hidden && this.needsRefresh) {
         this.needsRefresh = false;
         this.updatePageState();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Does nothing while the grid has no children. Otherwise it focuses the grid and reselects the
    * first visible position.
    */
   public void restoreFocus() {
      if (this.gridView.getChildCount() != 0) {
         this.gridView.requestFocus();
         this.gridView.setSelection(this.gridView.getFirstVisiblePosition());
      }
   }

   public boolean shouldLoadOnAttach() {
      return true;
   }

   /**
    * Receives the page to show and the page count. When the grid is scrolled to its last item,
    * both values are equal.
    */
   public interface PageStateListener extends FragmentVisibilityListener {
      void onPageStateChanged(int currentPage, int pageCount);
   }
}

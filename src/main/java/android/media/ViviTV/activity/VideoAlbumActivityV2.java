/*
 * Shows a video album on a TV screen: title, update text, a tag list whose entries load other
 * album details, an episode list and an embedded player that can grow to fill the screen. onCreate
 * reads the VideoDetailInfo from the intent's VODEXTRA bundle and calls showVideo. showVideo
 * reuses or builds the episode adapter, looks up the saved play record, writes media and record
 * back into the intent extra and swaps in a fresh VodPlayFragment. Clicking a tag either shows a
 * cached detail or posts fetchTagTask to load it on a background executor. D-pad keys move focus
 * between player, episodes and tags, and toggleFullScreen animates the player box between the
 * placeholder's bounds and the root's bounds.
 */
package android.media.ViviTV.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import unnamed.InitialFocusTask;
import unnamed.IconToast;
import unnamed.LayoutReadyListener;
import unnamed.SelectableAdapter;
import unnamed.TagListAdapter;
import unnamed.VideoDetailLoadTask;
import unnamed.VideoSetAdapter;
import unnamed.VideoTagClickListener;
import unnamed.VodRecordRepository;

public class VideoAlbumActivityV2 extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, VodPlayFragment.PlayerHost, View.OnKeyListener, AdapterView.OnItemSelectedListener {
    public ImageView headerImage;
    public TextView titleView;
    public ListView tagList;
    public ListView episodeList;
    public TextView updateInfoView;
    public ImageView favoriteIcon;

    /**
     * The album currently shown; showVideo renders it, and tag clicks replace it with a cached
     * detail.
     */
    public VideoDetailInfo videoDetail;
    public RelativeLayout rootLayout;
    public RelativeLayout placeholderLayout;
    public FrameLayout playerContainer;
    public VideoSetAdapter episodeAdapter;
    public VodPlayFragment playFragment;
    /**
     * Tag from the latest click that had no cached detail; fetchTagTask reads it when it runs, so
     * the last click wins.
     */
    public VideoDetailInfo.VideoTagInfo selectedTag;
    /**
     * Details keyed by tag id; a hit lets a tag click switch albums without a background load.
     */
    public SparseArray<VideoDetailInfo> detailCache=new SparseArray<>();
    /**
     * Episode adapters keyed by album id, so returning to an album reuses its adapter and its
     * highlighted episode.
     */
    public SparseArray<VideoSetAdapter> adapterCache=new SparseArray<>();

    /**
     * Renders videoDetail and restarts playback for it, and does nothing when it is null. It sets
     * adapters and commits a fragment transaction, so it runs on the UI thread.
     */
    public final void showVideo() {
        if(videoDetail==null) return;
        titleView.setText(videoDetail.title);
        // An empty update text shows the loading string instead of a blank line.
        if(TextUtils.isEmpty(videoDetail.getUpdateInfo())){
            updateInfoView.setText(R.string.state_loading);
        } else {
            updateInfoView.setText(videoDetail.getUpdateInfo());
        }

        if(adapterCache.indexOfKey(videoDetail.getId())>=0){
            episodeAdapter=adapterCache.get(videoDetail.getId());
        }else{
            episodeAdapter=new VideoSetAdapter(this, videoDetail);
            adapterCache.put(videoDetail.getId(), episodeAdapter);
        }
        episodeList.setAdapter(episodeAdapter);
        episodeList.setOnItemClickListener(this);

        // The tag list is built only on the first call; later calls for other tags keep the same
        // list and its selection.
        if(tagList.getAdapter()==null)
        {
            List<VideoDetailInfo.VideoTagInfo> tagInfos = videoDetail.getTagInfoList();
            if (tagInfos == null) tagInfos = new ArrayList<>();
            // An entry with the album's own id and title is put at position 0, so the first tag
            // leads back to the starting album.
            tagInfos.add(0, new VideoDetailInfo.VideoTagInfo(videoDetail.getId(),videoDetail.getTitle()));

            SelectableAdapter tagAdapter = new TagListAdapter(this, tagInfos);
            // Position 0 is the entry just inserted for the current album.
            tagAdapter.setSelectedPosition(0);
            tagList.setAdapter(tagAdapter);
            tagList.setOnItemSelectedListener(this);
        }

        // 构建视频播放对象并加载播放碎片
        VodPlayFragment oldFragment = playFragment;
        // Looks up the stored record of type 4 for this id. When none exists, a new one with the
        // same type starts at source 0, episode 0, position 0.
        VodRecode recode = VodRecordRepository.getInstance(this).findRecord(videoDetail.id, 4);
        if (recode == null) {
            recode = new VodRecode();
            recode.setVodId(videoDetail.getId());
            recode.setTitle(videoDetail.getTitle());
            recode.setBanben(TextUtils.isEmpty(videoDetail.banben) ? "" : videoDetail.banben);
            recode.setImgUrl(TextUtils.isEmpty(videoDetail.img) ? "" : videoDetail.img);
            recode.setType(4);
            recode.setSourceIndex(0);
            recode.setEpisodeIndex(0);
            recode.setPositon(0);
        }
        // The saved episode is restored only when it is in range; a saved index of 5 with 3
        // episodes leaves the list selection as it is.
        if (recode.getEpisodeIndex() >= 0 && recode.getEpisodeIndex() < episodeAdapter.getCount()) {
            episodeAdapter.setSelectedPosition(recode.getEpisodeIndex());
            episodeList.setSelection(recode.getEpisodeIndex());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("media", videoDetail);
        bundle.putSerializable("playinfo", recode);
        // Media and record are stored in this activity's own intent under VODEXTRA, replacing the
        // bundle onCreate read.
        getIntent().putExtra("VODEXTRA", bundle);

        playFragment = new VodPlayFragment();
        // The new player starts with input off because it starts in the small box;
        // toggleFullScreen turns input on only after entering full screen.
        playFragment.inputEnabled = false;
        playFragment.errorToastShown = false;
        playFragment.setSourceRetryCount(1);
        playFragment.setRetryCount(1);
        playFragment.episodeListener = this;

        // 替换旧的播放碎片
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removing the old fragment in the same transaction leaves a single player in
        // player_container.
        if(oldFragment!=null) transaction.remove(oldFragment);
        transaction.add(R.id.player_container, playFragment);
        transaction.commit();

        // Posting defers the initial focus until the views queued in this call have been laid out.
        tagList.post(new InitialFocusTask(this));
    }

    /**
     * Focuses the highlighted episode, or the first visible row when nothing is highlighted
     * (negative position). Returns false when there is nothing to focus, so onKey lets the key
     * event pass on.
     */
    public final boolean focusEpisodes(){
        if(episodeAdapter == null || episodeList.getCount() ==0) return false;
        int position = episodeAdapter.selectedPosition;
        if(position <0){
            position= episodeList.getFirstVisiblePosition();
        }
        if(position<0) return false;
        episodeList.setSelection(position);
        episodeList.requestFocus();

        return true;
    }

    /**
     * Same as focusEpisodes for the tag list; returns false when its adapter is not a
     * SelectableAdapter.
     */
    public final boolean focusTags(){
        SelectableAdapter adapter =
                tagList.getAdapter() instanceof SelectableAdapter ?
                        (SelectableAdapter)tagList.getAdapter() : null;
        if(adapter==null) return false;
        int position = adapter.selectedPosition;
        if(position <0){
            position= tagList.getFirstVisiblePosition();
        }
        if(position<0) return false;
        tagList.setSelection(position);
        tagList.requestFocus();

        return true;
    }

    /** 剧集列表与标签列表点击调用 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent== episodeList)
        {
            // The fragment plays the episode first; the highlight then follows the click.
            playFragment.playEpisode(position);
            episodeAdapter.setSelectedPosition(position);
        }
        else if(tagList ==parent){
            SelectableAdapter adapter =
                    tagList.getAdapter() instanceof SelectableAdapter ?
                            (SelectableAdapter)tagList.getAdapter() : null;
            if(adapter!=null)
                adapter.setSelectedPosition(position);

            // The item is read only for a position within the list count, and any exception leaves
            // it null.
            AdapterView list = tagList;
            Object item=null;
            if(list!=null
                    && position>=0
                    && position< list.getCount()){
                try{item=list.getItemAtPosition(position);}catch(Exception ex){ex.printStackTrace();}
            }

            VideoDetailInfo.VideoTagInfo tagInfo=(VideoDetailInfo.VideoTagInfo)item;
            // A cached detail switches albums at once; otherwise the tag is kept and one fetch is
            // queued.
            VideoDetailInfo cached= detailCache.get(tagInfo.getTagId());
            if(cached== null){
                selectedTag=tagInfo;
                // Removing before posting means rapid clicks leave one pending fetch, which reads
                // whichever tag was clicked last.
                tagList.removeCallbacks(fetchTagTask);
                tagList.post(fetchTagTask);
            }else{
                videoDetail=cached;
                showVideo();
            }
        }
    }

    /**
     * Starts a VideoDetailLoadTask for the selected tag's id on MainApp.taskExecutor, with a
     * VideoTagClickListener built for that tag.
     */
    public Runnable fetchTagTask = new Runnable() {
        @Override
        public void run() {
            VideoDetailInfo.VideoTagInfo tagInfo = selectedTag;
            if(tagInfo==null) return;

            int tagId=tagInfo.getTagId();
            VideoTagClickListener tagClickListener=new VideoTagClickListener(VideoAlbumActivityV2.this,tagInfo);
            new VideoDetailLoadTask(VideoAlbumActivityV2.this, tagId, false, tagClickListener).executeOnExecutor(MainApp.taskExecutor);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The favourite icon toggles a type 5 record: it adds one when none exists and deletes it
        // otherwise.
        if(id== R.id.icon_save){
            if(videoDetail!=null){
                VodRecordRepository repository=VodRecordRepository.getInstance(this);
                VodRecode recode=repository.findRecord(videoDetail.id, 5);
                IconToast toast =new IconToast(this);

                if(recode == null) {
                    recode=new VodRecode();
                    recode.setVodId(videoDetail.getId());
                    recode.setTitle(videoDetail.getTitle());
                    recode.setBanben(TextUtils.isEmpty(videoDetail.banben) ? "" : videoDetail.banben);
                    recode.setImgUrl(TextUtils.isEmpty(videoDetail.img) ? "" : videoDetail.img);
                    recode.setType(5);
                    try {
                        // A result of -1 counts as a failed save, so neither the icon nor the
                        // toast text is changed.
                        if (repository.saveRecord(recode,true) != -1){
                            toast.setIconResource(R.drawable.collect_to_pop);
                            toast.setText(R.string.success_add_subscribe);
                            favoriteIcon.setImageDrawable(getDrawableFromAttr(R.attr.detail_favorite_drawable));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try{
                       repository.deleteRecord(videoDetail.id, 5, true);
                       favoriteIcon.setImageDrawable(getDrawableFromAttr(R.attr.detail_favorite_not_drawable));
                       toast.setIconResource(R.drawable.collect_to_pop);
                       toast.setText(R.string.delete_subscribe);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                // The toast is shown after both branches.
                toast.show();
            }
        }
        else if(id == 2131296485 || R.id.player_container == id){
            // Clicking the player box switches between the small box and full screen.
            toggleFullScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videov2);

        rootLayout=findViewById(R.id.rootContainer);
        titleView=findViewById(R.id.title);
        episodeList=findViewById(R.id.rv_list);
        episodeList.setOnKeyListener(this);

        placeholderLayout=findViewById(R.id.placeholder_layout);

        playerContainer=findViewById(R.id.player_container);
        playerContainer.setOnKeyListener(this);
        playerContainer.setOnClickListener(this);

        headerImage=findViewById(R.id.image);

        tagList=findViewById(R.id.tag_list);
        tagList.setOnItemClickListener(this);
        tagList.setOnKeyListener(this);

        updateInfoView=findViewById(R.id.tv_update);
        favoriteIcon=findViewById(R.id.icon_save);
        favoriteIcon.setOnClickListener(this);

        // Without the bundle or its media entry there is nothing to show, so the activity finishes
        // before showVideo.
        Bundle bundle = getIntent().getBundleExtra("VODEXTRA");
        if (bundle != null) {
            videoDetail = (VideoDetailInfo) bundle.get("media");
        }

        if(videoDetail==null) {
            finish();
            return;
        }

        showVideo();
        // LayoutReadyListener is registered on the root after showVideo, so it gets the root's
        // global layout callbacks.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * Resolves a theme attribute to a drawable; when the theme lacks the attribute it returns an
     * empty BitmapDrawable so callers never get null.
     */
    public final Drawable getDrawableFromAttr(int attr)
    {
        TypedValue typedValue = new TypedValue();
        if(getTheme().resolveAttribute(attr,typedValue,true))
        {
            return getResources().getDrawable(typedValue.resourceId);
        }
        else
        {
            return new BitmapDrawable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the activity starts, the tag list is moved back to its first entry.
        tagList.setSelection(0);
    }

    /**
     * The player counts as full screen only when both measured dimensions equal the root's. With a
     * 1920x1080 root, a 1920x1080 player gives true; a 640x360 player gives false.
     */
    public final boolean isFullScreen() {
        return playerContainer.getMeasuredHeight() == rootLayout.getMeasuredHeight() &&
                playerContainer.getMeasuredWidth() == rootLayout.getMeasuredWidth();
    }

    public final void toggleFullScreen() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        if(lp==null) return;

        // Four 200 ms animators, for width, height, left and top, run together as one set.
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator widthAnimator = new ValueAnimator();
        ValueAnimator heightAnimator = new ValueAnimator();
        ValueAnimator leftAnimator = new ValueAnimator();
        ValueAnimator topAnimator = new ValueAnimator();
        widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimator.setDuration(200);
        // Only the width animator has an update listener; because all four share start and
        // duration, it reads the other three values at the same moment.
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.width = (int) widthAnimator.getAnimatedValue();
                params.height = (int) heightAnimator.getAnimatedValue();

                // A negative width or height would be read by RelativeLayout as MATCH_PARENT or
                // WRAP_CONTENT, so such frames are skipped.
                if(params.height < 0 || params.width < 0) return;

                params.leftMargin = (int) leftAnimator.getAnimatedValue();
                params.topMargin = (int) topAnimator.getAnimatedValue();

                playerContainer.setLayoutParams(params);
            }
        });
        heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator.setDuration(200);
        leftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        leftAnimator.setDuration(200);
        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.setDuration(200);

        // The direction is chosen from the current size before anything changes, so repeated calls
        // alternate.
        final boolean enterFullScreen = !isFullScreen();

        // mini screen
        int width = placeholderLayout.getMeasuredWidth();
        int height = placeholderLayout.getMeasuredHeight();
        int leftMargin = placeholderLayout.getLeft();
        int topMargin = placeholderLayout.getTop();
        if (enterFullScreen) {
            // full screen
            width = rootLayout.getMeasuredWidth();
            height = rootLayout.getMeasuredHeight();
            leftMargin = 0;
            topMargin = 0;
        }
        // Start values come from the player's current size and position. For example, a 640x360
        // box at (100,80) animates to 1920x1080 at (0,0).
        widthAnimator.setIntValues(playerContainer.getMeasuredWidth(), width);
        heightAnimator.setIntValues(playerContainer.getMeasuredHeight(), height);
        leftAnimator.setIntValues(playerContainer.getLeft(), leftMargin);
        topAnimator.setIntValues(playerContainer.getTop(), topMargin);

        animatorSet.playTogether(widthAnimator, heightAnimator, leftAnimator, topAnimator);

        final int finalWidth = width;
        final int finalHeight = height;
        final int finalLeft = leftMargin;
        final int finalTop = topMargin;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact target bounds at the end, so the final layout does not depend
                // on the last animation frame.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.leftMargin = finalLeft;
                params.topMargin = finalTop;
                params.width = finalWidth;
                params.height = finalHeight;
                playerContainer.setLayoutParams(params);
                // In full screen, the fragment's root view takes focus and handles input. In the
                // small box, focus returns to the player container so onKey handles D-pad moves.
                if (enterFullScreen) {
                    playFragment.rootView.requestFocus();
                    playFragment.inputEnabled = true;
                }else{
                    playerContainer.requestFocus();
                    playFragment.inputEnabled = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen) {

    }

    /**
     * Always reports full-screen support.
     */
    public boolean supportsFullscreen(){
        return true;
    }

    @Override
    public void onPlayUrlSelected(int index) {
        if(index<0||index>=episodeList.getCount()) return;
        episodeAdapter.setSelectedPosition(index);
        episodeList.setSelection(index);
    }

    @Override
    public void onPlayRetry() {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN moves focus. From the player, left goes to episodes and right goes to
        // tags. From episodes, right goes to the player and left goes to tags. From tags, right
        // goes to episodes.
        if (v == playerContainer) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                return focusEpisodes();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                return focusTags();
            }
        }
        else if (v == episodeList) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                playerContainer.requestFocus();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                return focusTags();
            }
        }
        else if (v == tagList) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                return focusEpisodes();
            }
        }
        // Unhandled keys return false so the list or container handles them normally.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In full screen, BACK shrinks the player back to the small box instead of leaving the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isFullScreen())
        {
            toggleFullScreen();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Builds the introduction panel of a video details screen. It binds the inflated layout's views
 * into `binding`, fills them from `videoInfo`, and wires up the buttons, the episode list, the
 * hrvJmpLabels list and the star list. Key presses reach `keyEventHandler` through the root
 * layout, and it moves focus between episodes, labels and stars using the shared `episodeSelected`
 * flag. `onViewInflated` must run before any other method here, because they all read `binding`.
 * `onResume` refreshes `vodRecord`, which `onClick` hands to the play launch.
 */
package android.media.ViviTV.fragmens;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.StarDetailsActivity;
import android.media.ViviTV.activity.VideoDetailsFragmentActivity;
import android.media.ViviTV.adapters.JmpLabelListAdapter;
import android.media.ViviTV.adapters.StarListAdapter;
import android.media.ViviTV.adapters.VideoEpisodeAdapterV2;
import android.media.ViviTV.databinding.LayoutFragmentVideoIntroductionV2Binding;
import android.media.ViviTV.model.StarInfo;
import android.media.ViviTV.model.VideoSet;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.widget.CustomNestedScrollView;
import android.media.ViviTV.widget.ExtendedRelativeLayout;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.DelayedIntroductionRunnable;
import unnamed.DrawableUtils;
import unnamed.IntroButtonKeyListener;
import unnamed.ResultCallback;
import unnamed.VodRecordRepository;

/**
 * The fragment is its own listener for clicks, button focus changes, label events, star actions,
 * and episode clicks (through `ResultCallback.accept`).
 */
public class VideoIntroductionFragmentV2 extends BaseVideoIntroductionFragment implements JmpLabelListAdapter.JmpLabelListener, View.OnFocusChangeListener, View.OnClickListener, ResultCallback, StarListAdapter.StarActionListener {

    /**
     * Stays null until `onViewInflated` assigns it, and every handler below dereferences it.
     */
    public LayoutFragmentVideoIntroductionV2Binding binding;
    /**
     * Found in `onResume` with record type 3. It stays null when no such record exists, and then
     * `btnPlay` gets the other text and play launches with null.
     */
    public VodRecode vodRecord;
    /**
     * Set to true when DPAD_DOWN leaves a focused episode. `scrollEpisodesToPage` reads it to skip
     * re-scrolling the page that holds the selected episode, and clears it when it scrolls.
     */
    public boolean episodeSelected = false;

    /**
     * Installed on the root layout. Returning true consumes the event; returning false lets normal
     * key handling and focus search run.
     */
    public ExtendedRelativeLayout.KeyEventDispatcher keyEventHandler = new ExtendedRelativeLayout.KeyEventDispatcher() {
        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            int action = event.getAction();
            int keyCode = event.getKeyCode();

            // Only handles keys while focus is inside hrvEpisode or hrvJmpLabels.
            if (binding.hrvEpisode.getFocusedChild() == null && binding.hrvJmpLabels.getFocusedChild() == null) {
                return false;
            }

            // DPAD_DOWN from an episode syncs the label row to that episode's page. It returns
            // true even when no label scroll happens, so the default downward focus move is
            // suppressed.
            if (binding.hrvEpisode.getFocusedChild() != null &&
                    (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                episodeSelected = true;
                if (binding.hrvEpisode.getFocusedChild() != null) {
                    HorizontalRecyclerView videoEpisodeList = binding.hrvEpisode;
                    int focusedItemIndex = videoEpisodeList.getChildAdapterPosition(videoEpisodeList.getFocusedChild());
                    if (focusedItemIndex >= 0 && binding.hrvJmpLabels.getAdapter() != null) {
                        // each jump label covers 10 episodes
                        int pageIndex = focusedItemIndex / 10;
                        // Skips the scroll when the label adapter has fewer items than the
                        // computed page, for example page 5 with only 5 labels.
                        if (pageIndex >= 0 && pageIndex < binding.hrvJmpLabels.getAdapter().getItemCount()) {
                            AppHelper.scrollToPosition(binding.hrvJmpLabels, pageIndex, true);
                        }
                    }
                }
                return true;
            } else if ((binding.hrvJmpLabels.getFocusedChild() != null && action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) &&
                    (binding.rvStars.getChildCount() > 0 && binding.rvStars.getVisibility() == View.VISIBLE)) {
                if (focusStarList()) {
                    return true;
                }
            } else if (binding.hrvJmpLabels.getFocusedChild() != null
                    && action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                VideoEpisodeAdapterV2 adapter = null;
                if (binding.hrvEpisode.getAdapter() instanceof VideoEpisodeAdapterV2) {
                    adapter = (VideoEpisodeAdapterV2) binding.hrvEpisode.getAdapter();
                }
                // Acts only when the episode adapter has a `focusedView`. Otherwise it returns
                // false and the default focus search decides.
                if (adapter != null && adapter.focusedView != null) {
                    int focusedItemIndex = binding.hrvJmpLabels.getChildAdapterPosition(binding.hrvJmpLabels.getFocusedChild());
                    if (focusedItemIndex >= 0 && binding.hrvEpisode.getAdapter() != null) {
                        // Despite its name, this holds the selected episode's position, and that
                        // episode's view is tried first.
                        int pageIndex = ((VideoEpisodeAdapterV2) binding.hrvEpisode.getAdapter()).selectedIndex;
                        View itemView = binding.hrvEpisode.getLayoutManager().findViewByPosition(pageIndex);
                        if (itemView == null) {
                            // When the selected episode is not laid out, this falls back to the
                            // first episode of the focused label's page, for example label 3 gives
                            // episode 30.
                            itemView = binding.hrvEpisode.getLayoutManager().findViewByPosition(focusedItemIndex * 10);
                        }
                        // If neither view is attached, nothing gets focus, but the key is still
                        // consumed.
                        if (itemView != null) {
                            itemView.requestFocus();
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * First target for DPAD_UP in `starKeyListener`. When it is null, that listener falls back to
     * hrvJmpLabels or `btnPlay`.
     */
    public View firstFocusView;

    /**
     * Looks up every view, builds `binding`, then sets visibility, text, listeners and adapters
     * from `videoInfo`. `videoInfo` is read at the favorite check before any null test, so it must
     * already be set when this runs.
     */
    @Override
    public void onViewInflated(View view) {
        Button btnFavorite = (Button) view.findViewById(R.id.btnFavorite);
        Button btnPlay = (Button) view.findViewById(R.id.btnPlay);
        Button btnVipTwo = (Button) view.findViewById(R.id.btnVipTwo);
        HorizontalRecyclerView hrvEpisode = (HorizontalRecyclerView) view.findViewById(R.id.hrvEpisode);
        HorizontalRecyclerView hrvJmpLabels = (HorizontalRecyclerView) view.findViewById(R.id.hrvJmpLabels);
        ImageView ivAdsense = (ImageView) view.findViewById(R.id.ivAdsense);
        ImageView ivPoint1 = (ImageView) view.findViewById(R.id.ivPoint1);
        ImageView ivPoint2 = (ImageView) view.findViewById(R.id.ivPoint2);
        ImageView ivPoint3 = (ImageView) view.findViewById(R.id.ivPoint3);
        RoundedImageView ivPoster = (RoundedImageView) view.findViewById(R.id.ivPosterLayoutFragmentVideoIntroduction);
        ImageView ivSource = (ImageView) view.findViewById(R.id.ivSource);
        LinearLayout llBtnWrapper = (LinearLayout) view.findViewById(R.id.llBtnWrapper);
        CustomNestedScrollView nsvIntroWrapper = (CustomNestedScrollView) view.findViewById(R.id.nsvIntroWrapper);
        ExtendedRelativeLayout rlMain = (ExtendedRelativeLayout) view.findViewById(R.id.rlMain);
        RelativeLayout rlSetYearAreaInfo = (RelativeLayout) view.findViewById(R.id.rlSetYearAreaInfoLayoutFragmentVideoIntroduction);
        RelativeLayout rlTopWrapper = (RelativeLayout) view.findViewById(R.id.rlTopWrapperLayoutFragmentVideoIntroduction);
        RecyclerView rvStars = (RecyclerView) view.findViewById(R.id.rvStars);
        TextView tvActors = (TextView) view.findViewById(R.id.tvActorsLayoutFragmentVideoIntroduction);
        TextView tvArea = (TextView) view.findViewById(R.id.tvAreaLayoutFragmentVideoIntroduction);
        TextView tvCategory = (TextView) view.findViewById(R.id.tvCategory);
        TextView tvDirector = (TextView) view.findViewById(R.id.tvDirectorLayoutFragmentVideoIntroduction);
        TextView tvDuration = (TextView) view.findViewById(R.id.tvDurationLayoutFragmentVideoIntroduction);
        TextView tvGradeLabel = (TextView) view.findViewById(R.id.tvGradeLabelLayoutFragmentVideoIntroduction);
        TextView tvGrade = (TextView) view.findViewById(R.id.tvGradeLayoutFragmentVideoIntroduction);
        TextView tvIntroduce = (TextView) view.findViewById(R.id.tvIntroduceLayoutFragmentVideoIntroduction);
        TextView tvLblChooseSet = (TextView) view.findViewById(R.id.tvLblChooseSetLayoutFragmentVideoIntroduction);
        TextView tvLblStar = (TextView) view.findViewById(R.id.tvLblStar);
        TextView tvName = (TextView) view.findViewById(R.id.tvNameLayoutFragmentVideoIntroduction);
        TextView tvYear = (TextView) view.findViewById(R.id.tvYearLayoutFragmentVideoIntroduction);

        // every view of the layout is required
        String missingId = null;
        if (btnFavorite == null) {
            missingId = "btnFavorite";
        } else if (btnPlay == null) {
            missingId = "btnPlay";
        } else if (btnVipTwo == null) {
            missingId = "btnVipTwo";
        } else if (hrvEpisode == null) {
            missingId = "hrvEpisode";
        } else if (hrvJmpLabels == null) {
            missingId = "hrvJmpLabels";
        } else if (ivAdsense == null) {
            missingId = "ivAdsense";
        } else if (ivPoint1 == null) {
            missingId = "ivPoint1";
        } else if (ivPoint2 == null) {
            missingId = "ivPoint2";
        } else if (ivPoint3 == null) {
            missingId = "ivPoint3";
        } else if (ivPoster == null) {
            missingId = "ivPosterLayoutFragmentVideoIntroduction";
        } else if (ivSource == null) {
            missingId = "ivSource";
        } else if (llBtnWrapper == null) {
            missingId = "llBtnWrapper";
        } else if (nsvIntroWrapper == null) {
            missingId = "nsvIntroWrapper";
        } else if (rlMain == null) {
            missingId = "rlMain";
        } else if (rlSetYearAreaInfo == null) {
            missingId = "rlSetYearAreaInfoLayoutFragmentVideoIntroduction";
        } else if (rlTopWrapper == null) {
            missingId = "rlTopWrapperLayoutFragmentVideoIntroduction";
        } else if (rvStars == null) {
            missingId = "rvStars";
        } else if (tvActors == null) {
            missingId = "tvActorsLayoutFragmentVideoIntroduction";
        } else if (tvArea == null) {
            missingId = "tvAreaLayoutFragmentVideoIntroduction";
        } else if (tvCategory == null) {
            missingId = "tvCategory";
        } else if (tvDirector == null) {
            missingId = "tvDirectorLayoutFragmentVideoIntroduction";
        } else if (tvDuration == null) {
            missingId = "tvDurationLayoutFragmentVideoIntroduction";
        } else if (tvGradeLabel == null) {
            missingId = "tvGradeLabelLayoutFragmentVideoIntroduction";
        } else if (tvGrade == null) {
            missingId = "tvGradeLayoutFragmentVideoIntroduction";
        } else if (tvIntroduce == null) {
            missingId = "tvIntroduceLayoutFragmentVideoIntroduction";
        } else if (tvLblChooseSet == null) {
            missingId = "tvLblChooseSetLayoutFragmentVideoIntroduction";
        } else if (tvLblStar == null) {
            missingId = "tvLblStar";
        } else if (tvName == null) {
            missingId = "tvNameLayoutFragmentVideoIntroduction";
        } else if (tvYear == null) {
            missingId = "tvYearLayoutFragmentVideoIntroduction";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The inflated root must be an `ExtendedRelativeLayout`, otherwise this cast throws
        // `ClassCastException`.
        binding = new LayoutFragmentVideoIntroductionV2Binding((ExtendedRelativeLayout) view,
                btnFavorite,
                btnPlay,
                btnVipTwo,
                hrvEpisode,
                hrvJmpLabels,
                ivAdsense,
                ivPoint1,
                ivPoint2,
                ivPoint3,
                ivPoster,
                ivSource,
                llBtnWrapper,
                nsvIntroWrapper,
                rlMain,
                rlSetYearAreaInfo,
                rlTopWrapper,
                rvStars,
                tvActors,
                tvArea,
                tvCategory,
                tvDirector,
                tvDuration,
                tvGradeLabel,
                tvGrade,
                tvIntroduce,
                tvLblChooseSet,
                tvLblStar,
                tvName,
                tvYear
        );

        // Both start invisible. `ivAdsense` becomes visible below only when a subscribe image URL
        // exists; `btnVipTwo` is not made visible anywhere in this method.
        binding.ivAdsense.setVisibility(View.INVISIBLE);
        binding.btnVipTwo.setVisibility(View.INVISIBLE);
        // All four views are routed to `onClick` on this fragment.
        AppHelper.setOnClickListeners(this, binding.btnPlay, binding.btnFavorite, binding.ivAdsense, binding.btnVipTwo);

        //判断是否收藏
        boolean isFavorite = VodRecordRepository.getInstance(getActivity())
                .hasRecord(videoInfo.id, 1);
        if (isFavorite) {
            binding.btnFavorite.setText(getString(2131820771));
        } else {
            binding.btnFavorite.setText(getString(2131821185));
        }

        // Both horizontal lists get a divider drawable drawn between their items.
        DividerItemDecoration episodeDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        episodeDecoration.setDrawable(getActivity().getResources().getDrawable(2131230880));
        binding.hrvEpisode.addItemDecoration(episodeDecoration);
        DividerItemDecoration jmpLabelsDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        jmpLabelsDecoration.setDrawable(getActivity().getResources().getDrawable(2131230884));
        binding.hrvJmpLabels.addItemDecoration(jmpLabelsDecoration);

        // 处理键盘事件 → KeyEventDispatcher
        binding.rootView.setKeyEventDispatcher(keyEventHandler);

        // Focus changes on these four views drive the scale animations in `onFocusChange`.
        binding.btnPlay.setOnFocusChangeListener(this);
        binding.btnFavorite.setOnFocusChangeListener(this);
        binding.ivAdsense.setOnFocusChangeListener(this);
        binding.btnVipTwo.setOnFocusChangeListener(this);

        // `"y".equals` also handles a null source, which hides `ivSource`.
        if ("y".equals(videoInfo.getSource())) {
            binding.ivSource.setVisibility(View.VISIBLE);
        } else {
            binding.ivSource.setVisibility(View.GONE);
        }
        // A null or empty URL leaves `ivAdsense` invisible, as set above.
        if (videoInfo.getSubscribeImgUrl() != null && !videoInfo.getSubscribeImgUrl().isEmpty()) {
            binding.ivAdsense.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(videoInfo.getSubscribeImgUrl())
                    .placeholder(2131230854).into(binding.ivAdsense, null);
        }
        if (videoInfo != null) {
            if (videoInfo.getVideoTotalDuration() != 0) {
                binding.ivPoint3.setVisibility(View.VISIBLE);
                binding.tvDurationLayoutFragmentVideoIntroduction.setVisibility(View.VISIBLE);
                // The value, a space, then the resource string; for example, a total of 90 gives
                // "90 " followed by that string.
                String durationText = String.format("%d %s", videoInfo.getVideoTotalDuration(), getString(2131821519));
                binding.tvDurationLayoutFragmentVideoIntroduction.setText(durationText);
            } else {
                binding.ivPoint3.setVisibility(View.GONE);
                binding.tvDurationLayoutFragmentVideoIntroduction.setVisibility(View.GONE);
            }
        }

        // A single `IntroButtonKeyListener` instance is shared by all four buttons.
        View.OnKeyListener onKeyListener = new IntroButtonKeyListener(this);
        binding.btnPlay.setOnKeyListener(onKeyListener);
        binding.btnFavorite.setOnKeyListener(onKeyListener);
        binding.ivAdsense.setOnKeyListener(onKeyListener);
        binding.btnVipTwo.setOnKeyListener(onKeyListener);

        // Only the first playlist source's sets are used for the episode list.
        if (videoInfo != null && videoInfo.hasVideoSets()) {
            ArrayList<VideoSet> sets = ((VideoSource) videoInfo.getPlaylist().get(0)).sets;
            // With exactly one set, the episode and label rows are hidden and get no adapter, so
            // the key handler's episode and label branches never see a focused child.
            if (sets.size() == 1) {
                binding.tvLblChooseSetLayoutFragmentVideoIntroduction.setVisibility(View.GONE);
                binding.hrvEpisode.setVisibility(View.GONE);
                binding.hrvJmpLabels.setVisibility(View.GONE);
            } else {
                VideoEpisodeAdapterV2 episodeAdapter = new VideoEpisodeAdapterV2(getActivity(), sets);
                binding.hrvEpisode.setAdapter(episodeAdapter);
                episodeAdapter.clickListener = this;

                // The label adapter receives only the set count, not the sets themselves.
                JmpLabelListAdapter jmpLabelListAdapter = new JmpLabelListAdapter(getActivity(), sets.size());
                jmpLabelListAdapter.listener = this;
                binding.hrvJmpLabels.setAdapter(jmpLabelListAdapter);
            }
        }

        if (videoInfo != null) {
            // Without a star list, both the list and its label are hidden, and DPAD_DOWN from a
            // label then finds no star children.
            if (!videoInfo.hasStarList()) {
                binding.rvStars.setVisibility(View.GONE);
                binding.tvLblStar.setVisibility(View.GONE);
            } else {
                binding.rvStars.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
                itemDecoration.setDrawable(getResources().getDrawable(2131230875));
                binding.rvStars.addItemDecoration(itemDecoration);
                List<StarInfo> starInfoList = videoInfo.getStarList();
                StarListAdapter adapter = new StarListAdapter(getActivity(), starInfoList);
                // Star items use `starKeyListener`, so DPAD_UP can leave the star row.
                adapter.keyListener = starKeyListener;
                adapter.listener = this;
                binding.rvStars.setAdapter(adapter);
            }
        }

        // Each drawable is loaded at a scaled size and set as the top compound drawable, drawn
        // above the button text.
        Drawable drawable = DrawableUtils.loadScaledDrawable(getActivity(), 2131231126, 2131165419);
        binding.btnPlay.setCompoundDrawables(null, drawable, null, null);
        drawable = DrawableUtils.loadScaledDrawable(getActivity(), 2131231080, 2131165419);
        binding.btnFavorite.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * Scrolls the episode row to the first episode of a ten-episode page. For example, with
     * selected episode 23 and `episodeSelected` true, page 2 is skipped and the flag stays true.
     * Page 1 clears the flag and scrolls to episode 10.
     */
    public void scrollEpisodesToPage(int pageIndex) {
        if (binding.hrvEpisode.getAdapter() != null) {
            if (binding.hrvEpisode.getAdapter() != null) {
                int selectedIndex = ((VideoEpisodeAdapterV2) binding.hrvEpisode.getAdapter()).selectedIndex;
                if (!(pageIndex * 10 <= selectedIndex && selectedIndex < (pageIndex + 1) * 10 && episodeSelected)) {
                    episodeSelected = false;
                    // The bound check compares the page index, not `pageIndex * 10`, with the
                    // episode count.
                    if (pageIndex >= 0 && pageIndex < binding.hrvEpisode.getAdapter().getItemCount()) {
                        AppHelper.scrollToPosition(binding.hrvEpisode, pageIndex * 10, false);
                    }
                }
            }
        }
    }

    @Override
    public void onStarClick(int position, StarInfo starInfo) {
        if (starInfo == null) {
            return;
        }
        Context context = getActivity();
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, StarDetailsActivity.class);
            intent.putExtra("STAR_INFO", starInfo);
            context.startActivity(intent);
        }
    }

    @Override
    public void onStarFocus(View view, boolean hasFocus) {

    }

    @Override
    public void accept(Object data) {
        VideoEpisodeAdapterV2.ViewHolderEpisode holderEpisode = (VideoEpisodeAdapterV2.ViewHolderEpisode) data;
        int playPosition = holderEpisode.getAdapterPosition();
        VideoEpisodeFragment.playEpisode(getActivity(), videoInfo, playPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoInfo != null) {
            vodRecord = VodRecordRepository.getInstance(getActivity()).findRecord(videoInfo.getId(), 3);
            if (vodRecord == null) {
                binding.btnPlay.setText(2131820778);
            } else {
                binding.btnPlay.setText(2131820745);
            }
        }
    }

    @Override
    public void requestFocusOnChild() {
        if (binding.btnPlay != null) {
            binding.btnPlay.requestFocus();
        } else if (binding.rvStars.getChildCount() > 0) {
            binding.rvStars.getChildAt(0).requestFocus();
        }
    }

    @Override
    public void onInfoBound() {
        if (videoInfo.getMainMenuType() != null && !videoInfo.getMainMenuType().contains("null")) {
            binding.tvCategory.setText(videoInfo.getMainMenuType());
        } else if (videoInfo.getSubMenuType() != null && !(videoInfo.getSubMenuType().contains("null"))) {
            binding.tvCategory.setText(videoInfo.getSubMenuType());
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493032;
    }


    public static final int DEFAULT_ZERO = 0;

    /**
     * Focuses child 0 of the attached star views, which after scrolling may not be adapter
     * position 0. It returns true when a focus request was made, not when focus actually moved.
     */
    public final boolean focusStarList() {
        boolean canFocus = false;
        if (binding.rvStars != null && binding.rvStars.getChildCount() > 0) {
            binding.rvStars.getChildAt(0).requestFocus();
            canFocus = true;
        }
        return canFocus;
    }

    /**
     * DPAD_UP on a star tries `firstFocusView`, then hrvJmpLabels when it has children, then
     * `btnPlay`, and consumes the press. Any other key returns false and is handled normally.
     */
    public View.OnKeyListener starKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (firstFocusView != null) {
                    firstFocusView.requestFocus();
                } else {
                    if (binding.hrvJmpLabels.getChildCount() > 0) {
                        binding.hrvJmpLabels.requestFocus();
                    } else {
                        binding.btnPlay.requestFocus();
                    }
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        if (v == binding.btnPlay) {
            if (vodRecord != null) {
                VideoDetailsFragmentActivity.launchWithRecord(getActivity(), videoInfo, 0, vodRecord);
            } else {
                VideoDetailsFragmentActivity.launchWithRecord(getActivity(), videoInfo, 0, null);
            }
        } else if (v == binding.ivAdsense) {

        } else if (v == binding.btnVipTwo) {

        } else if (v == binding.btnFavorite) {
            VideoDetailsFragmentActivity.toggleFavorite(getActivity(), videoInfo, 1,  binding.btnFavorite);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == binding.btnFavorite ||
                v == binding.btnPlay ||
                v == binding.ivAdsense ||
                v == binding.btnVipTwo) {
            Animation anime;
            if (hasFocus) {
                anime = AnimationUtils.loadAnimation(getActivity(), 2130772033);
            } else {
                anime = AnimationUtils.loadAnimation(getActivity(), 2130772036);
            }
            v.startAnimation(anime);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.postDelayed(new DelayedIntroductionRunnable(this), 500);
    }
}

/*
 * Renders a video's introduction panel and lets the viewer like or dislike the video through HTTP
 * calls. onViewInflated binds every layout view, wires the two vote controls and, for a VIP user,
 * fetches the current vote state. onInfoBound then fills the type marker, the update text and
 * either clickable tag buttons or a category line from videoInfo. A click goes through onClick to
 * submitPraise, which posts the vote and, on success, calls loadPraiseState again so labels and
 * counts refresh. praiseState is shared by the load and submit paths and decides whether a vote is
 * sent at all.
 */
package android.media.ViviTV.fragmens;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.LayoutFragmentVideoIntroductionBinding;
import android.media.ViviTV.model.VideoDetailInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.DetailsLayout;
import unnamed.HttpRequestTask;
import unnamed.ServerConfig;
import unnamed.VideoDetailsLoadTask;

/**
 * Acts as the click listener for the two vote controls, so onClick must tell them apart by
 * identity.
 */
public class VideoIntroductionFragment extends BaseVideoIntroductionFragment implements View.OnClickListener {
    /**
     * Built only in onViewInflated; every other method dereferences it, so they must run after a
     * successful inflation.
     */
    public LayoutFragmentVideoIntroductionBinding binding;
    /**
     * MIN_VALUE means no vote state has been loaded yet. Otherwise it holds the server's
     * PraiseValue: 1 after a like, -1 after a dislike.
     */
    public int praiseState = Integer.MIN_VALUE;
    /**
     * Looked up again by the same ID as the bound tvSetCount view; it shows either the version
     * text or the update-to text.
     */
    public TextView remarkView;
    /**
     * Receives one button per tag in onInfoBound.
     */
    public LinearLayout tagContainer;
    /**
     * Stays null when the video has no tags; requestFocusOnChild then falls back to the like
     * control.
     */
    public Button firstTagButton;
    /**
     * Shown instead of tag buttons when the tag list is null or empty.
     */
    public TextView cateView;
    /**
     * Its visibility and text follow the video type in onInfoBound.
     */
    public TextView vipMarkView;

    @Override
    public void onViewInflated(View view) {
        // Set just before each break out of the labeled block, so the throw after the block always
        // has the ID of the first view not found.
        String missingId;
        // Every view of the layout is required; the first missing one is reported below.
        bind:
        {
            ImageView ivDivider1 = view.findViewById(R.id.ivDivider1LayoutFragmentVideoIntroduction);
            if (ivDivider1 == null) {
                missingId = "ivDivider1LayoutFragmentVideoIntroduction";
                break bind;
            }
            ImageView ivDivider2 = view.findViewById(R.id.ivDivider2LayoutFragmentVideoIntroduction);
            if (ivDivider2 == null) {
                missingId = "ivDivider2LayoutFragmentVideoIntroduction";
                break bind;
            }
            ImageView ivDivider3 = view.findViewById(R.id.ivDivider3LayoutFragmentVideoIntroduction);
            if (ivDivider3 == null) {
                missingId = "ivDivider3LayoutFragmentVideoIntroduction";
                break bind;
            }
            RoundedImageView ivPoster = view.findViewById(R.id.ivPosterLayoutFragmentVideoIntroduction);
            if (ivPoster == null) {
                missingId = "ivPosterLayoutFragmentVideoIntroduction";
                break bind;
            }
            LinearLayout llTagContainer = view.findViewById(R.id.llTagContainerLayoutFragmentVideoIntroduction);
            if (llTagContainer == null) {
                missingId = "llTagContainerLayoutFragmentVideoIntroduction";
                break bind;
            }
            RelativeLayout rlLikeWrapper = view.findViewById(R.id.rlLikeWrapper);
            if (rlLikeWrapper == null) {
                missingId = "rlLikeWrapper";
                break bind;
            }
            RelativeLayout rlSetYearAreaInfo = view.findViewById(R.id.rlSetYearAreaInfoLayoutFragmentVideoIntroduction);
            if (rlSetYearAreaInfo == null) {
                missingId = "rlSetYearAreaInfoLayoutFragmentVideoIntroduction";
                break bind;
            }
            RelativeLayout rlTopWrapper = view.findViewById(R.id.rlTopWrapperLayoutFragmentVideoIntroduction);
            if (rlTopWrapper == null) {
                missingId = "rlTopWrapperLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvActors = view.findViewById(R.id.tvActorsLayoutFragmentVideoIntroduction);
            if (tvActors == null) {
                missingId = "tvActorsLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvActorsLbl = view.findViewById(R.id.tvActorsLblLayoutFragmentVideoIntroduction);
            if (tvActorsLbl == null) {
                missingId = "tvActorsLblLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvArea = view.findViewById(R.id.tvAreaLayoutFragmentVideoIntroduction);
            if (tvArea == null) {
                missingId = "tvAreaLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvDirector = view.findViewById(R.id.tvDirectorLayoutFragmentVideoIntroduction);
            if (tvDirector == null) {
                missingId = "tvDirectorLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvDirectorLbl = view.findViewById(R.id.tvDirectorLblLayoutFragmentVideoIntroduction);
            if (tvDirectorLbl == null) {
                missingId = "tvDirectorLblLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvDislike = view.findViewById(R.id.tvDislike);
            if (tvDislike == null) {
                missingId = "tvDislike";
                break bind;
            }
            TextView tvGradeLabel = view.findViewById(R.id.tvGradeLabelLayoutFragmentVideoIntroduction);
            if (tvGradeLabel == null) {
                missingId = "tvGradeLabelLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvGrade = view.findViewById(R.id.tvGradeLayoutFragmentVideoIntroduction);
            if (tvGrade == null) {
                missingId = "tvGradeLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvIntroduce = view.findViewById(R.id.tvIntroduceLayoutFragmentVideoIntroduction);
            if (tvIntroduce == null) {
                missingId = "tvIntroduceLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvLike = view.findViewById(R.id.tvLike);
            if (tvLike == null) {
                missingId = "tvLike";
                break bind;
            }
            TextView tvName = view.findViewById(R.id.tvNameLayoutFragmentVideoIntroduction);
            if (tvName == null) {
                missingId = "tvNameLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvNoTagTip = view.findViewById(R.id.tvNoTagTipLayoutFragmentVideoIntroduction);
            if (tvNoTagTip == null) {
                missingId = "tvNoTagTipLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvSetCount = view.findViewById(R.id.tvSetCountLayoutFragmentVideoIntroduction);
            if (tvSetCount == null) {
                missingId = "tvSetCountLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvTagLabel = view.findViewById(R.id.tvTagLabelLayoutFragmentVideoIntroduction);
            if (tvTagLabel == null) {
                missingId = "tvTagLabelLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvVipMark = view.findViewById(R.id.tvVipMarkLayoutFragmentVideoIntroduction);
            if (tvVipMark == null) {
                missingId = "tvVipMarkLayoutFragmentVideoIntroduction";
                break bind;
            }
            TextView tvYear = view.findViewById(R.id.tvYearLayoutFragmentVideoIntroduction);
            if (tvYear == null) {
                missingId = "tvYearLayoutFragmentVideoIntroduction";
                break bind;
            }
            // Reached only when all 24 lookups succeeded. The root is cast to RelativeLayout, so
            // the layout's root element must be one.
            binding = new LayoutFragmentVideoIntroductionBinding((RelativeLayout) view,
                    ivDivider1, ivDivider2, ivDivider3, ivPoster, llTagContainer,
                    rlLikeWrapper, rlSetYearAreaInfo, rlTopWrapper, tvActors, tvActorsLbl,
                    tvArea, tvDirector, tvDirectorLbl, tvDislike, tvGradeLabel,
                    tvGrade, tvIntroduce, tvLike, tvName, tvNoTagTip,
                    tvSetCount, tvTagLabel, tvVipMark, tvYear);
            binding.secondTitleText.setOnClickListener(this);
            binding.firstTitleText.setOnClickListener(this);
            // The shared key listener goes only on the like control here; the dislike control gets
            // none.
            binding.secondTitleText.setOnKeyListener(keyListener);
            remarkView = view.findViewById(R.id.tvSetCountLayoutFragmentVideoIntroduction);
            tagContainer = view.findViewById(R.id.llTagContainerLayoutFragmentVideoIntroduction);
            cateView = view.findViewById(R.id.tvNoTagTipLayoutFragmentVideoIntroduction);
            vipMarkView = view.findViewById(R.id.tvVipMarkLayoutFragmentVideoIntroduction);
            // Visibility follows MainApp.isVip as read at inflation time and is not updated
            // afterwards.
            binding.contentLayout.setVisibility(MainApp.isVip ? View.VISIBLE : View.INVISIBLE);
            setupLikeIcon();
            setupDislikeIcon();
            // For a non-VIP user this returns at once, so praiseState keeps its sentinel and the
            // vote controls stay enabled.
            loadPraiseState();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void requestFocusOnChild() {
        // Gives focus to the first tag if any were added, otherwise to the like control.
        if (firstTagButton != null) {
            firstTagButton.requestFocus();
        } else {
            binding.secondTitleText.requestFocus();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_video_introduction;
    }

    @Override
    public void onInfoBound() {

        // The switch below sets visibility again in every branch, so only its outcome counts: type
        // 2 shows "VVIP", type 3 shows the marker with its layout text, and any other type hides
        // it while keeping its space.
        if (videoInfo.getVideoType() == 3) {
            vipMarkView.setVisibility(View.VISIBLE);
        } else {
            vipMarkView.setVisibility(View.GONE);
        }
        switch (videoInfo.getVideoType()) {
            case 2: {
                vipMarkView.setText("VVIP");
                vipMarkView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                vipMarkView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                vipMarkView.setVisibility(View.INVISIBLE);
                break;
        }
        // An empty or null banben falls back to the update_to string followed by the mark. For
        // example, an empty banben with mark 12 shows update_to's text followed by "12".
        remarkView.setText(TextUtils.isEmpty(videoInfo.getBanben()) ? getResources().getString(R.string.update_to) + videoInfo.getMark() : videoInfo.getBanben());
        markView.setVisibility(View.INVISIBLE);
        labelView.setVisibility(View.INVISIBLE);
        // One listener serves all tag buttons; it reads the tag info back from the view tag and
        // ignores views whose tag is not a VideoTagInfo.
        View.OnClickListener tagListener = v -> {
            VideoDetailInfo.VideoTagInfo tagInfo = null;
            if (v.getTag() instanceof VideoDetailInfo.VideoTagInfo) {
                tagInfo = (VideoDetailInfo.VideoTagInfo) v.getTag();
            }
            if (tagInfo == null) {
                return;
            }
            // Opens the album details for the tag, passing its numeric ID as a string.
            new VideoDetailsLoadTask(getActivity(), String.valueOf(tagInfo.getTagId()), false, DetailsLayout.ALBUM).execute();
        };
        if (videoInfo.tagInfoList != null && videoInfo.tagInfoList.size() > 0) {
            cateView.setVisibility(View.GONE);
            for (VideoDetailInfo.VideoTagInfo tagInfo : videoInfo.tagInfoList) {
                // Inflating with a null parent discards the XML root's layout params, so explicit
                // wrap-content params with a right margin are added below.
                Button button = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.tag_btn_layout, null);
                button.setText(tagInfo.getTagName());
                button.setTag(tagInfo);
                button.setOnClickListener(tagListener);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.rightMargin = getResources().getDimensionPixelOffset(R.dimen.video_tags_btn_margin);
                tagContainer.addView(button, params1);
                // Only the first tag gets the shared key listener, and requestFocusOnChild targets
                // it.
                if (firstTagButton == null) {
                    // Set only once, so with tags A, B and C only A gets the key listener and
                    // later focus.
                    firstTagButton = button;
                    firstTagButton.setOnKeyListener(keyListener);
                }
            }
        } else {
            // Reads the cate field for the emptiness check but shows getCate(). When cate is empty
            // the view becomes visible with whatever text the layout gave it.
            if (!TextUtils.isEmpty(videoInfo.cate)) {
                cateView.setText(videoInfo.getCate());
            }
            cateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the current vote and both counts for this device and movie, and rewrites both
     * control labels from them.
     */
    public final void loadPraiseState() {
        if (!MainApp.isVip) {
            return;
        }
        // Both controls stay disabled until a response arrives, so no vote can be sent while the
        // state is still unknown.
        binding.firstTitleText.setEnabled(false);
        binding.secondTitleText.setEnabled(false);
        new HttpRequestTask() {
            @Override
            public void onResponse(Exception e, String result) {
                // A response that arrives after the activity is gone is dropped before any view is
                // touched, and the controls stay disabled.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                binding.secondTitleText.setEnabled(true);
                binding.firstTitleText.setEnabled(true);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 1 leaves praiseState unchanged, so a first failed load
                    // keeps the sentinel.
                    if (1 != object.getInt("Code")) {
                        Toast.makeText(context, R.string.load_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    praiseState = object.getInt("PraiseValue");
                    // Missing count keys count as zero; a missing PraiseValue throws and is
                    // handled by the catch below.
                    int likeCount = object.has("UpVoteNum") ? object.getInt("UpVoteNum") : 0;
                    int dislikeCount = object.has("DownVoteNum") ? object.getInt("DownVoteNum") : 0;
                    if (praiseState == 1) {
                        binding.secondTitleText.setText(R.string.liked);
                    } else {
                        binding.secondTitleText.setText(R.string.like);
                    }
                    // The count is appended after the label. With praiseState 1 and UpVoteNum 12
                    // the control reads the liked string followed by "(12)".
                    binding.secondTitleText.append("(" + String.format(Locale.CHINA, "%d", likeCount) + ")");
                    if (praiseState == -1) {
                        binding.firstTitleText.setText(R.string.disliked);
                    } else {
                        binding.firstTitleText.setText(R.string.dislike);
                    }
                    binding.firstTitleText.append("(" + String.format(Locale.CHINA, "%d", dislikeCount) + ")");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(context, R.string.load_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }.start(String.format(Locale.CHINA, "%sGetMoviePraise.aspx?deviceid=%s&movieid=%s", ServerConfig.getMobileWebUrl(), MainApp.instance.getDeviceIdentifier(),
                videoInfo.getId()), getActivity());
    }

    /**
     * praiseValue is 1 for like and -1 for dislike; success and fail are string resource IDs for
     * the toast shown with the result.
     */
    public final void submitPraise(int praiseValue, int success, int fail) {
        // The sentinel means the state never loaded. Instead of voting, this warns and retries the
        // load, which does nothing for a non-VIP user.
        if (praiseState == Integer.MIN_VALUE) {
            Toast.makeText(getActivity(), R.string.network_exception, Toast.LENGTH_SHORT).show();
            loadPraiseState();
            return;
        }
        // A repeat of the current vote is not sent. With praiseState 1 and praiseValue 1 the
        // already_liked toast shows, and any matching value other than 1 or -1 shows nothing.
        if (praiseValue == praiseState) {
            switch (praiseState) {
                case 1: {
                    Toast.makeText(getActivity(), R.string.already_liked, Toast.LENGTH_SHORT).show();
                    break;
                }
                case -1: {
                    Toast.makeText(getActivity(), R.string.already_disliked, Toast.LENGTH_SHORT).show();
                    break;
                }

            }
            return;
        }
        // Switching from like to dislike is sent as one request with praise=-1 and the device,
        // movie and user name. The server's reply decides the new state.
        String url = String.format(Locale.CHINA, "%sSetMoviePraise.aspx?praise=%d&deviceid=%s&movieid=%s&username=%s",
                ServerConfig.getMobileWebUrl(), praiseValue, MainApp.instance.getDeviceIdentifier(), videoInfo.getId(), MainApp.getUserName());
        new HttpRequestTask() {

            @Override
            public void onResponse(Exception e, String result) {
                // Unlike the load callback, this one re-enables both controls before checking the
                // activity, so they are enabled even when the result is dropped.
                binding.secondTitleText.setEnabled(true);
                binding.firstTitleText.setEnabled(true);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 1) {
                        Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
                    // Reloads instead of setting praiseState locally, so labels and counts come
                    // from the server's current values.
                    loadPraiseState();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                }
            }
        }.start(url, getActivity());
        // Disabled after start(), which blocks a second vote until onResponse re-enables the
        // controls.
        binding.secondTitleText.setEnabled(false);
        binding.firstTitleText.setEnabled(false);
    }

    public final void setupDislikeIcon() {
        // setCompoundDrawables draws with the drawable's existing bounds, so the square bounds
        // must be set first or the icon would not show.
        Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_step));
        int size = getResources().getDimensionPixelOffset(R.dimen.praise_icon_size);
        drawable.setBounds(0, 0, size, size);
        // Puts the icon to the left of the dislike control's text.
        binding.firstTitleText.setCompoundDrawables(drawable, null, null, null);
    }

    public final void setupLikeIcon() {
        Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_zan));
        int size = getResources().getDimensionPixelOffset(R.dimen.praise_icon_size);
        drawable.setBounds(0, 0, size, size);
        // Same sizing as the dislike icon, placed to the left of the like control.
        binding.secondTitleText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        int praiseValue;
        int success, fail;
        // Compared by reference with the bound controls. The like control maps to praiseValue 1
        // and the dislike control to -1, and any other view is ignored.
        if (v == binding.secondTitleText) {
            praiseValue = 1;
            success = R.string.like_success;
            fail = R.string.like_fail;
        } else if (v == binding.firstTitleText) {
            praiseValue = -1;
            success = R.string.dislike_success;
            fail = R.string.dislike_fail;
        } else {
            return;
        }
        submitPraise(praiseValue, success, fail);
    }

    /**
     * Adds nothing to the base teardown. Any pending request callback relies on its own
     * getActivity() check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

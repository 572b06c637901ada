package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder;
import android.media.ViviTV.viewholders.EmptyViewHolder;
import android.media.ViviTV.viewholders.ViewHolderAppInstalled;
import android.media.ViviTV.viewholders.ViewHolderBanner;
import android.media.ViviTV.viewholders.ViewHolderBannerPager;
import android.media.ViviTV.viewholders.ViewHolderBannerWithRightTitle;
import android.media.ViviTV.viewholders.ViewHolderFavorite;
import android.media.ViviTV.viewholders.ViewHolderGif;
import android.media.ViviTV.viewholders.ViewHolderHotelPosterImg;
import android.media.ViviTV.viewholders.ViewHolderImage;
import android.media.ViviTV.viewholders.ViewHolderLikeApp;
import android.media.ViviTV.viewholders.ViewHolderLikeNews;
import android.media.ViviTV.viewholders.ViewHolderLikeNewsMarquee;
import android.media.ViviTV.viewholders.ViewHolderMovieFullWidth;
import android.media.ViviTV.viewholders.ViewHolderPlayHistory;
import android.media.ViviTV.viewholders.ViewHolderRoomInfo;
import android.media.ViviTV.viewholders.ViewHolderTeleplay;
import android.media.ViviTV.viewholders.ViewHolderTeleplayBtmText;
import android.media.ViviTV.viewholders.ViewHolderText;
import android.media.ViviTV.viewholders.ViewHolderTitle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.AppItemListener;
import unnamed.GridItem;
import unnamed.TagData;

/**
 * The cells of a home tab. An item's view type (Vt) picks its cell; an unknown type shows an
 * empty cell. A focused cell grows a little unless effectMode is 0. Each cell's view carries its
 * holder under R.id.id_viewHolder, a cell whose action follows what it shows under R.id.alphabet,
 * and a cell that follows its page's life under R.id.update_item_listener.
 */
public class HomeRecyclerViewAdapter extends BaseSpannableRecyclerViewAdapter implements AppItemListener {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_TELEPLAY = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_NEWS_MARQUEE = 4;
    public static final int TYPE_LIKE_APP = 5;
    public static final int TYPE_TEXT = 6;
    public static final int TYPE_TITLE = 7;
    public static final int TYPE_TELEPLAY_BTM_TEXT = 8;
    public static final int TYPE_BANNER_PAGER = 9;
    public static final int TYPE_BANNER_WITH_RIGHT_TITLE = 10;
    public static final int TYPE_NEWS = 11;
    public static final int TYPE_GIF = 12;
    public static final int TYPE_MOVIE_FULL_WIDTH = 13;
    public static final int TYPE_PLAY_HISTORY = 14;
    public static final int TYPE_FAVORITE = 15;
    public static final int TYPE_HOTEL_POSTER = 16;
    public static final int TYPE_ROOM_INFO = 17;
    /**
     * A tile that plays its video in a window (BaseHomeItemFragment opens it as "VideoWindow").
     */
    public static final int TYPE_VIDEO_WINDOW = 20;
    public static final int TYPE_APP_INSTALLED = 999;

    private static final float FOCUS_SCALE = 1.08f;

    /**
     * 0 turns the growing of the focused cell off.
     */
    public int effectMode = 1;
    public BaseSpannableRecyclerViewAdapter.OnItemClickListener itemClickBridge;

    public HomeRecyclerViewAdapter(Context context, TwoWayView recyclerView, List<GridItem> items) {
        super(context, recyclerView, items);
    }

    @Override
    public int getItemViewType(int position) {
        GridItem item = getItem(position);
        return item instanceof HomeItemInfo ? ((HomeItemInfo) item).getViewType() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final BaseHomeRecyclerViewHolder holder;
        switch (viewType) {
            case TYPE_BANNER:
                holder = new ViewHolderBanner(inflater.inflate(R.layout.layout_home_item_banner, parent, false));
                break;
            case TYPE_TELEPLAY:
                holder = new ViewHolderTeleplay(inflater.inflate(R.layout.layout_home_item_teleplay_with_episode, parent, false));
                break;
            case TYPE_IMAGE:
            case TYPE_VIDEO_WINDOW:
                holder = new ViewHolderImage(inflater.inflate(R.layout.layout_home_item_image_view, parent, false));
                break;
            case TYPE_NEWS_MARQUEE:
                holder = new ViewHolderLikeNewsMarquee(inflater.inflate(R.layout.layout_home_item_like_news_marquee, parent, false));
                break;
            case TYPE_LIKE_APP:
                holder = new ViewHolderLikeApp(inflater.inflate(R.layout.layout_home_item_like_app, parent, false));
                break;
            case TYPE_TEXT:
                holder = new ViewHolderText(inflater.inflate(R.layout.layout_home_item_text_view, parent, false));
                break;
            case TYPE_TITLE:
                holder = new ViewHolderTitle(inflater.inflate(R.layout.layout_home_item_title, parent, false));
                break;
            case TYPE_TELEPLAY_BTM_TEXT:
                holder = new ViewHolderTeleplayBtmText(inflater.inflate(R.layout.layout_home_item_teleplay_with_btm_text, parent, false));
                break;
            case TYPE_BANNER_PAGER:
                holder = new ViewHolderBannerPager(inflater.inflate(R.layout.layout_home_item_banner_pager, parent, false));
                break;
            case TYPE_BANNER_WITH_RIGHT_TITLE:
                holder = new ViewHolderBannerWithRightTitle(inflater.inflate(R.layout.layout_home_item_banner_with_right_title, parent, false));
                break;
            case TYPE_NEWS:
                holder = new ViewHolderLikeNews(inflater.inflate(R.layout.layout_home_item_like_news, parent, false));
                break;
            case TYPE_GIF:
                holder = new ViewHolderGif(inflater.inflate(R.layout.layout_home_item_gif, parent, false));
                break;
            case TYPE_MOVIE_FULL_WIDTH:
                holder = new ViewHolderMovieFullWidth(inflater.inflate(R.layout.layout_home_item_movie_full_width, parent, false));
                break;
            case TYPE_PLAY_HISTORY:
                holder = new ViewHolderPlayHistory(inflater.inflate(R.layout.layout_home_item_play_history, parent, false));
                break;
            case TYPE_FAVORITE:
                holder = new ViewHolderFavorite(inflater.inflate(R.layout.layout_home_item_play_history, parent, false));
                break;
            case TYPE_HOTEL_POSTER:
                holder = new ViewHolderHotelPosterImg(inflater.inflate(R.layout.layout_home_item_image_view, parent, false));
                break;
            case TYPE_ROOM_INFO:
                holder = new ViewHolderRoomInfo(inflater.inflate(R.layout.layout_home_item_text_view, parent, false));
                break;
            case TYPE_APP_INSTALLED:
                holder = new ViewHolderAppInstalled(inflater.inflate(R.layout.layout_home_item_app_installed, parent, false));
                break;
            default:
                holder = new EmptyViewHolder(inflater.inflate(R.layout.layout_home_item_empty, parent, false));
                break;
        }
        View itemView = holder.itemView;
        itemView.setTag(R.id.id_viewHolder, holder);
        if (holder instanceof TagData) {
            itemView.setTag(R.id.alphabet, holder);
        }
        if (holder instanceof AppItemListener) {
            itemView.setTag(R.id.update_item_listener, holder);
        }
        itemView.setFocusable(holder.isSelectable());
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (effectMode != 0) {
                    float scale = hasFocus ? FOCUS_SCALE : 1.0f;
                    view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
                }
                holder.onFocusChanged(hasFocus);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridItem item = getItem(position);
        if (holder instanceof BaseHomeRecyclerViewHolder && item instanceof HomeItemInfo) {
            ((BaseHomeRecyclerViewHolder) holder).bindData((HomeItemInfo) item);
        }
    }

    /**
     * Tells the shown cells that follow their page's life (1 pause, 2 resume).
     */
    @Override
    public void onStatusChanged(int status) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof AppItemListener) {
                ((AppItemListener) holder).onStatusChanged(status);
            }
        }
    }

    @Override
    public void onResult(View view, int resultCode) {
        Object tag = view == null ? null : view.getTag(R.id.update_item_listener);
        if (tag instanceof AppItemListener) {
            ((AppItemListener) tag).onResult(view, resultCode);
        }
    }

    /**
     * Binds the cells again.
     */
    @Override
    public void refresh(boolean instant) {
        notifyDataSetChanged();
    }

    /**
     * Focuses the first shown cell that takes the focus; true when one did.
     */
    @Override
    public boolean moveFocus(boolean smoothScroll) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.isFocusable() && child.requestFocus()) {
                return true;
            }
        }
        return false;
    }
}

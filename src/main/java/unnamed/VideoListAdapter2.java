/*
 * Adapter that binds a list of videos to reused item views. getView builds a holder of child views
 * once per item view, stores it as the view's tag and attaches a single shared click handler;
 * later binds only update the holder. A click reads the holder from the tag and forwards its
 * position and video to the registered item click listener. Subclasses can change the item layout
 * and bind extra views.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.VideoInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter2 extends BaseAdapter implements View.OnKeyListener, View.OnFocusChangeListener {
	public Context context;
	public List<VideoInfo> videos;
	public boolean showHtmlTitle;
	public VideoListAdapter2(Context context, List<VideoInfo> videos,boolean showHtmlTitle) {
		this.context = context;
		// A null list is replaced by an empty one, so the adapter shows no items rather than
		// failing in getCount.
		if (null == videos) {
			this.videos = new ArrayList<VideoInfo>();
		} else {
			this.videos = videos;
		}
		this.showHtmlTitle = showHtmlTitle;
	}

	public void setVideos(List<VideoInfo> videos) {
		if (null == videos) {
			this.videos = new ArrayList<VideoInfo>();
		} else {
			this.videos = videos;
		}
		// Tells the attached view to rebind once the list has been swapped.
		notifyDataSetChanged();
	}

	public interface ItemClickListener {
		public void onItemClick(int position, VideoInfo info);
	}

	/**
	 * Per-item-view cache of child views, plus the video and position bound last, which the click
	 * handler reads.
	 */
	public class ViewHolder {
		public VideoInfo video;
		public int position;
		public ImageView posterImage;
		public ImageView badgeImage;
		public TextView episodeText;
		public TextView vipText;
		/**
		 * The vip label's text as first inflated. It is restored for type 3 after a recycled view
		 * showed VVIP.
		 */
		public CharSequence vipDefaultText;
		public TextView titleText;
		public ImageView cornerImage;
	}

	/**
	 * One handler serves every item view. It does nothing unless the tag is a holder with a video
	 * and a listener is registered.
	 */
	public View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHolder holder = null;
			if (v.getTag() instanceof ViewHolder) {
				holder = (ViewHolder) v.getTag();
			}
			if (null != holder && null != holder.video) {
				if (null != itemClickListener) {
					itemClickListener.onItemClick(holder.position, holder.video);
				}
			}
		}
	};

	public ItemClickListener itemClickListener;

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view that already carries a holder skips inflation and view lookups; any
		// other view gets a new holder.
		if (null != convertView && convertView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			if (null == convertView) {
				// Inflated without a parent, so the layout root's layout params are not applied.
				convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), null);
			}
			holder.posterImage = (ImageView) convertView.findViewById(2131298060);
			holder.badgeImage = (ImageView) convertView.findViewById(2131298061);
			holder.episodeText = (TextView) convertView.findViewById(2131298053);
			holder.titleText = (TextView) convertView.findViewById(2131298059);
			holder.vipText = (TextView) convertView.findViewById(2131298125);
			// Saved before any bind changes the vip text.
			holder.vipDefaultText = holder.vipText.getText();
			holder.cornerImage = (ImageView) convertView.findViewById(2131296931);
			convertView.setTag(holder);
			convertView.setOnKeyListener(this);
			convertView.setOnFocusChangeListener(this);
			convertView.setOnClickListener(itemClickHandler);
		}

		// Holder fields are refreshed on every bind, so a click reports the current item rather
		// than the one from a previous use of the view.
		VideoInfo video = videos.get(position);
		holder.video = video;
		holder.position = position;
		if(showHtmlTitle){
			holder.titleText.setText(Html.fromHtml(video.title));
		}else{
			holder.titleText.setText(video.title);
		}
		
		try {
			// Several episodes with all of them released shows the first format string; any
			// mismatch shows the second. For example, 20 of 20 takes the first and 12 of 20 the
			// second.
			if (video.getEpisodeCount() > 1 && video.getEpisodeCount()==video.getUpdateEpisodeCount()) {
				holder.episodeText.setVisibility(View.VISIBLE);
				holder.episodeText.setText(String.format(context.getString(2131820737), video.getUpdateEpisodeCount()));
				holder.episodeText.setTextColor(context.getResources().getColor(2131099971));
			} else if (video.getEpisodeCount() > 1 && (video.getEpisodeCount() >video.getUpdateEpisodeCount() || video.getEpisodeCount() < video.getUpdateEpisodeCount())) {
				holder.episodeText.setVisibility(View.VISIBLE);
				holder.episodeText.setText(String.format(context.getString(2131821486), video.getUpdateEpisodeCount()));
				holder.episodeText.setTextColor(context.getResources().getColor(2131099971));
			}
			
			//mark
			if (video.getEpisodeCount()<=1) {
				holder.episodeText.setVisibility(View.GONE);
				// A mark that does not parse as a number throws and is caught below. Then
				// episodeText stays hidden.
				if (Float.valueOf(video.mark) > 0) {					
					holder.episodeText.setVisibility(View.VISIBLE);
					holder.episodeText.setText(video.mark);
					holder.episodeText.setTextColor(context.getResources().getColor(2131099908));
				} else {
					holder.episodeText.setVisibility(View.GONE);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		RequestCreator creator;
		// An empty image url loads the placeholder drawable directly; otherwise the placeholder is
		// shown while the url loads.
		if (TextUtils.isEmpty(video.img)) {
			creator = Picasso.with(context).load(2131230854);
		} else {
			creator = Picasso.with(context).load(video.img);
			creator.placeholder(2131230854);
		}
		creator.into(holder.posterImage, null);

		// Type 3 restores the original vip text and type 2 shows VVIP. Any other type hides the
		// label but keeps its space.
		if (video.getVideoType() == 3) {
			holder.vipText.setText(holder.vipDefaultText);
			holder.vipText.setVisibility(View.VISIBLE);
		} else if (video.getVideoType() == 2) {
			holder.vipText.setText("VVIP");
			holder.vipText.setVisibility(View.VISIBLE);
		} else {
			holder.vipText.setVisibility(View.INVISIBLE);
		}

		// Hook called at the end of every bind, after the base views are set. It is empty here.
		bindExtraViews(holder, video, position);
		return convertView;
	}

	public void bindExtraViews(ViewHolder holder, VideoInfo video, int position) {
	}

	/**
	 * Any replacement layout must contain the child ids looked up in getView, because vipText is
	 * used at once.
	 */
	public int getItemLayoutId() {
		return 2131493243;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
	}

	/**
	 * Returns false so key events keep their default handling.
	 */
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}

/*
 * Checks in the background whether the activity's channel exists, and on the main thread either
 * plays the given URL or offers a VIP purchase. The lookup uses the channel's vId. A found channel
 * with VIP type 1, or a VIP user, gets a single-source video detail opened in VideoPlayActivity.
 * Otherwise a purchase dialog is shown.
 */
package unnamed;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.EPGSingleChannelActivity;
import android.media.ViviTV.activity.VideoPlayActivity;
import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoPlayUrl;
import android.media.ViviTV.model.VideoSet;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.dialog.CommonDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

public class PlaybackAccessTask extends AsyncTask<Void, Void, LiveChannelInfo> {
	public final EPGSingleChannelActivity activity;
	public final String playUrl;

	public PlaybackAccessTask(EPGSingleChannelActivity activity, String playUrl) {
		this.activity = activity;
		this.playUrl = playUrl;
	}

	@Override
	public LiveChannelInfo doInBackground(Void... voids) {
		LiveChannelInfo channel = null;
		// Any lookup exception is printed and leaves the result null.
		try {
			channel = LiveDataHelper.getInstance(activity)
					.findChannelByVid(activity.channelInfo.getvId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

	@Override
	public void onPostExecute(LiveChannelInfo liveChannelInfo) {
		// A null channel (not found or failed lookup) does nothing at all.
		if (liveChannelInfo != null) {
			// VIP type 1 on the channel is enough on its own; otherwise the app-wide VIP flag
			// decides.
			boolean isPurchased = liveChannelInfo.getVipType() == 1 || MainApp.instance.isVip();
			if (isPurchased) {
				// Wrap the playback URL in a single-source detail entry and open the player.
				VideoDetailInfo detailInfo = new VideoDetailInfo();
				ArrayList<VideoSource> sources = new ArrayList<>();
				VideoSource source = new VideoSource();
				source.sourceName = "DirectPlay";
				ArrayList<VideoSet> sets = new ArrayList<>();
				VideoSet set = new VideoSet();
				ArrayList<VideoPlayUrl> playUrls = new ArrayList<>();
				VideoPlayUrl url = new VideoPlayUrl();
				url.setvType(0);
				url.setFileType(2);
				url.setPlayurl(playUrl);
				// The URL is added before its remaining setters run; the list holds the same
				// object, so those values still apply.
				playUrls.add(url);
				url.setSharp(SharpnessEnum.SD);
				url.setMirrorTaskInfo("");
				url.setMirrorUrl("");
				set.setVipType(1);
				set.setName = "";
				set.playUrls = playUrls;
				sets.add(set);
				source.sets = sets;
				sources.add(source);
				detailInfo.setPlaylist(sources);
				detailInfo.setHasPositivePlay(true);
				detailInfo.setTitle(activity.getResources().getString(2131821375));
				Intent intent = new Intent(activity, VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				// The player gets the detail under "media" and a play record built from it under
				// "playinfo".
				bundle.putSerializable("media", detailInfo);
				bundle.putSerializable("playinfo",
						new VodRecode(detailInfo.getId(), detailInfo.getTitle(), detailInfo.getBanben(), detailInfo.getImg(), 3, 0, 0, 0));
				// The bundle is nested under the single "VODEXTRA" extra, not placed in the
				// intent's top-level extras.
				intent.putExtra("VODEXTRA", bundle);
				activity.startActivity(intent);
			} else {
				// 重播未购买，提示购买
				CommonDialog purchaseVipDlg = CommonDialog.newInstance(activity, R.string.unlock_vip_content, 2131821418);
				// The listener is set before show so the dialog's buttons reach the activity.
				purchaseVipDlg.listener = new SettingDialogListener(activity);

				purchaseVipDlg.show(activity.getSupportFragmentManager(), "PurchaseVipDlgPlayback");
			}
		}
	}
}

/*
 * Detail-loading callback for VodPlayFragment: failure sends message 13 to the fragment's UI
 * handler; success stores the details, loads the video sets, creates a play record if none exists,
 * and starts playback.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.VideoDetailInfo;

public class VodPlayCallback implements VideoDetailListener {
    public final VodPlayFragment fragment;

    @Override
    public void onFailure(int code) {
        fragment.uiHandler.sendEmptyMessage(13);
    }

    @Override
    public void onSuccess(VideoDetailInfo detailInfo) {
        fragment.detailInfo = detailInfo;
        fragment.loadVideoSets();

        // An existing play record is left as is; buildPlayRecord runs only when details arrived
        // and no record exists.
        if (fragment.detailInfo != null && fragment.playRecord == null) {
            fragment.playRecord = fragment.buildPlayRecord();
        }

        fragment.startPlayback();
    }

    public VodPlayCallback(VodPlayFragment fragment) {
        this.fragment = fragment;
    }
}

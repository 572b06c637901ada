/*
 * Adapts the platform MediaDrm key status callback, available from API 23, to ExoPlayer's
 * ExoMediaDrm listener. Each platform KeyStatus is copied, in order, into an ExoMediaDrm.KeyStatus
 * with the same status code and key id. The whole list is then forwarded with the
 * FrameworkMediaDrm wrapper as the source instead of the raw MediaDrm.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** 创建一个包装者来接收更新 */
public final class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {

    /** 关联的DRM实例 */
    public final FrameworkMediaDrm drm;
    /** 关联的密钥状态监听器 */
    public final ExoMediaDrm.OnKeyStatusChangeListener listener;

    public DrmKeyStatusListener(FrameworkMediaDrm drm, ExoMediaDrm.OnKeyStatusChangeListener listener) {

        this.drm = drm;
        this.listener = listener;
    }

    @Override
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] session, List keyInfo, boolean hasNewUsableKey) {
        FrameworkMediaDrm wrapper = this.drm;
        ExoMediaDrm.OnKeyStatusChangeListener listener = this.listener;
        Objects.requireNonNull(wrapper);

        ArrayList<ExoMediaDrm.KeyStatus> keys = new ArrayList();
        Iterator iterator = ((List)keyInfo).iterator();

        while(iterator.hasNext()) {
            android.media.MediaDrm.KeyStatus keyStatus = (android.media.MediaDrm.KeyStatus)iterator.next();
            ExoMediaDrm.KeyStatus key = new ExoMediaDrm.KeyStatus(keyStatus.getStatusCode(), keyStatus.getKeyId());
            keys.add(key);
        }

        // An empty key list is forwarded as an empty list; the session bytes and the
        // new-usable-key flag pass through unchanged.
        listener.onKeyStatusChange(wrapper, session, keys, hasNewUsableKey);
    }
}

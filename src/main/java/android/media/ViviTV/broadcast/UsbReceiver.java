/*
 * Tracks storage mount paths from media broadcasts in a shared singleton and forwards each mount
 * or removal to the registered listeners. mountedPaths gives fast membership checks while
 * mountedPathList keeps mount order, and both are updated together.
 */
package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UsbReceiver extends BroadcastReceiver {
    public static UsbReceiver instance = new UsbReceiver();
    public HashSet<String> mountedPaths = new HashSet<String>();
    public List<String> mountedPathList = new ArrayList<String>();
    public List<MountListener> listeners = new ArrayList<MountListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            // With no data URI the path is empty: nothing is recorded, but listeners are still
            // told, with an empty string. A repeated mount of a path already known adds nothing to
            // either collection.
            String path = intent.getData() == null ? "" : intent.getData().getPath();
            if (!TextUtils.isEmpty(path)) {
                if (!mountedPaths.contains(path)) {
                    mountedPathList.add(path);
                    mountedPaths.add(path);
                }
            }

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onMediaMounted(null == path ? "" : path);
            }
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED) || intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {
            String path = intent.getData() == null ? "" : intent.getData().getPath();
            if (!TextUtils.isEmpty(path)) {
                mountedPaths.remove(path);
                mountedPathList.remove(path);
            }

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onMediaRemoved(null == path ? "" : path);
            }
        }

    }

    public interface MountListener {
        void onMediaMounted(String path);

        void onMediaRemoved(String path);
    }
}

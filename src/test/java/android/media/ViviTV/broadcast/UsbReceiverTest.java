package android.media.ViviTV.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UsbReceiverTest {

    private final List<String> events = new ArrayList<String>();

    private final UsbReceiver.MountListener listener = new UsbReceiver.MountListener() {
        @Override
        public void onMediaMounted(String path) {
            events.add("mounted " + path);
        }

        @Override
        public void onMediaRemoved(String path) {
            events.add("removed " + path);
        }
    };

    @After
    public void removeListener() {
        UsbReceiver.instance.listeners.remove(listener);
        UsbReceiver.instance.mountedPaths.clear();
        UsbReceiver.instance.mountedPathList.clear();
    }

    private void send(String action, String path) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(action, Uri.parse("file://" + path)));
        ShadowLooper.idleMainLooper();
    }

    /** The app registers the shared receiver at start, so a mounted USB disk reaches its listeners. */
    @Test
    public void mountedAndRemovedVolumesReachListenersThroughTheAppsRegistration() {
        UsbReceiver.instance.listeners.add(listener);

        send(Intent.ACTION_MEDIA_MOUNTED, "/storage/usb0");
        send(Intent.ACTION_MEDIA_MOUNTED, "/storage/usb0");
        assertEquals(1, UsbReceiver.instance.mountedPathList.size());

        send(Intent.ACTION_MEDIA_EJECT, "/storage/usb0");
        assertTrue(UsbReceiver.instance.mountedPathList.isEmpty());
        assertEquals("[mounted /storage/usb0, mounted /storage/usb0, removed /storage/usb0]", events.toString());
    }
}

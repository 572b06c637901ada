/*
 * Gives empty bodies for three PeerConnection.Observer callbacks, each taking the observer as its
 * first argument. Native code calls them when the connection state, the standardized ICE state or
 * the selected candidate pair changes, and each ignores the event.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.PeerConnection;

/** Default implementations for {@link PeerConnection.Observer}. */
public final class PeerConnectionObserverDefaults {
    @CalledByNative("Observer")
    public static void onConnectionChange(
            PeerConnection.Observer observer, PeerConnection.PeerConnectionState newState) {}

    @CalledByNative("Observer")
    public static void onStandardizedIceConnectionChange(
            PeerConnection.Observer observer, PeerConnection.IceConnectionState newState) {}

    @CalledByNative("Observer")
    public static void onSelectedCandidatePairChanged(
            PeerConnection.Observer observer, CandidatePairChangeEvent event) {}
}

package unnamed;

import android.media.ViviTV.Pre_launcher;
import android.os.AsyncTask;

/**
 * Reads the device identity (Ethernet MAC, CPU serial) in the background at start, so that the
 * requests and the activation record checks that use it find it ready.
 */
public class BootstrapTask extends AsyncTask<Void, Void, Void> {
    public final Pre_launcher launcher;

    public BootstrapTask(Pre_launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public Void doInBackground(Void... voids) {
        DeviceIdentity.getEthMacAddress();
        DeviceIdentity.getCpuSerial();
        return null;
    }
}

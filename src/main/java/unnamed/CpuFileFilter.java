package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core folders cpu0, cpu1, ... of /sys/devices/system/cpu/.
 */
public class CpuFileFilter implements FileFilter {
    public final DeviceInfoHelper helper;

    public CpuFileFilter(DeviceInfoHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean accept(File file) {
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}

/*
 * Lists the contents of a USB mass-storage device for the file browser and turns each libaums
 * UsbFile into a FileItemInfo. Each item's extra keeps its UsbFile, so passing that item back in
 * descends into it. A null dir initialises the device and reads the root of its first partition.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.model.FileItemInfo;
import android.util.Pair;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.partition.Partition;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表的的fragment
 */

public class FileBrowseFragmentUsb extends FileBrowseFragment {

    /**
     * 列出指定文件夹的文件， 如果 dir 为 null， 则列出根路径的文件
     */
    @Override
    public List<FileItemInfo> listFiles2(FileItemInfo dir) {
        // The device is taken from the extra of the inherited usbDevice item; an extra of any
        // other type ends the listing with null.
        UsbMassStorageDevice device = usbDevice.getExtra() instanceof UsbMassStorageDevice ? (UsbMassStorageDevice) usbDevice.getExtra() : null;

        if (device == null) return null;

        try {
            if (dir == null) {
                // Only the root request calls init, so listing a subfolder depends on an earlier
                // root listing.
                device.init();

                List<Partition> partitions = device.getPartitions();
                if (partitions == null || partitions.isEmpty()) return null;

                UsbFile root = partitions.get(0).getFileSystem().getRootDirectory();
                return toFileItems(root.listFiles()); // Get a list of all files with their properties.
            } else if (dir.getExtra() instanceof UsbFile) {
                UsbFile root = (UsbFile) dir.getExtra();
                return toFileItems(root.listFiles()); // Get a list of all files with their properties.
            }
        } catch (Exception e) {
            // Any failure during init or listing is reported as null, the same as having no
            // device.
            return null;
        }

        return null;
    }

    @Override
    public void openFile(FileItemInfo item) {
    }

    @Override
    public Pair<FileItemInfo, List<FileItemInfo>> getParentDirectory(FileItemInfo item) {
        return null;
    }

    public final List<FileItemInfo> toFileItems(UsbFile[] array) {
        // A null array gives an empty list, so a successful listing is never null. A null from
        // listFiles2 means no device, no partition, a dir without a UsbFile extra, or an error.
        if (array == null) return new ArrayList<>();

        ArrayList<FileItemInfo> outlets = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            FileItemInfo info = new FileItemInfo();
            UsbFile file = array[i];
            info.setExtra(file).setName(file.getName()).setDirectory(file.isDirectory());
            outlets.add(info);
        }
        return outlets;
    }
}

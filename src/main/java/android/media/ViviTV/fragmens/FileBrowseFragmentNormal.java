/*
 * Browses a device whose extra is a java.io.File root directory. Listing, parent lookup and the
 * root check each take the File held in a FileItemInfo's extra, and buildFileList turns a
 * directory's children into entries that mark which are directories. Opening a file acts only on
 * names ending in .apk, which go to AppUtils.installApk.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.model.FileItemInfo;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;

public class FileBrowseFragmentNormal extends FileBrowseFragment {

    @Override
    public List<FileItemInfo> listFiles2(FileItemInfo currentDirectory) {

        File file = null;
        // A device whose extra is not a File gives a null listing, which the base class shows as
        // the empty list.
        if (usbDevice.getExtra() instanceof File) {
            file = (File) usbDevice.getExtra();
        }
        if (file == null) return null;

        File currentF = null;
        if (currentDirectory != null && currentDirectory.getExtra() instanceof File) {
            currentF = (File) currentDirectory.getExtra();
        }
        // A null directory means the device root; a directory whose extra is not a File leaves
        // currentF null and yields the empty list.
        if (currentDirectory == null) currentF = file; // init .
        return buildFileList(currentF);
    }


    @Override
    public Pair<FileItemInfo, List<FileItemInfo>> getParentDirectory(FileItemInfo currentDirectory) {

        // No entry or no extra means there is no parent to return, so the result is null.
        if (currentDirectory == null || currentDirectory.getExtra() == null)
            return null;

        File file = (File) currentDirectory.getExtraModel();
        File parent = file.getParentFile();
        // At a filesystem root getParentFile is null, so the same directory comes back: for "/"
        // the target is "/" again.
        File target = parent == null ? file : parent;
        FileItemInfo targetItem = new FileItemInfo();
        targetItem.setName(target.getName())
                .setDirectory(true)
                .setExtra(target);
        return new Pair<>(targetItem, buildFileList(target));
    }

    /**
     * 构建入参文件的文件列表
     *
     * @param target 目标文件路径
     * @return 文件列表
     */
    public final List<FileItemInfo> buildFileList(File target) {

        // A null target gives the shared empty list; an unreadable one, where listFiles returns
        // null, gives a new empty list.
        if (target == null) return emptyList;

        List<FileItemInfo> list = new ArrayList<>();
        File[] childList = target.listFiles();
        if (childList == null) return list;
        // Entries keep the order listFiles returns, which java.io.File does not define.
        for (int i = 0; i < childList.length; i++) {
            File f = childList[i];

            FileItemInfo fileItemInfo = new FileItemInfo();
            fileItemInfo.setName(f.getName())
                    .setExtra(f)
                    .setDirectory(f.isDirectory());

            list.add(fileItemInfo);
        }
        return list;
    }


    @Override
    public boolean isAtRootDirectory() {

        if (currentDirectory == null || usbDevice == null)
            return true;

        File current = (File) currentDirectory.getExtraModel();
        File root = (File) usbDevice.getExtraModel();
        if (current == null || root == null) return true;

        // Compares absolute path strings, so a current directory of "/mnt/usb" under a root of
        // "/mnt/usb" counts as the root.
        return current.getAbsolutePath().equals(root.getAbsolutePath());
    }


    /**
     * 如果是 apk 文件，交给 AppUtils 处理
     *
     * @param target 目标文件
     */
    @Override
    public void openFile(FileItemInfo target) {

        File file = (File) target.getExtraModel();

        if (file == null) return;
        final String filePath = file.getAbsolutePath();
        // Lower-casing lets "BOOK.APK" match too; files with any other ending are ignored.
        final String flag = file.getName().toLowerCase(Locale.CHINA);
        if (flag.endsWith(".apk")) {
            AppUtils.installApk(getActivity(), filePath);
        }
    }
}

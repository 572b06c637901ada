/*
 * Copies archive-style attribute bytes onto a file already on disk. On Windows, flags in byte 0
 * become DOS read-only, hidden, system and archive. On macOS and Linux, nine bits from bytes 2 and
 * 3 become the POSIX permission set. The OS is picked from os.name at each call, other systems get
 * nothing, and IOExceptions while setting are swallowed.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import net.lingala.zip4j.util.BitUtils;

public class FilePermissions {

    /**
     * Apply bitmasked file attributes to a file (a path)
     */
    public static void applyFileAttributes(Path file, byte[] fileAttributes) {
        // Null or empty arrays leave the file untouched; the POSIX branch reads indexes 2 and 3,
        // so it needs at least four bytes.
        if (fileAttributes != null && fileAttributes.length != 0) {
            if (System.getProperty("os.name").toLowerCase().contains("win")) {//windows
                if (fileAttributes[0] != 0) {
                    DosFileAttributeView dosView = Files.getFileAttributeView(file, DosFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                    try {
                        // Bits 0, 1, 2 and 5 map to read-only, hidden, system and archive, so byte
                        // 0 = 0x21 sets read-only and archive and clears the other two; a zero
                        // byte 0 changes nothing.
                        dosView.setReadOnly(BitUtils.isBitSet(fileAttributes[0], 0));
                        dosView.setHidden(BitUtils.isBitSet(fileAttributes[0], 1));
                        dosView.setSystem(BitUtils.isBitSet(fileAttributes[0], 2));
                        dosView.setArchive(BitUtils.isBitSet(fileAttributes[0], 5));
                    } catch (IOException ignored) {
                    }
                }
            } else if ((System.getProperty("os.name").toLowerCase().contains("mac") ||
                    System.getProperty("os.name").toLowerCase().contains("nux")) && (fileAttributes[2] != 0 || fileAttributes[3] != 0)) {//linux
                try {
                    HashSet<PosixFilePermission> result = new HashSet<>();
                    // The nine bits run from byte 3 bit 0 through byte 2 bits 7 down to 0, in the
                    // order owner, group, others, each read, write, execute. For example, byte 3
                    // bit 0 set with byte 2 = 0xED gives rwxr-xr-x.
                    addPermissionIfBit(fileAttributes[3], 0, result, PosixFilePermission.OWNER_READ);
                    addPermissionIfBit(fileAttributes[2], 7, result, PosixFilePermission.OWNER_WRITE);
                    addPermissionIfBit(fileAttributes[2], 6, result, PosixFilePermission.OWNER_EXECUTE);
                    addPermissionIfBit(fileAttributes[2], 5, result, PosixFilePermission.GROUP_READ);
                    addPermissionIfBit(fileAttributes[2], 4, result, PosixFilePermission.GROUP_WRITE);
                    addPermissionIfBit(fileAttributes[2], 3, result, PosixFilePermission.GROUP_EXECUTE);
                    addPermissionIfBit(fileAttributes[2], 2, result, PosixFilePermission.OTHERS_READ);
                    addPermissionIfBit(fileAttributes[2], 1, result, PosixFilePermission.OTHERS_WRITE);
                    addPermissionIfBit(fileAttributes[2], 0, result, PosixFilePermission.OTHERS_EXECUTE);
                    // The set replaces every existing permission, so a clear bit removes that
                    // permission.
                    Files.setPosixFilePermissions(file, result);
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void addPermissionIfBit(byte bit, int bitPosition, Set<PosixFilePermission> resultSet, PosixFilePermission permissionIfBitIsTrue) {
        if (BitUtils.isBitSet(bit, bitPosition)) {
            resultSet.add(permissionIfBitIsTrue);
        }

    }
}

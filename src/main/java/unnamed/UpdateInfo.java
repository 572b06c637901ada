package unnamed;

/**
 * The newer version the update call offers (see UpdateChecker): its package's MD5 (hex, trimmed),
 * download URL, release notes, whether the update is forced (1) and its version code.
 */
public class UpdateInfo {
    public String md5;
    public String apkUrl;
    public String instruction;
    public int forceUpdate;
    public int verCode;
}

package android.media.ViviTV.model;

/**
 * One entry of the file browser. extra holds the object behind it (a java.io.File or a libaums
 * UsbFile), which the browser uses to list or open it. The setters return this so they chain.
 */
public class FileItemInfo {

    private String name;

    private boolean directory;

    private Object extra;

    public String getName() {
        return name;
    }

    public FileItemInfo setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isDirectory() {
        return directory;
    }

    public FileItemInfo setDirectory(boolean directory) {
        this.directory = directory;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * The same object as getExtra, typed by the caller; a wrong type throws ClassCastException at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtraModel() {
        return (T) extra;
    }

    public FileItemInfo setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

}

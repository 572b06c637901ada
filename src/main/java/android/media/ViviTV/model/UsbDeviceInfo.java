package android.media.ViviTV.model;

/**
 * A storage device offered for browsing. extra holds its root (a java.io.File for a mounted
 * volume, or a libaums UsbMassStorageDevice). The setters return this so they chain.
 */
public class UsbDeviceInfo {

    private String name;

    private Object extra;

    public String getName() {
        return name;
    }

    public UsbDeviceInfo setName(String name) {
        this.name = name;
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

    public UsbDeviceInfo setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

}

package android.media.ViviTV.model;

/**
 * An area that a user registers in: the shown name and the code sent as AreaID.
 */
public class AreaInfo {

    private String name;

    private String code;

    public AreaInfo(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

}

package android.media.ViviTV.model;

/**
 * An e-book category of GetEbookType. Gson fills typeId and typeName from keys of the same names.
 */
public class EbookTypeInfo {

    private String typeId;

    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}

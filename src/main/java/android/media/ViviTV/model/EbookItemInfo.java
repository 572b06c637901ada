package android.media.ViviTV.model;

/**
 * An e-book of GetEbookList. Gson fills the BaseFileInfo fields (fileId, title, downloadUrl) and
 * pic, the cover image URL, from keys of the same names.
 */
public class EbookItemInfo extends BaseFileInfo {

    private String pic;

    public String getPic() {
        return pic;
    }

}

package unnamed;

import java.io.Serializable;

/**
 * A stored material of an ad-play program (table AD_MATERIAL_INFO, column PROGRAM_ID): a picture
 * or a video at url, a picture shown for duration seconds. type is set to 0 by MaterialList.
 */
public class AdMaterialInfo extends BaseConfig implements Serializable {

    public long programId;

    public String name;

    public String url;

    public int duration;

    public int type;

}

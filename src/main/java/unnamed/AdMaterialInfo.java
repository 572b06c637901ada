package unnamed;

/**
 * A stored material (one image or video) of an ad-play program (table AD_MATERIAL_INFO, column
 * PROGRAM_ID).
 */
public class AdMaterialInfo extends BaseConfig {

    private long programId;

}

package unnamed;

import java.util.List;

/**
 * A stored program of an ad-play schedule (table AD_PROGRAM_INFO, column SCHEDULE_ID). Its
 * materials are attached after loading from their own table.
 */
public class AdProgramInfo extends BaseConfig {

    private long scheduleId;

    private List<AdMaterialInfo> materials;

    public void setMaterials(List<AdMaterialInfo> materials) {
        this.materials = materials;
    }

}

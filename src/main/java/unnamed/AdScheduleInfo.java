package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored ad-play schedule (table AD_SCHEDULE_INFO), as Schedule/getPlaySchedule gives it. It
 * applies from startDate to endDate, both "yyyy-MM-dd HH:mm:ss" so that they compare as text.
 * programList and playJsonInfo are stored in their own tables and attached after loading.
 */
public class AdScheduleInfo extends BaseConfig {

    public String name;

    public String startDate;

    public String endDate;

    public List<AdProgramInfo> programList;

    public AdPlayJsonInfo playJsonInfo;

    public void setProgramList(List<AdProgramInfo> programList) {
        this.programList = programList;
    }

    /**
     * The materials of all programs, in program order: what the player plays in turn.
     */
    public List<AdMaterialInfo> getMaterials() {
        List<AdMaterialInfo> materials = new ArrayList<>();
        if (programList != null) {
            for (AdProgramInfo program : programList) {
                if (program.materials != null) {
                    materials.addAll(program.materials);
                }
            }
        }
        return materials;
    }
}

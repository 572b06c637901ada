package unnamed;

import java.util.List;

/**
 * A stored ad-play schedule (table AD_SCHEDULE_INFO). It applies from startDate to endDate, both
 * "yyyy-MM-dd HH:mm:ss" so that they compare as text. programList and playJsonInfo are attached
 * after loading from their own tables.
 */
public class AdScheduleInfo extends BaseConfig {

    private String startDate;

    private String endDate;

    public List<AdProgramInfo> programList;

    public AdPlayJsonInfo playJsonInfo;

    public void setProgramList(List<AdProgramInfo> programList) {
        this.programList = programList;
    }

}

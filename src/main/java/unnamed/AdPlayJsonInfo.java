package unnamed;

import java.util.List;

/**
 * The stored play settings of an ad-play schedule (table AD_PLAY_JSON_INFO, column SCHEDULE_ID).
 * playTimeList is attached after loading from its own table.
 */
public class AdPlayJsonInfo extends BaseConfig {

    private long scheduleId;

    public List<AdPlayTimeInfo> playTimeList;

}

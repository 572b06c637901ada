package unnamed;

import java.util.List;

/**
 * The stored play settings of an ad-play schedule (table AD_PLAY_JSON_INFO, column SCHEDULE_ID).
 * playTimeList is stored in its own table and attached after loading.
 */
public class AdPlayJsonInfo extends BaseConfig {

    public long scheduleId;

    public List<AdPlayTimeInfo> playTimeList;

}

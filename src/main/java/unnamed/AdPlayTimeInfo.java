package unnamed;

/**
 * A stored play time of an ad-play schedule (table AD_PLAY_TIME_INFO, column SCHEDULE_ID).
 */
public class AdPlayTimeInfo extends BaseConfig {

    private long scheduleId;

}

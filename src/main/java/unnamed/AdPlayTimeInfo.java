package unnamed;

/**
 * A stored daily play time of an ad-play schedule (table AD_PLAY_TIME_INFO, column SCHEDULE_ID):
 * from startTime to endTime, both "HH:mm:ss".
 */
public class AdPlayTimeInfo extends BaseConfig {

    public long scheduleId;

    public String startTime;

    public String endTime;

}

package unnamed;

/**
 * A stored program of an ad-play schedule (table AD_PROGRAM_INFO, column SCHEDULE_ID). Its
 * materials ("Materials" in the answer) are stored in their own table and attached after loading.
 */
public class AdProgramInfo extends MaterialList {

    public long scheduleId;

    public String name;

}

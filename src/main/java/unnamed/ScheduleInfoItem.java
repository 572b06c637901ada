package unnamed;

/**
 * One stored item of a signage schedule's play settings.
 */
public class ScheduleInfoItem extends BaseConfig {
}

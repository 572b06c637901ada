package unnamed;

import java.util.List;

/**
 * The stored play settings of a signage schedule, made of items.
 */
public class ScheduleInfoEntity extends BaseConfig {

    public List<ScheduleInfoItem> items;

}

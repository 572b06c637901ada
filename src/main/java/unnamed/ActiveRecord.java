package unnamed;

/**
 * Second name under which LivePlayer and ScheduleSyncTask reach BaseConfig's static record calls
 * (find, count, deleteAll, findAll); it adds nothing.
 */
public class ActiveRecord extends BaseConfig {
}

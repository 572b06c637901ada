package unnamed;

/**
 * Second name under which Pre_launcher and AppHelper reach BaseConfig's static record calls
 * (findAll, count, findWithQuery); it adds nothing.
 */
public class DbRecord extends BaseConfig {
}

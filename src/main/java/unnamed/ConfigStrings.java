/*
 * Adds six public String fields, each starting null, to BaseConfig.
 */
package unnamed;

public class ConfigStrings extends BaseConfig {
    public String name;
    public String title;
    public String description;
    public String imageUrl;
    public String url;
    public String extra;
}

/*
 * BaseConfig subtype that adds only the Serializable marker and no members of its own.
 */
package unnamed;

import java.io.Serializable;

public class SerializableConfig extends BaseConfig implements Serializable {
}

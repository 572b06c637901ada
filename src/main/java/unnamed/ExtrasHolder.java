package unnamed;

import java.util.HashMap;

/**
 * A home cell that hands extras (such as its current position) to the route it opens.
 */
public interface ExtrasHolder {
    HashMap<String, Object> getExtras();
}

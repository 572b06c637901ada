/*
 * Holds one shared atomic counter that starts at 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    // 自增计数器，从1开始
    public static final AtomicInteger nextId = new AtomicInteger(1);
}

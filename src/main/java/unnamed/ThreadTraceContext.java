/*
 * Holds a ThreadOwner with an atomic counter starting at zero, plus two static per-thread slots,
 * one for a value and one for a string-keyed map.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadTraceContext {
    public static final ThreadLocal<Object> currentValue;
    public static final ThreadLocal<Map<String, Object>> currentContext;
    public ThreadOwner owner;
    public AtomicInteger refCount;

    public ThreadTraceContext(ThreadOwner threadOwner) {
        this.owner = threadOwner;
        this.refCount = new AtomicInteger();
    }

    static {
        // Each thread sees its own value in these slots, initially null.
        currentValue = new ThreadLocal<>();
        currentContext = new ThreadLocal<>();
    }
}

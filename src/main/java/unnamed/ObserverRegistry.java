package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ObserverRegistry {
    public boolean enabled;
    // Held weakly so that registration alone does not keep an observer alive
    public final Set<Observer> weakObservers = Collections.newSetFromMap(new WeakHashMap<>());
    public final List<Observer> observers = new ArrayList<>();
}

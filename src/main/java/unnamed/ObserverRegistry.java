package unnamed;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ObserverRegistry {
    public boolean enabled;
    // Held weakly so that registration alone does not keep an observer alive
    public final Set<Request> weakObservers = Collections.newSetFromMap(new WeakHashMap<>());
    public final List<Request> observers = new ArrayList<>();
}

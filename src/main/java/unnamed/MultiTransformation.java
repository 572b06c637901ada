/*
 * Chains transformations, feeding each one's output into the next and returning the last result.
 * Intermediate results are recycled once they are replaced, but the caller's input never is. getId
 * joins the members' ids in order and caches the result.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/** Applies a series of Transformations to a resource in order. */
public class MultiTransformation<T> implements Transformation<T> {
    public final Collection<? extends Transformation<T>> transformations;
    public String cachedId;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty chain is rejected, so transform always runs at least one transformation.
        if (transformations.length < 1) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        Iterator<? extends Transformation<T>> iterator = transformations.iterator();
        Resource<T> previous = resource;

        while (iterator.hasNext()) {
            Resource<T> transformed = iterator.next().transform(previous, outWidth, outHeight);
            // With input R, t1 giving A and t2 giving B: at t1 previous is R, so it is kept; at
            // t2, A equals neither R nor B, so A is recycled and B is returned.
            if (previous != null
                    && !previous.equals(resource)
                    && !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;
        }

        return previous;
    }

    @Override
    public String getId() {
        // The id is built on first call only; ids "a" then "b" give "ab", so order changes the
        // key.
        if (cachedId == null) {
            StringBuilder result = new StringBuilder();
            for (Transformation<T> transformation : transformations) {
                result.append(transformation.getId());
            }
            cachedId = result.toString();
        }
        return cachedId;
    }
}

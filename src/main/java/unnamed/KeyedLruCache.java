package unnamed;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A cache of values keyed by a model together with a width and a height.
 * Evicted keys are returned to a shared pool for reuse.
 *
 * @param <A> The type of the model that is part of the key.
 * @param <B> The type of the values being placed into the cache.
 */
public class KeyedLruCache<A, B> {
    public final LruCache<Key<A>, B> cache;

    public KeyedLruCache(int cacheSize) {
        cache = new LruCache<Key<A>, B>(cacheSize) {
            @Override
            public void onItemEvicted(Key<A> key, B item) {
                // Evicted keys go back to the pool and are changed by obtain, so nothing may keep
                // using a key after its eviction.
                Key.POOL.offer(key);
            }
        };
    }

    public static final class Key<A> {
        /**
         * A single static ArrayDeque shared by all caches; ArrayDeque is not thread-safe, so pool
         * use needs one thread or outside locking.
         */
        public static final Queue<Key<?>> POOL;

        static {
            POOL = new ArrayDeque<>(0);
        }

        public int height;
        public int width;
        public A value;

        /**
         * Reuses a pooled key when one exists; the unchecked cast holds because every field is
         * overwritten.
         */
        public static <A> Key<A> obtain(A value, int width, int height) {
            Key<?> key = POOL.poll();
            //<A>取值是不安全的
            Key<A> result = key == null ? new Key<A>() : (Key<A>) key;
            result.value = value;
            result.width = width;
            result.height = height;
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key<?> key = (Key<?>) o;
            // value must be non-null; both equals and hashCode dereference it.
            return width == key.width && height == key.height && value.equals(key.value);
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 give 31 * 2 + 3 = 65, then 31 * 65 + value.hashCode().
            int result = 31 * height + width;
            return 31 * result + value.hashCode();
        }
    }
}

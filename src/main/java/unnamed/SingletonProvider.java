/*
 * Hands out the shared HttpManager.instance, creating it from the application context when the
 * field is still null.
 */
package unnamed;

import android.content.Context;

public final class SingletonProvider {

    /** context持有者 */
    public final ContextProvider contextHolder;
    /** 共享设置 */
    public final SharedSettings settings;

    public SingletonProvider(ContextProvider contextHolder, SharedSettings settings) {
        this.contextHolder = contextHolder;
        this.settings = settings;
    }

    /** 双重检查加锁，懒加载单例 */
    public final NetworkClient getManager() {
        // The application context is used, so the shared manager does not hold the caller's own
        // context.
        Context context = contextHolder.context.getApplicationContext();
        HttpManager manager = HttpManager.instance;
        if (manager == null) {
            // The field is read again under the class lock so that two threads that both saw null
            // create only one manager.
            synchronized (HttpManager.class) {
                manager = HttpManager.instance;
                if (manager == null) {
                    manager = new HttpManager(context);
                    HttpManager.instance = manager;
                }
            }
        }

        return manager;
    }

}

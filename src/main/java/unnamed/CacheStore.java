package unnamed;

/* 缓存数据 */
public interface CacheStore {

    /** 获得由key指向的缓存数据 */
    CacheEntry get(String key);
    /** 添加缓存 */
    void put(String key, CacheEntry cacheData);
    /** 释放缓存 */
    void release();

}

/*
 * Process-wide map, created lazily, for handing objects between components. put stores a value,
 * and take removes it as it reads it, so each stored value can be fetched only once.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class GlobalDataStore {
   public static GlobalDataStore instance;
   public HashMap<String, Object> store = new HashMap<>();

   public static GlobalDataStore getInstance() {
      // The instance is created on the first call and reused afterwards.
      if (instance == null) {
         instance = new GlobalDataStore();
      }

      return instance;
   }

   public Object take(String key) {
      Object value;
      // A null or empty key, or a key not present, gives null and leaves the map unchanged.
      if (!TextUtils.isEmpty(key) && this.store.containsKey(key)) {
         value = this.store.get(key);
         this.store.remove(key);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * The cast is unchecked because of erasure, so a wrong type fails at the caller's assignment,
    * not in this catch.
    */
   public <T> T takeAs(String key) {
      Object value;
      try {
         Object taken = this.take(key);
         value = taken;
      } catch (Exception e) {
         value = null;
      }

      return (T)value;
   }

   public void put(String key, Object value) {
      // Null values are dropped, so any earlier value under the key stays in place.
      if (value != null) {
         this.store.put(key, value);
      }
   }
}

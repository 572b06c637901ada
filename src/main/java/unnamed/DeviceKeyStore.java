/*
 * Supplies one random key per app install: held in a static cache, loaded from SharedPreferences
 * on first use, and otherwise created from a digest of a random UUID and saved back. The whole
 * lookup holds the class lock, so concurrent first calls create one key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceKeyStore
{
  public static String cachedKey = "";

  public static String getOrCreateRandomKey(Context paramContext)
  {
    synchronized (DeviceKeyStore.class)
    {
      if (DisplayUtil.isEmpty(cachedKey))
      {
        SharedPreferences localSharedPreferences = paramContext
            .getSharedPreferences("alipay_vkey_random", 0);
        cachedKey = localSharedPreferences.getString("random", "");
        if (DisplayUtil.isEmpty(cachedKey))
        {
          cachedKey = DisplayUtil.digest(UUID.randomUUID().toString());
          // If the digest returns null, nothing is stored and the caller gets null.
          if (cachedKey != null)
          {
            SharedPreferences.Editor editor = paramContext.getSharedPreferences(
                "alipay_vkey_random", 0).edit();
            if (editor != null)
            {
              editor.putString("random", cachedKey);
              editor.commit();
            }
          }
        }
      }

      String key = cachedKey;
      return key;
    }
  }
}

/*
 * Supplies the active GlobalConfig: overrideConfig when one is set, otherwise a shared default
 * built at class load.
 */
package unnamed;

import android.media.ViviTV.model.GlobalConfig;

public class GlobalConfigHolder {

    public static final GlobalConfig defaultConfig = new GlobalConfig();

    public static GlobalConfig overrideConfig = null;

    public static GlobalConfig getConfig(){
        if(overrideConfig != null){
            return overrideConfig;
        }
        return defaultConfig;
    }

}

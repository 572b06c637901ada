/*
 * Config request whose parameters are built from the "sdkConfig" and "obtain" pair, reporting
 * version "5.0.0".
 */
package unnamed;

import org.json.JSONObject;

public final class SdkConfigProvider extends BaseConfig2 {
    @Override
    public final JSONObject buildParams() {
        return BaseConfig2.createParams("sdkConfig", "obtain");
    }

    @Override
    public final String getVersion() {
        return "5.0.0";
    }
}

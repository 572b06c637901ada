/*
 * Stand-in for the WeChat Open SDK's message to the WeChat app (a payment service, not rebuilt):
 * the screen to start and its extras (DisplayUtil.sendToApp).
 */
package unnamed;

import android.os.Bundle;

public class SendRequest {
    public Bundle bundle;
    public String targetPackage;
    public String targetClassName;
}

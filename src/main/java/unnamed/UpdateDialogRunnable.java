/*
 * Opens the custom update dialog activity from the update service. It passes whether the update is
 * forced and the locale language and country taken from the service's params.
 */
package unnamed;

import android.content.Intent;

import cn.tordarel.updatelib.activitys.CustomUpdateDialogActivity;
import cn.tordarel.updatelib.services.UpdateService;

public class UpdateDialogRunnable implements Runnable {
    public final UpdateService service;

    public UpdateDialogRunnable(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Missing params and missing keys both end up as "", so the locale extras are never null.
        String lang = "";
        String language = (this.service.params == null ?
            lang :
            this.service.params.get("locale_language"));
        String country = (this.service.params == null ?
            lang :
            this.service.params.get("locale_country"));
        Intent intent = new Intent();
        intent.setClass(this.service.getApplicationContext(), CustomUpdateDialogActivity.class);
        // Only a forceUpdate value of 1 marks the update as forced; any other value does not.
        boolean isForce = (this.service.updateInfo.forceUpdate == 1 ? true : false);
        intent.putExtra("isForce", isForce);
        language = (language == null ? lang : language);
        intent.putExtra("l_language", language);
        country = (country == null ? lang : country);
        intent.putExtra("l_country", country);
        intent.addFlags(268435456);
        this.service.startActivity(intent);
    }
}

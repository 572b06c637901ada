/*
 * When run, notifies UpdateService of state 0 for the owner of the held update callback.
 */
package unnamed;

import cn.tordarel.updatelib.services.UpdateService;

public class UpdateRunnable implements Runnable {

    public final UpdateService.UpdateCallback service;

    public UpdateRunnable(UpdateService.UpdateCallback service) {
        this.service = service;
    }

    @Override
    public void run() {
        UpdateService.notifyState(service.owner, 0);
    }
}

package unnamed;

import android.app.Service;

/**
 * Keeps a reference to a running service so that activities and tasks can reach it:
 * AdsHttpService puts itself into its static holder when it is created.
 */
public class ServiceHolder {

    /**
     * Null until the service is created.
     */
    public Service service;

}

package unnamed;

import android.media.ViviTV.service.AdsHttpService;

import java.util.TimerTask;

import cn.tordarel.adsplayer.services.TimerService;

/**
 * TimerService's half-hourly task: has AdsHttpService report the device state (schedule, network
 * speed, CPU, memory, storage and video cache) to the server.
 */
public class HalfHourScheduleTask extends TimerTask {

    public final TimerService service;

    public HalfHourScheduleTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AdsHttpService.startWithAction(service, AdsHttpService.ACTION_REPORT_DEVICE_INFO);
    }
}

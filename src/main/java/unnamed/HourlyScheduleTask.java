package unnamed;

import android.media.ViviTV.service.AdsHttpService;

import java.util.TimerTask;

import cn.tordarel.adsplayer.services.TimerService;

/**
 * TimerService's hourly task: has AdsHttpService fetch the play schedules again; the activity
 * picks them up from the ACTION_SCHEDULE_UPDATE_SUCCEED broadcast.
 */
public class HourlyScheduleTask extends TimerTask {

    public final TimerService service;

    public HourlyScheduleTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AdsHttpService.startWithAction(service, AdsHttpService.ACTION_UPDATE_PLAY_SCHEDULE);
    }
}

/*
 * Runs two repeating jobs on one java.util.Timer, one every half hour and one every hour, and each
 * first runs as soon as it is scheduled. onCreate starts them, onStartCommand restarts them when
 * the intent carries a reInitByConfig extra, and onDestroy cancels them. startTimers does nothing
 * while the timer is non-null, so each restart path clears the field first.
 */
package cn.tordarel.adsplayer.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Timer;

import unnamed.HalfHourScheduleTask;
import unnamed.HourlyScheduleTask;
import unnamed.ServiceHolder;

/**
 * 定时服务类
 */
public class TimerService extends Service {

    public Timer timer;
    public ServiceHolder serviceHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        startTimers();
        serviceHolder = new ServiceHolder();
    }

    public final void startTimers() {
        if (null != timer) {
            return;
        }
        timer = new Timer();

        //半小时轮询
        HalfHourScheduleTask halfHourScheduleTask = new HalfHourScheduleTask(this);
        // 1800000 ms is 30 minutes. schedule with a start Date and a period uses fixed-delay
        // timing, so a late run pushes the later runs back.
        timer.schedule(halfHourScheduleTask, new Date(), 1800000L);

        //每小时轮询
        HourlyScheduleTask hourlyScheduleTask = new HourlyScheduleTask(this);
        timer.schedule(hourlyScheduleTask, new Date(), 3600000L);
    }

    @Override
    public void onDestroy() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null == intent || null == intent.getExtras()) {
            return Service.START_STICKY_COMPATIBILITY;
        }
        Bundle bundle = intent.getExtras();
        if (null != bundle && bundle.containsKey("reInitByConfig")) {
            if(null != timer){
                timer.cancel();
                // A cancelled Timer accepts no new tasks, so the field is nulled to let
                // startTimers build a fresh one and run both tasks again at once.
                timer = null;
            }
            startTimers();
        }
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

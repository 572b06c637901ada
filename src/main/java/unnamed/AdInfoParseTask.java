/*
 * Turns one MQTT message into a PriorityAdInfo and queues it on the home screen's ad host. The
 * payload is parsed as JSON into the bean. Its Content, ServerTime and EndTime fields supply the
 * content and a duration in seconds. The ad is added to the host's priority queue unless an equal
 * one is already there, and the host is told to show the next ad when none is showing.
 */
package unnamed;

import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.ad.model.PriorityAdInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

/* 将新收到的广告消息添加到[等待队列] */
public final class AdInfoParseTask implements Runnable {

    /** 持有的消息监听器 */
    public final MqttClientManager.MessageListener listener;
    /** 接收到的消息 */
    public final MqttMessage message;

    public AdInfoParseTask(MqttClientManager.MessageListener listener, MqttMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        MqttClientManager.MessageListener listener = this.listener;
        MqttMessage message = this.message;
        final byte[] msgBytes = message.getPayload();
        MqttClientManager.ConnectionCallback cb = listener.owner.connectionCallback;
        String content = new String(msgBytes);

        // The manager's connection callback must be the HomeActivity; this cast and the null check
        // sit outside the try, so a different type or null throws out of run.
        HomeActivity activity = (HomeActivity) cb;
        Objects.requireNonNull(activity);

        try {
            JSONObject json = JsonUtils.parseObject(content);
            PriorityAdInfo adInfo = (PriorityAdInfo) TypeUtils.castToJavaBean(json, PriorityAdInfo.class, ParserConfig.global);
            adInfo.setContent(json.getString("Content"));
            String startTime = json.getString("ServerTime");
            String endTime = json.getString("EndTime");
            Date startDate;
            Date endDate;
            long startTimeStamp = 0L;
            long endTimeStamp = 0L;
            long duration = 0L;

            String patten = "yyyy-MM-dd HH:mm:ss";
            DateFormat dateFormat = new SimpleDateFormat(patten);
            // Both times must parse; if either one fails the exception is only printed and
            // duration stays 0, so the ad is still queued with a zero duration.
            try {
                startDate = dateFormat.parse(startTime);
                startTimeStamp = startDate.getTime();
                endDate = dateFormat.parse(endTime);
                endTimeStamp = endDate.getTime();
                duration = endTimeStamp - startTimeStamp;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Milliseconds become whole seconds by truncation: an EndTime 90,500 ms after
            // ServerTime gives 90.
            adInfo.setDuration((int) (duration / 1000));
            PlayerHost host = activity.adHost;
            // Duplicates are judged by PriorityAdInfo equality; a repeated message is ignored and
            // does not trigger a display.
            if(!host.adQueue.contains(adInfo)) {
                ((PriorityBlockingQueue) host.adQueue).add(adInfo);

                if(host.currentAd == null) {
                    host.showNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

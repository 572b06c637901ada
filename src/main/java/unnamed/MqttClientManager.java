/*
 * Keeps one MQTT connection for a client id and subscribes it to one topic. The constructor builds
 * the client, registers this object as its callback and starts an asynchronous connect with this
 * object as action listener. onSuccess then sets up the offline buffer and subscribes, and
 * connectComplete subscribes again after automatic reconnects. Messages on the topic go to
 * MessageListener, which posts them to the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClientManager implements MqttCallbackExtended, IMqttActionListener {
	public Handler handler;
	public Context context;
	public String clientId;
	public String topic;
	public MqttAndroidClient client;

	/**
	 * Credentials are read from ConfigStore2 and held encrypted with AesCipher; the constructor
	 * decrypts them when it builds the connect options.
	 */
	public static String username = AesCipher.encrypt(ConfigStore2.getString("MQTT_USR", "MQTT_USER_PLACEHOLDER"));
	public static String password = AesCipher.encrypt(ConfigStore2.getString("MQTT_PWD", "MQTT_PASSWORD_PLACEHOLDER"));

	public ConnectionCallback connectionCallback;

	public MqttClientManager(Context context, String clientId, String topic) {
		this.context = context;
		this.clientId = clientId;
		this.topic = topic;
		// Bound to the main looper, so work posted by MessageListener runs on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		client = new MqttAndroidClient(this.context, ConfigStore2.getString("MQTT_URL"), this.clientId);
		client.setCallback(this);
		MqttConnectOptions connectOptions = new MqttConnectOptions();
		String usr = AesCipher.decrypt(username);
		// A blank user name stops construction with IllegalArgumentException before any connect is
		// attempted, though the client and its callback already exist.
		if (usr.trim().equals("")) {
			throw new IllegalArgumentException();
		} else {
			connectOptions.setUserName(usr);
		}
		connectOptions.setPassword(AesCipher.decrypt(password).toCharArray());
		// Automatic reconnect with a non-clean session asks the broker to keep the session state
		// across drops; 10 s connect timeout, 20 s keep-alive.
		connectOptions.setAutomaticReconnect(true);
		connectOptions.setCleanSession(false);
		connectOptions.setConnectionTimeout(10);
		connectOptions.setKeepAliveInterval(20);
		try {
			// The connect is asynchronous and ends in this object's onSuccess or onFailure; an
			// exception thrown at once is only printed.
			client.connect(connectOptions, null, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subscribes again when the connection was re-established.
	 */
	@Override
	public void connectComplete(boolean reconnectedIsTrueIfReconnect, String serverURI) {
		// Only reconnects resubscribe here, because the first connection subscribes from
		// onSuccess.
		if (reconnectedIsTrueIfReconnect) {
			subscribe();
		}

	}

	@Override
	public void connectionLost(Throwable cause) {

	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken publishedToken) {

	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
	}

	@Override
	public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

	}

	/**
	 * Sets up the offline message buffer and subscribes once connected.
	 *
	 * @param asyncActionToken IMqttToken
	 */
	@Override
	public void onSuccess(IMqttToken asyncActionToken) {
		DisconnectedBufferOptions options = new DisconnectedBufferOptions();
		// Up to 100 messages published while disconnected are kept, in memory only.
		options.setBufferSize(100);
		options.setPersistBuffer(false);
		client.setBufferOpts(options);
		subscribe();
	}

	public final void subscribe() {
		try {
			// QoS 2 requests exactly-once delivery. The first subscription carries an action
			// listener that ignores its outcome; the second registers MessageListener to receive
			// the topic's messages.
			client.subscribe(topic, 2, null, new IMqttActionListener() {
				@Override
				public void onSuccess(IMqttToken asyncActionToken) {
				}

				@Override
				public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

				}
			});
			client.subscribe(topic, 2, new MessageListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface ConnectionCallback {
	}

	/**
	 * Hands each message of the topic to an AdInfoParseTask on the main thread.
	 */
	public static class MessageListener implements IMqttMessageListener {
		public final MqttClientManager owner;

		public MessageListener(MqttClientManager owner) {
			this.owner = owner;
		}

		@Override
		public void messageArrived(String topic, MqttMessage message) {
			try {
				// A failure to post is only logged.
				owner.handler.post(new AdInfoParseTask(this, message));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

/*
 * Wraps one Paho MQTT client for a terminal. The constructor picks the broker, topics and group
 * from run mode, app type and clock skew. It then connects, subscribes to the user's notice topic
 * and reports each step as a MONITOR message. Every report and outgoing message goes through
 * sendMqttMessageToServer, which maps a message_type to a service topic under platformTopic. The
 * connect options object is static, so all instances share it and each configureOptions call
 * overwrites it.
 */
package cn.belrafen.terminal.net;

import cn.belrafen.terminal.RunMode;
import cn.belrafen.terminal.Version;
import cn.belrafen.terminal.basic.MqttMessageFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTT {
  private static final int keepAliveInterval = 10;
  private static final boolean automaticReconnect = true;
  private static final int connectionTimeout = 5;
  private static final boolean cleanSession = true;
  private static final int timeToWait = 5000;
  /**
   * Shared by every instance, so the most recent configureOptions call decides what the next
   * connect uses.
   */
  private static MqttConnectOptions connectOptions = new MqttConnectOptions();  //连接参数对象
  private String terminalId;//用户设备号
  private String clientId;//客户端Id，群组id@@@[userid]deviceid
  private String brokerUrl; //mqtt服务端链接地址
  private String topic;//主题
  private String platformTopic;
  private String groupId;//group.id
  private String instanceId; //实例id，
  private String userId; //userId,用来标识用户
  private String monitorKey;
  private MqttClient mqttClient = null; //java Client
  private String terminalName;

  /**
   * Returns early when appType is not APH, APD or TV, creating no client. In that case topic,
   * groupId and mqttClient stay null and every send returns false.
   */
  public MQTT(RunMode runMode, String terminalId, String userId, String terminalName, String appType, String monitorKey, String RW, long server_time, long client_time) {
    Version.setAppType(appType);
    boolean timeSynced = true;
    // Example: server 10,000,000 ms and client 6,000,000 ms differ by 4,000,000, which is above
    // 3,600,000, so the tcp broker is chosen instead of ssl.
    if ((server_time >= client_time && server_time - client_time > 3600000) || (client_time >= server_time && client_time - server_time > 3600000)) { //误差±1小时
      timeSynced = false;
    }
    if (runMode == RunMode.PRODUCTION) {
      if (timeSynced) {
        brokerUrl = "ssl://mqtt-prod.example:8883";
      } else {
        brokerUrl = "tcp://mqtt-prod.example:1883";
      }
      platformTopic = "TOPIC_PLATFORM";
      switch (appType) {
        case "APH":
          topic = "TOPIC_APH";
          groupId = "GID_P_APH";
          break;
        case "APD":
          topic = "TOPIC_APD";
          groupId = "GID_P_APD";
          break;
        case "TV":
          topic = "TOPIC_TV";
          groupId = "GID_P_TV";
          break;
        default:
          return;
      }
      instanceId = "YOUR_PROD_INSTANCE_ID";
    } else {
      if (timeSynced) {
        brokerUrl = "ssl://mqtt-dev.example:8883"; //mqtt服务端链接地址
      } else {
        brokerUrl = "tcp://mqtt-dev.example:1883"; //mqtt服务端链接地址
      }
      platformTopic = "TOPIC_PLATFORM_DEV";
      switch (appType) {
        case "APH":
          topic = "TOPIC_APH_DEV";
          groupId = "GID_P_APH_DEV";
          break;
        case "APD":
          topic = "TOPIC_APD_DEV";
          groupId = "GID_P_APD_DEV";
          break;
        case "TV":
          topic = "TOPIC_TV_DEV";
          groupId = "GID_P_TV_DEV";
          break;
        default:
          return;
      }
      instanceId = "YOUR_DEV_INSTANCE_ID";
    }
    // A broker set for this machine (e.g. tcp://127.0.0.1:1883) takes the place of the hosts above.
    brokerUrl = System.getProperty("cinema.mqtt.broker", brokerUrl);
    // userId and monitorKey must be set before connectClient, which builds clientId and the notice
    // topic from userId and sends reports carrying monitorKey.
    this.userId = userId;
    this.monitorKey = monitorKey;
    mqttClient = connectClient(terminalId, userId, terminalName, RW);
    try {
      // Sent after connectClient has set this.terminalId. If connecting failed, the client is
      // either null, so the send returns false, or unconnected, so publish throws and the
      // exception is caught here.
      this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("CONNECT", userId, this.terminalId, terminalName, topic, groupId, clientId, "", "", monitorKey));
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  public enum message_type {
    OPERATE, MESSAGE, SCREEN, PLAY, MONITOR
  }

  //配置连接参数
  private void configureOptions(String terminalId, String RW) {
    //连接参数
    Map<String, String> properties = new HashMap<>();
    // Builds clientId from groupId and userId, so it must run after the constructor has set them.
    // The password is the properties joined as key|value with the trailing '|' dropped, so RW "r"
    // gives "RW|r".
    properties.put("RW", RW);
    //配置参数
    clientId = groupId + "@@@[" + userId + "]" + terminalId;
    connectOptions.setUserName("Token|YOUR_ACCESS_KEY_ID|" + instanceId);
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      sb.append(entry.getKey());
      sb.append("|");
      sb.append(entry.getValue());
      sb.append("|");
    }
    if (sb.length() > 0) {
      sb.setLength(sb.length() - 1);
    }
    connectOptions.setPassword(sb.toString().toCharArray());
    connectOptions.setCleanSession(cleanSession);
    connectOptions.setKeepAliveInterval(keepAliveInterval);
    connectOptions.setAutomaticReconnect(automaticReconnect);
    // Version 4 selects MQTT 3.1.1.
    connectOptions.setMqttVersion(4);
    connectOptions.setConnectionTimeout(connectionTimeout);
  }

  /**
   * Stores terminalId and terminalName first because the reports built later read these fields. A
   * failure in create, connect or subscribe is printed and swallowed, so the returned client may
   * be null or unconnected.
   */
  private MqttClient connectClient(String terminalId, String userId, String terminalName, String RW) {
    this.terminalId = terminalId;
    this.terminalName = terminalName;
    configureOptions(terminalId, RW);
    MemoryPersistence memoryPersistence = new MemoryPersistence();
    // The client goes into the field, not a local, because sendMqttMessageToServer checks that
    // field before publishing the SUBSCRIBE report.
    try {
      //创建客户端
      mqttClient = new MqttClient(brokerUrl, clientId, memoryPersistence);
      mqttClient.setTimeToWait(timeToWait);
      //客户端连接参数
      mqttClient.connect(connectOptions);
      String topic_notice = topic + "/notice/" + userId + "/";
      // QoS 1 gives at-least-once delivery of this user's notices.
      mqttClient.subscribe(topic_notice, 1);
      this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("SUBSCRIBE", userId, terminalId, this.terminalName, topic, groupId, clientId, "1", topic_notice, monitorKey));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return mqttClient;
  }

  /**
   * Only rebuilds clientId and the shared options. It does not connect, and an existing client
   * keeps the id it was created with.
   */
  public void reConnection(String terminalId, String RW) {
    configureOptions(terminalId, RW);
  }

  /**
   * Subscribes the given client to the notice topic at QoS 1, but the RE_SUBSCRIBE report is
   * published through this instance's own mqttClient.
   */
  public void reSub(MqttClient mqttClient) {
    String topic_notice = topic + "/notice/" + userId + "/";
    try {
      mqttClient.subscribe(topic_notice, 1);
      this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("RE_SUBSCRIBE", userId, this.terminalId, this.terminalName, topic, groupId, clientId, "1", topic_notice, monitorKey));
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  public void disConnect() {
    try {
      // Reports are published first, while the client is still connected, and unsubscribing and
      // disconnecting come after. A failure at any step skips the steps after it.
      if (mqttClient != null) {
        String topic_notice = topic + "/notice/" + userId + "/";
        this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("UN_SUBSCRIBE", userId, this.terminalId, this.terminalName, topic, groupId, clientId, "0", topic_notice, monitorKey));
        this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("DISCONNECT", userId, terminalId, terminalName, topic, groupId, clientId, "0", "", monitorKey));

        mqttClient.unsubscribe(topic + "/notice/" + userId + "/");
        mqttClient.disconnect();
      }
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  public MqttClient getClient() {
    return mqttClient;
  }

  public String getClientId() {
    return clientId;
  }

  public boolean sendMqttMessageToServer(message_type type, String message) throws MqttException {
    // Returns false without sending when there is no client, no type or an empty message. Publish
    // errors are thrown to the caller.
    if (null == mqttClient || type == null || null == message || "".equalsIgnoreCase(message)) {
      return false;
    }
    String server = "";
    MqttMessage mqttMessage = new MqttMessage(message.getBytes());
    mqttMessage.setQos(1);
    switch (type) {
      case MESSAGE:
        server = "message_mqtt_service";
        break;
      case PLAY:
        server = "play_mqtt_service";
        break;
      case OPERATE:
        server = "operate_mqtt_service";
        break;
      case SCREEN:
        server = "screen_mqtt_service";
        break;
      case MONITOR:
        server = "monitor_service";
        break;
      default:
        return false;
    }
    // The service name appears twice, so MONITOR in production publishes to
    // TOPIC_PLATFORM/monitor_service/monitor_service/.
    String pushTopic = platformTopic + "/" + server + "/" + server + "/";
    mqttClient.publish(pushTopic, mqttMessage);
    return true;
  }

  /**
   * Reports first, then subscribes at QoS 0 to the broadcast's shared topic and its per-user
   * topic. If a report throws, neither subscription is made.
   */
  public void subscribeLiveBroadcast(String liveBroadcastId) {
    try {
      this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("SUBSCRIBE", userId, terminalId, terminalName, topic, groupId, clientId, "0", topic + "/live_broadcast/" + liveBroadcastId + "/", monitorKey));
      this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("SUBSCRIBE", userId, terminalId, terminalName, topic, groupId, clientId, "0", topic + "/live_broadcast/" + liveBroadcastId + "/" + userId + "/", monitorKey));

      mqttClient.subscribe(topic + "/live_broadcast/" + liveBroadcastId + "/", 0);
      mqttClient.subscribe(topic + "/live_broadcast/" + liveBroadcastId + "/" + userId + "/", 0);
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  /**
   * Each id has its own try block, so a failure on one id does not stop the rest of the list.
   */
  public void unsubscribeLiveBroadcast(List<String> liveBroadcastIdList) {
    for (String liveBroadcastId : liveBroadcastIdList) {
      try {
        this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("UN_SUBSCRIBE", userId, terminalId, terminalName, topic, groupId, clientId, "", topic + "/live_broadcast/" + liveBroadcastId + "/", monitorKey));
        this.sendMqttMessageToServer(message_type.MONITOR, MqttMessageFormat.monitorService("UN_SUBSCRIBE", userId, terminalId, terminalName, topic, groupId, clientId, "", topic + "/live_broadcast/" + liveBroadcastId + "/" + userId + "/", monitorKey));
        mqttClient.unsubscribe(topic + "/live_broadcast/" + liveBroadcastId + "/");
        mqttClient.unsubscribe(topic + "/live_broadcast/" + liveBroadcastId + "/" + userId + "/");
      } catch (MqttException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * clientStatus tells whether a client object exists and connectStatus whether it is connected.
   * Both are the strings "true" or "false".
   */
  public Map<String, String> verifyMqttService() {
    Map<String, String> result = new HashMap<>();
    result.put("brokerUrl", brokerUrl);
    result.put("topic", topic);
    result.put("platformTopic", platformTopic);
    result.put("groupId", groupId);
    result.put("userId", userId);
    if (null != mqttClient) {
      result.put("clientStatus", "true");
      result.put("connectStatus", mqttClient.isConnected() + "");
    } else {
      result.put("clientStatus", "false");
      result.put("connectStatus", "false");
    }
    return result;
  }
}

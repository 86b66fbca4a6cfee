// Stands in for the app's API server (which can't be had): the MQTT broker it talks through (moquette).
package localserver;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * In-JVM moquette broker on 127.0.0.1. A client gets in only with the password "RW|secret" where
 * secret is an MQTT token or session id the server issued; the server sees subscriptions and the
 * messages clients publish, and publishes what the app waits for.
 */
final class Broker {
    private final Server server = new Server();
    private final int port;
    /** client id -> topic filters it subscribed */
    final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    /** everything clients published to the platform topics, as received */
    final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    /** what the server does with a published message: client id, topic, payload */
    volatile Consumer<String[]> onPublish;

    Broker(int wantedPort, Predicate<String> secretIssued) throws Exception {
        port = wantedPort > 0 ? wantedPort : freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        p.setProperty("data_path", System.getProperty("java.io.tmpdir"));
        IAuthenticator auth = (clientId, userName, password) -> {
            if (userName == null || !userName.startsWith("Token|") || password == null) {
                return false;
            }
            String pw = new String(password, StandardCharsets.UTF_8);
            return pw.startsWith("RW|") && secretIssued.test(pw.substring(3));
        };
        IAuthorizatorPolicy all = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                return true;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return true;
            }
        };
        AbstractInterceptHandler watcher = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "localserver";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscriptions.computeIfAbsent(msg.getClientID(), k -> ConcurrentHashMap.newKeySet()).add(msg.getTopicFilter());
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                Set<String> s = subscriptions.get(msg.getClientID());
                if (s != null) {
                    s.remove(msg.getTopicFilter());
                }
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                try {
                    String[] m = {msg.getClientID(), msg.getTopicName(), msg.getPayload().toString(StandardCharsets.UTF_8)};
                    received.add(m);
                    if (onPublish != null) {
                        onPublish.accept(m);
                    }
                } finally {
                    msg.getPayload().release();
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        };
        server.startServer(new MemoryConfig(p), Collections.singletonList(watcher), null, auth, all);
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            s.setReuseAddress(true);
            return s.getLocalPort();
        }
    }

    int port() {
        return port;
    }

    void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build(), "localserver");
    }

    /** The notice topics of every client whose id ends with "]" + terminal id (the app's cid). */
    List<String> noticeTopicsOfTerminal(String terminalId) {
        List<String> topics = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : subscriptions.entrySet()) {
            if (terminalId != null && !terminalId.isEmpty() && e.getKey().endsWith("]" + terminalId)) {
                for (String t : e.getValue()) {
                    if (t.contains("/notice/")) {
                        topics.add(t);
                    }
                }
            }
        }
        return topics;
    }

    void stop() {
        server.stopServer();
    }
}

// Stand-in for the Pusher Channels service (WebSocket client protocol: connect, subscribe, ping, events), on 127.0.0.1.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class PusherServer implements EventSink {
    private final Map<String, Set<WebSocket>> subscribers = new ConcurrentHashMap<>();
    private final AtomicLong nextSocket = new AtomicLong(1);
    private final CountDownLatch started = new CountDownLatch(1);
    private final WebSocketServer server;

    public PusherServer(int port) {
        server = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                // Any key after /app/ is accepted here, while the Pusher service closes the
                // connection with code 4001 when the key names no app it knows.
                if (!handshake.getResourceDescriptor().startsWith("/app/")) {
                    conn.close(4001, "App key missing from path");
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("socket_id", nextSocket.getAndIncrement() + "." + System.nanoTime() % 1000000);
                data.addProperty("activity_timeout", 120);
                conn.send(message("pusher:connection_established", null, data.toString()));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                subscribers.values().forEach(s -> s.remove(conn));
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
                String event = msg.has("event") ? msg.get("event").getAsString() : "";
                switch (event) {
                    case "pusher:ping":
                        conn.send(message("pusher:pong", null, "{}"));
                        break;
                    // Any channel is joined without looking for an auth field, unlike Pusher,
                    // which requires a signature to subscribe to private- and presence- channels
                    // and refuses the subscription without one.
                    case "pusher:subscribe": {
                        String channel = channelOf(msg.get("data"));
                        subscribers.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(conn);
                        conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
                        break;
                    }
                    case "pusher:unsubscribe":
                        subscribers.getOrDefault(channelOf(msg.get("data")), Set.of()).remove(conn);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
                started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setReuseAddr(true);
        server.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ClosedSelectorException e) {
            // a client closing at the same moment: the server is stopped all the same
        }
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ClosedSelectorException e) {
            // a client closing at the same moment: the server is stopped all the same
        }
    }

    @Override
    public void publish(String channel, String event, String data) {
        String text = message(event, channel, data);
        for (WebSocket conn : subscribers.getOrDefault(channel, Set.of())) {
            if (conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    /** data may be an object or a JSON string holding one. */
    private static String channelOf(JsonElement data) {
        JsonElement d = data.isJsonPrimitive() ? JsonParser.parseString(data.getAsString()) : data;
        return d.getAsJsonObject().get("channel").getAsString();
    }

    private static String message(String event, String channel, String data) {
        JsonObject m = new JsonObject();
        m.addProperty("event", event);
        if (channel != null) {
            m.addProperty("channel", channel);
        }
        m.addProperty("data", data);
        return m.toString();
    }
}

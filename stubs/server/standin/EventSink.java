// Stand-in plumbing: where the REST stand-in publishes the app's Pusher events (implemented by PusherServer).
package standin;

public interface EventSink {
    void publish(String channel, String event, String data);
}

// Starts the stand-ins for the app's servers (REST API, S3 file store, Pusher) and points the app at them.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;

import javax.imageio.ImageIO;

public class StandIns {
    public final FileStore files;
    public final PusherServer pusher;
    public final RestServer rest;

    private StandIns(FileStore files, PusherServer pusher, RestServer rest) {
        this.files = files;
        this.pusher = pusher;
        this.rest = rest;
    }

    /** The app reads the settings once per process, so a later start in the same JVM keeps the earlier ports. */
    public static StandIns start() throws IOException {
        FileStore files = new FileStore(port("followup.files.url"));
        PusherServer pusher = new PusherServer(Integer.getInteger("followup.pusher.port", 0));
        RestServer rest = new RestServer(port("followup.server.url"), pusher);
        for (String name : rest.seededFiles) {
            files.put("vecheck-files", name, placeholderPng(), "image/png");
        }
        System.setProperty("followup.server.url", rest.url());
        System.setProperty("followup.files.url", files.url());
        System.setProperty("followup.pusher.host", "127.0.0.1");
        System.setProperty("followup.pusher.port", String.valueOf(pusher.port()));
        return new StandIns(files, pusher, rest);
    }

    /** A plain grey picture for the seeded photos. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x9E, 0x9E, 0x9E));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int port(String setting) {
        String url = System.getProperty(setting);
        return url == null ? 0 : URI.create(url).getPort();
    }

    public void stop() {
        rest.stop();
        pusher.stop();
        files.stop();
    }

    public static void main(String[] args) throws Exception {
        StandIns s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        for (String k : new String[]{"followup.server.url", "followup.files.url", "followup.pusher.host", "followup.pusher.port"})
            System.out.println("-D" + k + "=" + System.getProperty(k));
        System.out.println("company: " + RestServer.COMPANY);
        System.out.println("sign in: " + RestServer.EMAIL + " / " + RestServer.PASSWORD + "  or  " + RestServer.EMAIL2 + " / " + RestServer.PASSWORD2);
        System.out.println("running; Ctrl-C stops");
        Thread.currentThread().join();
    }
}

// Stand-in for Amazon S3 (path-style object PUT/GET/DELETE), in memory, on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileStore {
    private static final class StoredObject {
        final byte[] data;
        final String contentType;
        final String etag;

        StoredObject(byte[] data, String contentType, String etag) {
            this.data = data;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public FileStore(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores an object as a client's PUT would. */
    public void put(String bucket, String key, byte[] data, String contentType) {
        objects.put(bucket + "/" + key, new StoredObject(data, contentType, "\"" + md5Hex(data) + "\""));
    }

    public byte[] get(String bucket, String key) {
        StoredObject o = objects.get(bucket + "/" + key);
        return o == null ? null : o.data;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // "/bucket/key/with/slashes" -> "bucket/key/with/slashes"
            String path = ex.getRequestURI().getPath().substring(1);
            // A path with no key, such as /bucket or /bucket/, gets 400 here, whereas S3 answers a
            // GET on a bucket with a listing of its objects.
            if (path.indexOf('/') <= 0 || path.endsWith("/")) {
                send(ex, 400, "text/plain", "path must be /{bucket}/{key}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            switch (ex.getRequestMethod()) {
                case "PUT": {
                    byte[] body = ex.getRequestBody().readAllBytes();
                    String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
                    // The aws-chunked body is unwrapped without checking any chunk signature, and
                    // no request is authenticated at all, unlike S3, which verifies both and
                    // rejects a mismatch.
                    if (sha != null && sha.startsWith("STREAMING-")) {
                        body = decodeAwsChunked(body);
                    }
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    String etag = "\"" + md5Hex(body) + "\"";
                    objects.put(path, new StoredObject(body, type == null ? "application/octet-stream" : type, etag));
                    ex.getResponseHeaders().set("ETag", etag);
                    send(ex, 200, null, new byte[0]);
                    break;
                }
                case "GET": {
                    StoredObject o = objects.get(path);
                    if (o == null) {
                        // The error body here is plain text, while S3 returns an XML error
                        // document carrying the code NoSuchKey.
                        send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    ex.getResponseHeaders().set("ETag", o.etag);
                    send(ex, 200, o.contentType, o.data);
                    break;
                }
                case "DELETE":
                    objects.remove(path);
                    ex.sendResponseHeaders(204, -1);
                    break;
                // HEAD falls through to here and gets 405, though S3 answers a HEAD on an object
                // with its headers.
                default:
                    send(ex, 405, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** aws-chunked: "hex-size;chunk-signature=...\r\n" data "\r\n", ending with a zero-size chunk. */
    private static byte[] decodeAwsChunked(byte[] in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (true) {
            int eol = indexOfCrlf(in, pos);
            if (eol < 0) {
                throw new IOException("bad aws-chunked body");
            }
            String header = new String(in, pos, eol - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            pos = eol + 2;
            if (size == 0) {
                return out.toByteArray();
            }
            out.write(in, pos, size);
            pos += size + 2;
        }
    }

    private static int indexOfCrlf(byte[] b, int from) {
        for (int i = from; i + 1 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i;
            }
        }
        return -1;
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

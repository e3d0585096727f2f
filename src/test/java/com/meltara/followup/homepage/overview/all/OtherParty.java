package com.meltara.followup.homepage.overview.all;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.RestServer;

/** Someone else at the stand-in: the office (its /standin routes) or a second client signed in as the mechanic. */
public final class OtherParty {
    private OtherParty() {
    }

    /** path from the server root, e.g. "standin/orders/2/send" or "api/workshop/v1/orders". */
    public static JsonObject call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("followup.server.url").replace("/api/", "/") + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
            }
            if (c.getResponseCode() != 200) throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A second client's request to the app's API, signed in as the mechanic of the same workshop. */
    public static JsonObject mechanic(String method, String path, String body) {
        String token = call("POST", "api/login", null, "{\"email\":\"" + RestServer.EMAIL2 + "\",\"password\":\""
                + RestServer.PASSWORD2 + "\"}").get("access_token").getAsString();
        return call(method, "api/" + RestServer.COMPANY + "/v1/" + path, token, body);
    }
}

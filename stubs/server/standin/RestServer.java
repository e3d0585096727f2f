// Stand-in for the workshop REST API the app calls (RetrofitFactory / VeCheckService), in memory on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RestServer {
    public static final String COMPANY = "workshop", EMAIL = "employee@workshop.test", PASSWORD = "secret123";
    public static final String EMAIL2 = "mechanic@workshop.test", PASSWORD2 = "secret456";
    static final int PER_PAGE = 8;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    static final Set<String> ORDER_STATUSES = Set.of("draft_status", "inspection_finished_status", "sent_to_customer_status",
            "viewed_by_customer_status", "accepted_status", "partially_accepted_status", "in_treatment_status",
            "finished_order_status", "canceled_order_status");
    static final Set<String> ITEM_STATUSES = Set.of("not_checked", "ok", "problem", "information");

    static class User { int id; String company, email, password, firstName, lastName, phone, regId, channel = "email"; }

    static class Grant {
        final User user; final String code; final Instant until;
        Grant(User user, String code, Duration valid) { this.user = user; this.code = code; this.until = Instant.now().plus(valid); }
        boolean live() { return Instant.now().isBefore(until); }
    }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private final HttpServer server;
    private final EventSink events;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Grant> tokens = new HashMap<>(), resetCodes = new HashMap<>(), resetTokens = new HashMap<>();
    private final Map<Integer, JsonObject> catalog = new LinkedHashMap<>();
    private final JsonArray template = new JsonArray();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final JsonArray published = new JsonArray();
    /** Names of the seeded photos, which the file store is to hold. */
    public final List<String> seededFiles = new ArrayList<>();
    private int nextOrder = 1, nextId = 1000;
    private Instant clock;
    private boolean seeding;

    public RestServer(int port, EventSink events) throws IOException {
        this.events = events;
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath(), m = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject body = body(ex.getRequestBody());
            if (path.startsWith("/standin/")) out = standin(m, path.substring(9).split("/", -1), q, body);
            else if (path.startsWith("/api/")) out = api(m, path.substring(5).split("/", -1), q, body, ex.getRequestHeaders().getFirst("Authorization"));
            else throw new Fail(404, "Not found");
        } catch (Fail f) {
            code = f.code;
            out = message(f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = message(String.valueOf(e));
        }
        byte[] b = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(dec(p.substring(0, i)), dec(p.substring(i + 1)));
            else if (!p.isEmpty()) q.put(dec(p), "");
        }
        return q;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject body(InputStream in) throws IOException {
        String s = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "Body must be a JSON object");
        }
    }

    /** "GET orders/12" -> "GET orders/#"; the numbers go to ids. */
    private static String key(String m, String[] seg, int from, List<Integer> ids) {
        StringBuilder k = new StringBuilder(m).append(' ');
        for (int i = from; i < seg.length; i++) {
            if (i > from) k.append('/');
            if (seg[i].matches("\\d{1,9}")) { ids.add(Integer.parseInt(seg[i])); k.append('#'); } else k.append(seg[i]);
        }
        return k.toString();
    }

    // ---- routing

    private JsonElement api(String m, String[] s, Map<String, String> q, JsonObject b, String auth) {
        String root = m + " " + String.join("/", s);
        switch (root) {
            case "POST login": return login(b);
            case "GET reset-password/check": return checkEmail(q.get("email"));
            case "POST reset-password": return sendResetCode(b);
        }
        if (m.equals("GET") && s.length == 2 && s[0].equals("reset-code")) return checkResetCode(s[1], q.get("email"));
        if (m.equals("PUT") && s.length == 3 && s[1].equals("reset-password")) return setNewPassword(s[0], s[2], b);
        if (s.length < 3 || !s[1].equals("v1")) throw new Fail(404, "Not found");
        User u = auth(auth, s[0]);
        List<Integer> ids = new ArrayList<>();
        String k = key(m, s, 2, ids);
        int id = ids.isEmpty() ? 0 : ids.get(0);
        switch (k) {
            case "POST logout": return logout(auth, u);
            case "GET orders": return listOrders(u, q);
            case "POST orders":
                if (b.has("inspection_item_id")) return wrap(setItem(u, b));
                return wrap(created(createOrder(u, str(b, "plate_number", "plateNumber", "plate", "plate_nr"), str(b, "mileage"), "OrderCreated")));
            case "GET orders/#": return wrap(render(order(u, id)));
            case "PUT orders/#": return updateProblem(u, id, b);
            case "POST orders/status": return wrap(finishInspection(u, b));
            case "GET inspections/order/#": return wrap(inspections(order(u, id)));
            case "DELETE inspections/order/item": return wrap(resetItem(u, num(q.get("order_id")), num(q.get("inspection_id"))));
            case "GET services": return wrap(services(q.get("search")));
            case "POST tasks": return wrap(addTasks(u, b));
            case "PUT tasks/#": return wrap(finishTask(u, id, b));
            case "DELETE tasks/#": return wrap(deleteTask(u, id));
            case "PUT upload/files/#": return wrap(addFiles(u, id, b));
            case "DELETE files/#": return wrap(deleteFile(u, id));
            case "GET statistics/employee": return statistics(u, q.get("filter"));
            case "GET users/#": return wrap(userJson(user(u.company, id)));
            case "PUT users/account/edit": return wrap(editUser(u, b));
            case "PUT users/account/change_password": return changePassword(u, b);
        }
        throw new Fail(404, "Not found");
    }

    /** Routes for what other parties do: office, customer, mail/SMS gateway. */
    private JsonElement standin(String m, String[] s, Map<String, String> q, JsonObject b) {
        List<Integer> ids = new ArrayList<>();
        String k = key(m, s, 0, ids);
        switch (k) {
            case "GET events": return published;
            case "GET orders/#": {
                JsonObject o = orders.get(ids.get(0));
                if (o == null) throw new Fail(404, "Order not found");
                return render(o);
            }
            case "GET reset-code": {
                Grant g = resetCodes.get(lower(q.get("email")));
                if (g == null) throw new Fail(404, "No reset code for this email");
                JsonObject r = new JsonObject();
                r.addProperty("email", g.user.email);
                r.addProperty("code", g.code);
                r.addProperty("channel", g.user.channel);
                return r;
            }
            case "POST orders": {
                String email = str(b, "email");
                User u = email == null ? users.get(0) : users.stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst()
                        .orElseThrow(() -> new Fail(404, "Unknown user"));
                return wrap(render(createOrder(u, str(b, "plate_number", "plate"), str(b, "mileage"), "OrderCreatedWithOrderID")));
            }
        }
        if (ids.isEmpty() || !m.equals("POST") || s.length != 3) throw new Fail(404, "Not found");
        JsonObject o = orders.get(ids.get(0));
        if (o == null) throw new Fail(404, "Order not found");
        switch (s[2]) {
            case "send": sendToCustomer(o, str(b, "message")); break;
            case "deliver": lastMessage(o).addProperty("status_code", 1001); break;
            case "view": JsonObject msg = lastMessage(o); msg.addProperty("status_code", 1001); msg.addProperty("seen", now()); break;
            case "accept": accept(o, b.has("task_ids") ? b.getAsJsonArray("task_ids") : null); break;
            case "archive": // the office's archive keeps an order's history from its sending on
                JsonArray h = o.getAsJsonArray("order_status");
                while (h.size() > 1 && !status(h.get(0).getAsJsonObject()).equals("sent_to_customer_status")) h.remove(0);
                break;
            case "cancel":
                if (Set.of("finished_order_status", "canceled_order_status").contains(status(o))) throw new Fail(409, "Order is closed");
                setStatus(o, "canceled_order_status");
                break;
            default: throw new Fail(404, "Not found");
        }
        publish(o, "OrderUpdated", render(o));
        return wrap(render(o));
    }

    // ---- accounts

    private User auth(String header, String company) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        Grant g = tokens.get(token);
        if (g == null || !g.live() || !g.user.company.equals(company)) throw new Fail(401, "Unauthenticated");
        return g.user;
    }

    private JsonElement login(JsonObject b) {
        String email = str(b, "email"), password = str(b, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) throw new Fail(422, "Email and password are required");
        User u = users.stream().filter(x -> x.email.equalsIgnoreCase(email) && x.password.equals(password)).findFirst()
                .orElseThrow(() -> new Fail(401, "Wrong username or password"));
        String regId = str(b, "reg_id", "regId", "device_token", "fcm_token");
        if (regId != null) u.regId = regId;
        Grant g = new Grant(u, token(), Duration.ofDays(30));
        tokens.put(g.code, g);
        JsonObject r = new JsonObject(), company = new JsonObject();
        r.addProperty("access_token", g.code);
        r.addProperty("token_type", "Bearer");
        r.addProperty("expires_at", ISO.format(g.until));
        r.addProperty("socket_token", token());
        company.addProperty("name", u.company);
        r.add("company", company);
        r.add("user", userJson(u));
        return r;
    }

    private JsonElement logout(String header, User u) {
        tokens.remove(header.substring(7).trim());
        u.regId = null;
        return message("Logged out");
    }

    private User byEmail(String email) {
        return users.stream().filter(x -> x.email.equalsIgnoreCase(email == null ? "" : email.trim())).findFirst()
                .orElseThrow(() -> new Fail(404, "We can not find a user with that email"));
    }

    private JsonElement checkEmail(String email) {
        User u = byEmail(email);
        JsonObject r = new JsonObject();
        r.addProperty("email", u.email);
        if (u.phone != null) r.addProperty("phone_number", u.phone);
        return r;
    }

    private JsonElement sendResetCode(JsonObject b) {
        User u = byEmail(str(b, "email"));
        String channel = str(b, "type", "channel", "method");
        u.channel = "sms".equals(channel) && u.phone != null ? "sms" : "email";
        String code = String.format("%06d", random.nextInt(1_000_000));
        resetCodes.put(lower(u.email), new Grant(u, code, Duration.ofMinutes(15)));
        System.out.println("[rest stand-in] reset code for " + u.email + " via " + u.channel + " ("
                + ("sms".equals(u.channel) ? u.phone : u.email) + "): " + code);
        return message("Code sent");
    }

    private JsonElement checkResetCode(String code, String email) {
        Grant g = resetCodes.get(lower(email));
        if (g == null || !g.live() || !g.code.equals(code)) throw new Fail(404, "Code is invalid");
        resetCodes.remove(lower(email));
        Grant t = new Grant(g.user, token(), Duration.ofHours(1));
        resetTokens.put(t.code, t);
        JsonObject r = new JsonObject();
        r.addProperty("token", t.code);
        r.addProperty("company_id", g.user.company);
        return r;
    }

    private JsonElement setNewPassword(String company, String token, JsonObject b) {
        Grant t = resetTokens.get(token);
        if (t == null || !t.live() || !t.user.company.equals(company)) throw new Fail(404, "Reset link is invalid");
        String password = str(b, "password");
        if (password == null || password.isEmpty()) throw new Fail(422, "Password is required");
        resetTokens.remove(token);
        t.user.password = password;
        tokens.values().removeIf(g -> g.user == t.user);
        return message("Password has been changed");
    }

    private JsonElement editUser(User u, JsonObject b) {
        String first = str(b, "first_name", "firstName", "name"), last = str(b, "last_name", "lastName");
        if (first == null || first.trim().isEmpty() || last == null || last.trim().isEmpty()) throw new Fail(422, "Names are required");
        u.firstName = first.trim();
        u.lastName = last.trim();
        String phone = str(b, "phone_number", "phoneNumber", "phone");
        if (phone != null) u.phone = phone.replaceAll("[^+0-9]", "").length() > 1 ? phone : null;
        return userJson(u);
    }

    private JsonElement changePassword(User u, JsonObject b) {
        String password = str(b, "password");
        if (password == null || password.isEmpty()) throw new Fail(422, "Password is required");
        u.password = password;
        return message("Password changed");
    }

    private User user(String company, int id) {
        return users.stream().filter(x -> x.id == id && x.company.equals(company)).findFirst().orElseThrow(() -> new Fail(404, "User not found"));
    }

    private static JsonObject userJson(User u) {
        JsonObject r = new JsonObject();
        r.addProperty("id", u.id);
        r.addProperty("first_name", u.firstName);
        r.addProperty("last_name", u.lastName);
        r.addProperty("email", u.email);
        if (u.phone != null) r.addProperty("phone_number", u.phone);
        return r;
    }

    // ---- orders

    private JsonObject order(User u, int id) {
        JsonObject o = orders.get(id);
        if (o == null || !o.get("_company").getAsString().equals(u.company)) throw new Fail(404, "Order not found");
        return o;
    }

    private static JsonArray items(JsonObject o) {
        return o.getAsJsonArray("_items");
    }

    private static JsonObject item(JsonObject o, int itemId) {
        for (JsonElement e : items(o)) if (e.getAsJsonObject().get("id").getAsInt() == itemId) return e.getAsJsonObject();
        throw new Fail(404, "Inspection item not found");
    }

    private static String status(JsonObject o) {
        return o.get("status").getAsString();
    }

    private void setStatus(JsonObject o, String status) {
        JsonObject s = new JsonObject();
        s.addProperty("status", status);
        s.addProperty("created_at", now());
        o.getAsJsonArray("order_status").add(s);
        o.addProperty("status", status);
    }

    private JsonObject render(JsonObject o) {
        JsonObject r = clean(o);
        JsonArray notChecked = new JsonArray(), selected = new JsonArray();
        for (boolean disabled : new boolean[]{false, true})
            for (JsonElement e : items(o)) {
                JsonObject it = e.getAsJsonObject();
                if (it.get("disabled").getAsBoolean() != disabled) continue;
                // disabled items go last in the selected list: the app indexes not_checked + selected by row position
                (!disabled && "not_checked".equals(it.get("status_of_inspection_item").getAsString()) ? notChecked : selected).add(clean(it));
            }
        r.add("items_inspection_not_checked", notChecked);
        r.add("items_inspection_selected", selected);
        r.add("inspected_by", userJson(users.stream().filter(x -> x.id == o.get("_inspector").getAsInt()).findFirst().get()));
        return r;
    }

    private static JsonObject clean(JsonObject o) {
        JsonObject r = new JsonObject();
        o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy()); });
        return r;
    }

    private JsonElement listOrders(User u, Map<String, String> q) {
        String search = lower(q.getOrDefault("search", "")).replace(" ", "");
        List<String> statuses = new ArrayList<>();
        for (String s : q.getOrDefault("status", "").split(",")) if (!s.trim().isEmpty()) statuses.add(s.trim());
        int page = Math.max(1, num(q.getOrDefault("page", "1")));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            String plate = lower(o.getAsJsonObject("car").get("plate_number").getAsString()).replace(" ", "");
            if (o.get("_company").getAsString().equals(u.company) && plate.contains(search)
                    && (statuses.isEmpty() || statuses.contains(status(o)))) hits.add(o);
        }
        hits.sort((a, b) -> {
            int c = b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString());
            return c != 0 ? c : b.get("id").getAsInt() - a.get("id").getAsInt();
        });
        int last = Math.max(1, (hits.size() + PER_PAGE - 1) / PER_PAGE), from = (page - 1) * PER_PAGE;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + PER_PAGE); i++) data.add(render(hits.get(i)));
        String path = url() + u.company + "/v1/orders";
        JsonObject meta = new JsonObject(), links = new JsonObject(), r = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", last);
        meta.addProperty("per_page", PER_PAGE);
        meta.addProperty("total", hits.size());
        if (data.size() > 0) { meta.addProperty("from", from + 1); meta.addProperty("to", from + data.size()); }
        meta.addProperty("path", path);
        links.addProperty("first", path + "?page=1");
        links.addProperty("last", path + "?page=" + last);
        if (page > 1) links.addProperty("prev", path + "?page=" + (page - 1));
        if (page < last) links.addProperty("next", path + "?page=" + (page + 1));
        r.add("data", data);
        r.add("meta", meta);
        r.add("links", links);
        return r;
    }

    private JsonObject createOrder(User u, String plate, String mileage, String event) {
        if (plate == null || plate.trim().isEmpty()) throw new Fail(422, "Plate number is required");
        JsonObject o = new JsonObject(), car = new JsonObject();
        int id = nextOrder++;
        o.addProperty("id", id);
        o.addProperty("_company", u.company);
        o.addProperty("_inspector", u.id);
        car.addProperty("plate_number", plate.trim());
        o.add("car", car);
        o.addProperty("mileage", mileage == null ? "" : mileage.trim());
        o.add("order_status", new JsonArray());
        o.add("sent_message", new JsonArray());
        JsonArray items = new JsonArray();
        for (int i = 0; i < template.size(); i++) {
            JsonObject it = template.get(i).getAsJsonObject().deepCopy();
            it.addProperty("id", nextId++);
            it.addProperty("_tpl", i);
            items.add(it);
        }
        o.add("_items", items);
        setStatus(o, "draft_status");
        o.add("created_at", o.getAsJsonArray("order_status").get(0).getAsJsonObject().get("created_at"));
        orders.put(id, o);
        if (event.equals("OrderCreated")) publish(o, event, render(o));
        else publish(o, event, withOrderId(o, false));
        return o;
    }

    private JsonObject created(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("id", o.get("id").getAsInt());
        r.addProperty("status", status(o));
        r.add("car", o.get("car").deepCopy());
        r.add("created_at", o.get("created_at"));
        r.add("order_status", o.get("order_status").deepCopy());
        r.add("inspected_by", render(o).get("inspected_by"));
        return r;
    }

    private JsonObject setItem(User u, JsonObject b) {
        JsonObject o = order(u, num(b, "order_id")), it = item(o, num(b, "inspection_item_id"));
        String status = str(b, "status");
        if (status == null || !ITEM_STATUSES.contains(status)) throw new Fail(422, "Unknown item status");
        it.addProperty("status_of_inspection_item", status);
        if (str(b, "title") != null) it.addProperty("title", str(b, "title"));
        if (str(b, "description") != null) it.addProperty("description", str(b, "description"));
        if (status.equals("problem")) {
            JsonArray fields = arr(b, "fields");
            if (fields != null && fields.size() > 0) it.add("fields", fields.deepCopy());
            it.add("problem_type", b.get("type")); // the type the problem screen sent; the item keeps its own type
            addTasks(it, arr(b, "services"));
        }
        updated(o);
        return result(it.get("id").getAsInt());
    }

    private JsonElement updateProblem(User u, int orderId, JsonObject b) {
        JsonObject o = order(u, orderId), it = item(o, num(b, "checklist_id"));
        if (str(b, "title") != null) it.addProperty("title", str(b, "title"));
        if (str(b, "description") != null) it.addProperty("description", str(b, "description"));
        JsonArray fields = arr(b, "fields");
        if (fields != null && fields.size() > 0) it.add("fields", fields.deepCopy());
        updated(o);
        return result(it.get("id").getAsInt());
    }

    private JsonObject finishInspection(User u, JsonObject b) {
        JsonObject o = order(u, num(b, "order_id"));
        String status = str(b, "status");
        if (status == null || !ORDER_STATUSES.contains(status)) throw new Fail(422, "Unknown order status");
        if (status.equals("inspection_finished_status"))
            for (JsonElement e : items(o)) {
                JsonObject it = e.getAsJsonObject();
                if (it.get("mandatory").getAsBoolean() && !it.get("disabled").getAsBoolean()
                        && it.get("status_of_inspection_item").getAsString().equals("not_checked"))
                    throw new Fail(422, "Mandatory items are not checked");
            }
        setStatus(o, status);
        updated(o);
        return result(o.get("id").getAsInt());
    }

    private JsonArray inspections(JsonObject o) {
        JsonArray r = new JsonArray();
        for (JsonElement e : render(o).getAsJsonArray("items_inspection_selected")) {
            JsonObject it = e.getAsJsonObject(), entry = new JsonObject(), ord = new JsonObject();
            entry.add("id", it.get("id"));
            entry.addProperty("status", status(o));
            entry.add("car", o.get("car").deepCopy());
            entry.add("created_at", o.get("created_at"));
            entry.add("order_status", o.get("order_status").deepCopy());
            for (String k : new String[]{"items_inspection_selected", "items_inspection_not_checked", "sent_message"}) entry.add(k, new JsonArray());
            ord.add("id", o.get("id"));
            ord.addProperty("status", status(o));
            ord.add("car", o.get("car").deepCopy());
            for (String k : new String[]{"tasks", "tasks_accepted", "files"}) ord.add(k, it.get(k));
            ord.add("order_status", o.get("order_status").deepCopy());
            entry.add("order", ord);
            r.add(entry);
        }
        return r;
    }

    private JsonObject resetItem(User u, int orderId, int itemId) {
        JsonObject o = order(u, orderId), it = item(o, itemId);
        JsonObject t = template.get(it.get("_tpl").getAsInt()).getAsJsonObject();
        for (String k : new String[]{"title", "description", "status_of_inspection_item", "tasks", "tasks_accepted", "files", "fields"})
            it.add(k, t.get(k).deepCopy());
        it.remove("problem_type");
        updated(o);
        return result(itemId);
    }

    private JsonArray services(String search) {
        String s = lower(search == null ? "" : search).trim();
        JsonArray r = new JsonArray();
        for (JsonObject svc : catalog.values()) if (lower(svc.get("name").getAsString()).contains(s)) r.add(svc.deepCopy());
        return r;
    }

    private void addTasks(JsonObject it, JsonArray services) {
        if (services == null) return;
        JsonArray tasks = it.getAsJsonArray("tasks");
        outer:
        for (JsonElement e : services) {
            int sid = e.getAsJsonObject().get("id").getAsInt();
            JsonObject svc = catalog.get(sid);
            if (svc == null) throw new Fail(422, "Unknown service " + sid);
            for (JsonElement t : tasks) if (t.getAsJsonObject().get("service_id").getAsInt() == sid) continue outer;
            JsonObject t = svc.deepCopy();
            t.addProperty("id", nextId++);
            t.addProperty("service_id", sid);
            t.addProperty("status", "not_finished_status");
            tasks.add(t);
        }
    }

    private JsonObject addTasks(User u, JsonObject b) {
        JsonObject o = order(u, num(b, "order_id")), it = item(o, num(b, "inspection_item_id"));
        addTasks(it, arr(b, "services"));
        updated(o);
        return result(it.get("id").getAsInt());
    }

    /** Finds a task (in tasks or tasks_accepted) or a file by id; returns {order, item}. */
    private JsonObject[] find(String company, String list, int id) {
        for (JsonObject o : orders.values()) {
            if (!o.get("_company").getAsString().equals(company)) continue;
            for (JsonElement e : items(o))
                for (String l : list.split(","))
                    for (JsonElement x : e.getAsJsonObject().getAsJsonArray(l))
                        if (x.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[]{o, e.getAsJsonObject()};
        }
        throw new Fail(404, "Not found");
    }

    private JsonObject finishTask(User u, int taskId, JsonObject b) {
        JsonObject[] hit = find(u.company, "tasks,tasks_accepted", taskId);
        JsonObject o = hit[0];
        if (o.get("id").getAsInt() != num(b, "order_id")) throw new Fail(404, "Task not found in this order");
        for (String l : new String[]{"tasks", "tasks_accepted"})
            for (JsonElement x : hit[1].getAsJsonArray(l))
                if (x.getAsJsonObject().get("id").getAsInt() == taskId) x.getAsJsonObject().addProperty("status", "finished_status");
        if (Set.of("accepted_status", "partially_accepted_status").contains(status(o))) setStatus(o, "in_treatment_status");
        boolean all = true, any = false;
        for (JsonElement e : items(o))
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("tasks_accepted")) {
                any = true;
                all &= x.getAsJsonObject().get("status").getAsString().equals("finished_status");
            }
        if (any && all && status(o).equals("in_treatment_status")) setStatus(o, "finished_order_status");
        updated(o);
        return result(taskId);
    }

    private JsonObject deleteTask(User u, int taskId) {
        JsonObject[] hit = find(u.company, "tasks,tasks_accepted", taskId);
        for (String l : new String[]{"tasks", "tasks_accepted"}) removeId(hit[1].getAsJsonArray(l), taskId);
        updated(hit[0]);
        return result(taskId);
    }

    private JsonObject addFiles(User u, int orderId, JsonObject b) {
        JsonObject o = order(u, orderId), it = item(o, num(b, "inspection_item_id"));
        JsonArray files = arr(b, "files");
        if (files == null || files.size() == 0) throw new Fail(422, "No files");
        for (JsonElement e : files) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (str(f, "name") == null || str(f, "type") == null) throw new Fail(422, "A file needs a name and a type");
            f.addProperty("id", nextId++);
            it.getAsJsonArray("files").add(f);
        }
        updated(o);
        return result(it.get("id").getAsInt());
    }

    private JsonObject deleteFile(User u, int fileId) {
        JsonObject[] hit = find(u.company, "files", fileId);
        removeId(hit[1].getAsJsonArray("files"), fileId);
        updated(hit[0]);
        return result(fileId);
    }

    private static void removeId(JsonArray a, int id) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsJsonObject().get("id").getAsInt() == id) a.remove(i);
    }

    // ---- other parties

    private void sendToCustomer(JsonObject o, String text) {
        if (!status(o).equals("inspection_finished_status")) throw new Fail(409, "Only a finished inspection can be sent");
        String plate = o.getAsJsonObject("car").get("plate_number").getAsString();
        JsonObject msg = new JsonObject();
        msg.addProperty("id", nextId++);
        msg.addProperty("subject", "Inspection of " + plate);
        msg.addProperty("message", text != null ? text : "Your vehicle " + plate + " has been inspected. Please review the offer.");
        msg.addProperty("emails", "customer@example.test");
        msg.addProperty("phone_number", "+46700000000");
        msg.addProperty("message_id", token().substring(0, 16));
        msg.addProperty("status_code", 0);
        msg.addProperty("operator", "sms");
        msg.addProperty("foreign_id", o.get("id").getAsInt());
        msg.addProperty("type", 1);
        msg.addProperty("sent_at", now());
        msg.addProperty("created_at", now());
        msg.addProperty("updated_at", now());
        o.getAsJsonArray("sent_message").add(msg);
        setStatus(o, "sent_to_customer_status");
    }

    private static JsonObject lastMessage(JsonObject o) {
        JsonArray m = o.getAsJsonArray("sent_message");
        if (m.size() == 0) throw new Fail(409, "Order has not been sent");
        return m.get(m.size() - 1).getAsJsonObject();
    }

    private void accept(JsonObject o, JsonArray taskIds) {
        if (!Set.of("sent_to_customer_status", "viewed_by_customer_status").contains(status(o))) throw new Fail(409, "Order is not with the customer");
        Set<Integer> chosen = new HashSet<>();
        if (taskIds != null) for (JsonElement e : taskIds) chosen.add(e.getAsInt());
        boolean all = true;
        for (JsonElement e : items(o)) {
            JsonObject it = e.getAsJsonObject();
            JsonArray acc = new JsonArray();
            for (JsonElement t : it.getAsJsonArray("tasks"))
                if (taskIds == null || chosen.contains(t.getAsJsonObject().get("id").getAsInt())) acc.add(t.deepCopy()); else all = false;
            it.add("tasks_accepted", acc);
        }
        setStatus(o, all ? "accepted_status" : "partially_accepted_status");
    }

    // ---- statistics

    private JsonElement statistics(User u, String filter) {
        ZonedDateTime day = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS);
        Instant since;
        if ("this_week".equals(filter)) since = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toInstant();
        else if ("this_month".equals(filter)) since = day.withDayOfMonth(1).toInstant();
        else if ("this_year".equals(filter)) since = day.withDayOfYear(1).toInstant();
        else throw new Fail(422, "Unknown filter");
        int totalSent = 0, totalAccepted = 0, sent = 0, accepted = 0;
        for (JsonObject o : orders.values()) {
            if (!o.get("_company").getAsString().equals(u.company) || o.get("_inspector").getAsInt() != u.id) continue;
            Instant sentAt = null;
            boolean acc = false;
            for (JsonElement e : o.getAsJsonArray("order_status")) {
                String s = e.getAsJsonObject().get("status").getAsString();
                if (s.equals("sent_to_customer_status") && sentAt == null) sentAt = Instant.parse(e.getAsJsonObject().get("created_at").getAsString());
                acc |= s.equals("accepted_status") || s.equals("partially_accepted_status");
            }
            if (sentAt == null) continue;
            totalSent++;
            if (acc) totalAccepted++;
            if (sentAt.isBefore(since)) continue;
            sent++;
            if (acc) accepted++;
        }
        JsonObject s = new JsonObject(), r = new JsonObject();
        s.addProperty("first_name", u.firstName);
        s.addProperty("last_name", u.lastName);
        s.addProperty("total_sent", totalSent);
        s.addProperty("total_accepted", totalAccepted);
        s.addProperty("sent", sent);
        s.addProperty("accepted", accepted);
        r.add("statistic_employee", s);
        return r;
    }

    // ---- events

    private void publish(JsonObject o, String event, JsonElement payload) {
        if (seeding) return;
        String company = o.get("_company").getAsString(), channel = company + "-my-channel", name = company + "-" + event;
        String data = gson.toJson(payload);
        JsonObject rec = new JsonObject();
        rec.addProperty("channel", channel);
        rec.addProperty("event", name);
        rec.addProperty("data", data);
        published.add(rec);
        if (events != null) {
            try {
                events.publish(channel, name, data);
            } catch (RuntimeException e) {
                System.out.println("[rest stand-in] publish failed: " + e);
            }
        }
    }

    private static JsonObject withOrderId(JsonObject o, boolean withOrder) {
        JsonObject d = new JsonObject(), ord = new JsonObject();
        d.add("order_id", o.get("id"));
        if (withOrder) { ord.add("id", o.get("id")); d.add("order", ord); }
        return d;
    }

    private void updated(JsonObject o) {
        publish(o, "OrderUpdatedWithOrderID", withOrderId(o, true));
    }

    // ---- small helpers

    private String now() {
        return ISO.format(clock != null ? clock : Instant.now());
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static String str(JsonObject b, String... keys) {
        for (String k : keys) if (b.has(k) && b.get(k).isJsonPrimitive()) return b.get(k).getAsString();
        return null;
    }

    private static JsonArray arr(JsonObject b, String key) {
        return b.has(key) && b.get(key).isJsonArray() ? b.getAsJsonArray(key) : null;
    }

    private static int num(JsonObject b, String key) {
        return num(str(b, key));
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(422, "Not a number: " + s);
        }
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private static JsonObject result(int id) {
        JsonObject r = message("ok");
        r.addProperty("id", id);
        return r;
    }

    private static JsonObject message(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("message", text);
        return r;
    }

    // ---- seed data

    private User addUser(String email, String password, String first, String last, String phone) {
        User u = new User();
        u.id = users.size() + 1;
        u.company = COMPANY;
        u.email = email;
        u.password = password;
        u.firstName = first;
        u.lastName = last;
        u.phone = phone;
        users.add(u);
        return u;
    }

    private void service(int id, String name, double price, String label, String color) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("name", name);
        s.addProperty("price", price);
        if (label != null) {
            JsonObject l = new JsonObject();
            l.addProperty("id", Objects.hashCode(color) & 0xff);
            l.addProperty("name", label);
            l.addProperty("color_hex", color);
            s.add("label", l);
        }
        catalog.put(id, s);
    }

    private static JsonArray wheels(String type, String[] states, double... values) {
        String[] names = {"left_front", "right_front", "left_back", "right_back"};
        JsonArray a = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("name", names[i]);
            f.addProperty("position", String.valueOf(i));
            f.addProperty("state", states == null ? "" : states[i]);
            if (type != null) f.addProperty("type", type);
            if (values.length > 0) f.addProperty("value", values[i]);
            f.addProperty("dot", false);
            f.addProperty("uneven_wear", false);
            a.add(f);
        }
        return a;
    }

    private void templateItem(String name, String type, boolean mandatory, boolean disabled, String status, JsonArray fields, JsonArray referent, int... services) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("title", "");
        t.addProperty("description", "");
        if (type != null) t.addProperty("type", type);
        t.addProperty("status_of_inspection_item", status);
        t.addProperty("mandatory", mandatory);
        t.addProperty("disabled", disabled);
        JsonArray svc = new JsonArray();
        for (int s : services) svc.add(catalog.get(s).deepCopy());
        t.add("services", svc);
        for (String k : new String[]{"tasks", "tasks_accepted", "files"}) t.add(k, new JsonArray());
        t.add("fields", fields);
        t.add("referent_fields", referent);
        template.add(t);
    }

    private void seed() {
        seeding = true;
        User a = addUser(EMAIL, PASSWORD, "Erik", "Lind", "+46701234567");
        User b = addUser(EMAIL2, PASSWORD2, "Sara", "Berg", null);
        service(1, "Replace front tires", 2400, "Recommended", "#F5A623");
        service(2, "Replace rear tires", 2400, "Recommended", "#F5A623");
        service(3, "Wheel alignment", 899, null, null);
        service(4, "Replace front brake pads", 1890, "Urgent", "#D0021B");
        service(5, "Replace rear brake pads", 1690, "Urgent", "#D0021B");
        service(6, "Replace brake discs", 3200, null, null);
        service(7, "Replace wiper blades", 349, "Offer", "#4A90E2");
        service(8, "Replace headlight bulb", 249, null, null);
        service(9, "Oil change", 1290, null, null);
        service(10, "Air conditioning service", 990, null, null);
        service(11, "Tyre storage", 499, "Seasonal", null);
        JsonArray thresholds = wheels("summer", null, 4.0, 3.0, 5.0, 4.0);
        String[] tread = {"tire_ok", "tire_ok", "marginal", "recommended_to_replace"};
        templateItem("Lights", null, true, false, "not_checked", new JsonArray(), new JsonArray(), 8);
        templateItem("Wipers and washers", null, false, false, "not_checked", new JsonArray(), new JsonArray(), 7);
        templateItem("Tires", "tire", true, false, "not_checked", thresholds.deepCopy(), thresholds, 1, 2, 3);
        templateItem("Brakes", "brakes", true, false, "not_checked", wheels(null, null), new JsonArray(), 4, 5, 6);
        templateItem("Brake test (roller)", "aut_brakes", false, false, "not_checked",
                wheels(null, null, 8.0, 8.0, 6.5, 6.5), wheels(null, null, 8.0, 8.0, 6.5, 6.5), 4, 5, 6);
        templateItem("Tread depth scan", "tread_tire", false, false, "information", wheels("summer", tread, 6.4, 6.1, 3.2, 2.6), new JsonArray(), 1, 2);
        templateItem("Tire scan (Beissbarth)", "beiss_tire", false, false, "information", wheels("summer", tread, 6.2, 6.0, 3.0, 2.7), new JsonArray(), 1, 2);
        templateItem("Tire scan (Hunter)", "hunt_tire", false, false, "information", wheels("summer", tread, 6.3, 6.2, 3.1, 2.5), new JsonArray(), 1, 2, 3);
        templateItem("Air conditioning", null, false, true, "not_checked", new JsonArray(), new JsonArray(), 10);

        Instant now = Instant.now();
        String[] plates = {"ABC123", "DEF456", "GHI789", "JKL012", "MNO345", "PQR678", "STU901", "VWX234", "YZA567", "BCD890"};
        long[] hoursAgo = {2, 26, 50, 74, 220, 360, 600, 1700, 120, 96};
        for (int i = 0; i < plates.length; i++) {
            clock = now.minus(Duration.ofHours(hoursAgo[i]));
            JsonObject o = createOrder(i == 9 ? b : a, plates[i], String.valueOf(42000 + 7919 * i), "OrderCreated");
            JsonArray it = items(o);
            step();
            setItem(it, 0, "ok", null, null, null);
            if (i == 0 || i == 9) {
                setItem(it, 1, "problem", "Worn wiper blades", "Streaks on the windscreen", null, 7);
                addFile(it.get(1).getAsJsonObject(), "orders/" + o.get("id") + "/wipers.png", "image/png");
                continue;
            }
            setItem(it, 2, "problem", "Rear tires worn", "Rear tires close to the legal limit",
                    wheels("summer", new String[]{"tire_ok", "tire_ok", "recommended_to_replace", "must_replace"}, 6.5, 6.3, 3.4, 2.8), 2, 3);
            addFile(it.get(2).getAsJsonObject(), "orders/" + o.get("id") + "/rear-tires.png", "image/png");
            setItem(it, 3, "problem", "Front pads thin", "Front brake pads need replacing",
                    wheels(null, new String[]{"replace_immediately", "replace_immediately", "normal", "normal"}), 4);
            setItem(it, 4, "ok", null, null, null);
            setStatus(o, "inspection_finished_status");
            if (i == 1) continue;
            step();
            if (i == 8) { setStatus(o, "canceled_order_status"); continue; }
            sendToCustomer(o, null);
            step();
            lastMessage(o).addProperty("status_code", 1001);
            if (i == 2) continue;
            lastMessage(o).addProperty("seen", now());
            if (i == 3) continue;
            step();
            JsonArray some = new JsonArray();
            some.add(items(o).get(3).getAsJsonObject().getAsJsonArray("tasks").get(0).getAsJsonObject().get("id"));
            accept(o, i == 5 ? some : null);
            if (i <= 5) continue;
            step();
            for (JsonElement e : items(o))
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks_accepted")) {
                    finishTask(a, t.getAsJsonObject().get("id").getAsInt(), seedBody(o));
                    if (i == 6) break;
                }
        }
        clock = null;
        seeding = false;
    }

    private void step() {
        clock = clock.plus(Duration.ofMinutes(20));
    }

    private static JsonObject seedBody(JsonObject o) {
        JsonObject b = new JsonObject();
        b.add("order_id", o.get("id"));
        return b;
    }

    private void setItem(JsonArray items, int index, String status, String title, String description, JsonArray fields, int... services) {
        JsonObject it = items.get(index).getAsJsonObject();
        it.addProperty("status_of_inspection_item", status);
        if (title != null) { it.addProperty("title", title); it.addProperty("description", description); }
        if (fields != null) it.add("fields", fields);
        JsonArray svc = new JsonArray();
        for (int s : services) svc.add(catalog.get(s));
        addTasks(it, svc);
    }

    private void addFile(JsonObject it, String name, String type) {
        if (seeding) seededFiles.add(name);
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("name", name);
        f.addProperty("type", type);
        it.getAsJsonArray("files").add(f);
    }
}

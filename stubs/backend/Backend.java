// Replacement for the app's REST backend (ApiModule.BASE_URL) and its IP lookup, which can't be had
// here: an in-memory server on 127.0.0.1 that tests and the start point the app at.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's REST backend and for the IP lookup, which can't be had here: a small
 * in-memory server on 127.0.0.1, written from ApiService's calls and the models' JSON names.
 * Every reply (but the bare IP lookup) is the envelope that network.ApiResponseModel reads:
 * {"success", "code", "message", "data"}. A refused request answers success false with a code and a
 * message; a malformed one answers HTTP 400 with the same envelope as its error body. Every call
 * but sign-up and sign-in needs a known x-auth token, else it answers code "0021".
 */
public class Backend {
    public static final String PATH = "/api/v1.0/";
    public static final String INVALID_SESSION = "0021";

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Feedbacks, bin activities and redemptions as they were received. */
    public final List<JsonNode> feedbacks = new CopyOnWriteArrayList<>();
    public final List<JsonNode> activities = new CopyOnWriteArrayList<>();
    public final List<JsonNode> redemptions = new CopyOnWriteArrayList<>();
    /** Headers of the last request, as the app sent them. */
    public volatile Headers lastHeaders;
    private volatile String countryCode;
    private volatile String countryName;
    private HttpServer server;
    private int port;

    /**
     * Starts on a free port of 127.0.0.1 (after a stop, on the same port again, with the same
     * users) and answers the base URL that the app is to use.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return "http://127.0.0.1:" + port + PATH;
    }

    public int port() {
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    /** The country that the IP lookup answers; null makes the lookup fail. */
    public void setCountry(String code, String name) {
        countryCode = code;
        countryName = name;
    }

    /** Adds RP and CO2 to a user's balance, as the bins' rules would. */
    public void credit(String email, float rp, float co2) {
        ObjectNode user = byEmail(email);
        user.put("balance_rp", user.path("balance_rp").floatValue() + rp);
        user.put("accumulated_co2", user.path("accumulated_co2").floatValue() + co2);
    }

    public ObjectNode byEmail(String email) {
        for (ObjectNode user : users.values()) {
            if (user.path("email").asText().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        JsonNode body;
        try {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            body = bytes.length == 0 ? mapper.createObjectNode() : mapper.readTree(bytes);
        } catch (IOException e) {
            reply(exchange, 400, envelope(false, "0400", "The request body is not JSON", null));
            return;
        }
        if (path.equals("/json")) {
            ObjectNode info = mapper.createObjectNode();
            info.put("status", countryCode == null ? "fail" : "success");
            info.put("country", countryName);
            info.put("countryCode", countryCode);
            reply(exchange, countryCode == null ? 503 : 200, info);
            return;
        }
        if (!path.startsWith(PATH)) {
            reply(exchange, 404, envelope(false, "0404", "Not found: " + path, null));
            return;
        }
        String[] route = path.substring(PATH.length()).split("/");
        String call = method + " " + route[0] + (route.length > 1 && route[0].equals("user") ? "/" + route[1] : "");
        if (call.equals("POST user/signup")) {
            signup(exchange, body);
            return;
        }
        if (call.equals("POST user/signin")) {
            signin(exchange, body);
            return;
        }
        String uid = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("x-auth")));
        if (uid == null) {
            reply(exchange, 200, envelope(false, INVALID_SESSION, "Your session has expired, please log in again", null));
            return;
        }
        ObjectNode user = users.get(uid);
        String target = route.length > 1 ? route[route.length - 1] : uid;
        switch (call) {
            case "GET user/profile":
                reply(exchange, 200, envelope(true, "0000", null, profile(user)));
                break;
            case "PATCH users":
                editProfile(exchange, users.get(target), body);
                break;
            case "POST barcodes":
                addBarcodes(exchange, users.get(target), body);
                break;
            case "POST feedbacks":
                feedbacks.add(body);
                reply(exchange, 200, envelope(true, "0000", null, message("Thank you for your feedback")));
                break;
            case "POST useractivity":
                binActivity(exchange, uid, route[1], body);
                break;
            case "POST RP":
                redeem(exchange, users.get(target), body);
                break;
            default:
                reply(exchange, 404, envelope(false, "0404", "Not found: " + method + " " + path, null));
        }
    }

    private void signup(HttpExchange exchange, JsonNode body) throws IOException {
        String email = body.path("email").asText("");
        if (email.isEmpty() || body.path("password").asText("").isEmpty()) {
            reply(exchange, 400, envelope(false, "0400", "Email and password are required", null));
            return;
        }
        if (byEmail(email) != null) {
            reply(exchange, 200, envelope(false, "0011", "This email is already registered", null));
            return;
        }
        ObjectNode user = ((ObjectNode) body).deepCopy();
        String uid = UUID.randomUUID().toString();
        user.put("uid", uid);
        user.put("balance_rp", 0f);
        user.put("accumulated_co2", 0f);
        user.putArray("barcodes");
        users.put(uid, user);
        reply(exchange, 200, envelope(true, "0000", "Welcome", session(user)));
    }

    private void signin(HttpExchange exchange, JsonNode body) throws IOException {
        if (body.path("email").asText("").isEmpty() || body.path("password").asText("").isEmpty()) {
            reply(exchange, 400, envelope(false, "0400", "Email and password are required", null));
            return;
        }
        ObjectNode user = byEmail(body.path("email").asText(""));
        if (user == null || !user.path("password").asText().equals(body.path("password").asText())) {
            reply(exchange, 200, envelope(false, "0012", "Wrong email or password", null));
            return;
        }
        reply(exchange, 200, envelope(true, "0000", null, session(user)));
    }

    /** The user as sign-up and sign-in answer it, with a fresh token that replaces the last one. */
    private ObjectNode session(ObjectNode user) {
        tokens.values().removeIf(user.path("uid").asText()::equals);
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.path("uid").asText());
        ObjectNode data = user.deepCopy();
        data.remove("password");
        data.put("token", token);
        return data;
    }

    private ObjectNode profile(ObjectNode user) {
        ObjectNode profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }

    private void editProfile(HttpExchange exchange, ObjectNode user, JsonNode body) throws IOException {
        if (user == null) {
            reply(exchange, 200, envelope(false, "0404", "No such user", null));
            return;
        }
        Iterator<Map.Entry<String, JsonNode>> fields = body.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (!field.getValue().isNull() && !field.getKey().equals("uid") && !field.getKey().equals("password")) {
                user.set(field.getKey(), field.getValue());
            }
        }
        reply(exchange, 200, envelope(true, "0000", "Profile updated", body));
    }

    private void addBarcodes(HttpExchange exchange, ObjectNode user, JsonNode body) throws IOException {
        if (user == null) {
            reply(exchange, 200, envelope(false, "0404", "No such user", null));
            return;
        }
        ArrayNode barcodes = (ArrayNode) user.get("barcodes");
        List<String> known = new ArrayList<>();
        barcodes.forEach(code -> known.add(code.asText()));
        int added = 0;
        for (JsonNode code : body.path("barcodes")) {
            if (!known.contains(code.asText())) {
                known.add(code.asText());
                barcodes.add(code.asText());
                added++;
            }
        }
        reply(exchange, 200, envelope(true, "0000", null, message(added + " barcode(s) added")));
    }

    private void binActivity(HttpExchange exchange, String uid, String kind, JsonNode body) throws IOException {
        if (!kind.equals("idrop") && !kind.equals("ipickup") && !kind.equals("iscan")) {
            reply(exchange, 404, envelope(false, "0404", "Not found: " + kind, null));
            return;
        }
        ObjectNode recorded = mapper.createObjectNode();
        recorded.put("kind", kind);
        recorded.set("body", body);
        activities.add(recorded);
        JsonNode raw = body.path("raw");
        ObjectNode info = mapper.createObjectNode();
        info.put("uid", uid);
        info.put("bin_id", raw.path("bin_id").asText(null));
        info.put("pressed_at", System.currentTimeMillis());
        info.set("gps", kind.equals("iscan") ? raw.path("gps") : body.path("gps"));
        info.put("transaction_id", UUID.randomUUID().toString());
        info.put("type", kind.equals("iscan") ? raw.path("type").asText(null) : kind);
        info.put("message", kind.equals("idrop") ? "Drop recorded" : kind.equals("ipickup") ? "Pickup recorded" : "Bin scanned");
        reply(exchange, 200, envelope(true, "0000", null, info));
    }

    private void redeem(HttpExchange exchange, ObjectNode user, JsonNode body) throws IOException {
        if (user == null) {
            reply(exchange, 200, envelope(false, "0404", "No such user", null));
            return;
        }
        int rp = body.path("rp").asInt();
        float balance = user.path("balance_rp").floatValue();
        if (rp <= 0 || rp > balance) {
            reply(exchange, 200, envelope(false, "0031", "Not enough RP: your balance is " + balance, null));
            return;
        }
        user.put("balance_rp", balance - rp);
        redemptions.add(body);
        reply(exchange, 200, envelope(true, "0000", null, mapper.getNodeFactory().textNode(rp + " RP redeemed")));
    }

    private ObjectNode message(String message) {
        return mapper.createObjectNode().put("message", message);
    }

    private ObjectNode envelope(boolean success, String code, String message, JsonNode data) {
        ObjectNode envelope = mapper.createObjectNode();
        envelope.put("success", success);
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.set("data", data);
        return envelope;
    }

    private void reply(HttpExchange exchange, int status, JsonNode json) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(json);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

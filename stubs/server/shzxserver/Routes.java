// Stand-in for the app's server: the answers of each path, computed from the stand-in's state.
package shzxserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Each area's class registers its paths; the helpers here are shared by all of them.
 */
final class Routes {

    private Routes() {
    }

    static void register(StubServer s) {
        AccountRoutes.register(s);
        NewsRoutes.register(s);
        BookRoutes.register(s);
        QuoteRoutes.register(s);
        ListingRoutes.register(s);
        MicroRoutes.register(s);
        ProfileRoutes.register(s);
    }

    /** An api/ answer: {code:1, msg, data}. */
    static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        if (data != null) {
            answer.add("data", json(data));
        }
        return answer;
    }

    static JsonObject fail(String msg) {
        return fail(0, msg);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** A welnoto/ answer: {status:200, message, data}. */
    static JsonObject okW(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "成功");
        if (data != null) {
            answer.add("data", json(data));
        }
        return answer;
    }

    static JsonElement json(Object data) {
        return data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data);
    }

    static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement row : table) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows that pass the test, in table order. */
    static List<JsonObject> rows(JsonArray table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table) {
            if (test.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Page number {@code page} (from 0) of {@code size} rows. */
    static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < rows.size() && i < (Math.max(page, 0) + 1) * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** One more than the largest value of the key in the table. */
    static int nextId(JsonArray table, String key) {
        int max = 0;
        for (JsonElement row : table) {
            max = Math.max(max, num(row.getAsJsonObject(), key));
        }
        return max + 1;
    }

    /** The row's array under the key; an empty new one if it has none. */
    static JsonArray array(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject row, String key) {
        String value = str(row, key);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static JsonObject user(StubServer s, int uid) {
        return find(s.table("users"), "uid", String.valueOf(uid));
    }

    /** Stores a base64 image (with or without its data: prefix) and returns its URL; a URL stays. */
    static String image(StubServer s, String value) {
        if (empty(value) || value.startsWith("http")) {
            return value == null ? "" : value;
        }
        String data = value.substring(value.indexOf(',') + 1);
        return s.saveUpload(Base64.getMimeDecoder().decode(data), "png");
    }

    /** The account fields the app keeps after logging in. */
    static JsonObject account(JsonObject user) {
        JsonObject account = new JsonObject();
        for (String key : new String[]{"uid", "telephone", "attestation_type"}) {
            account.add(key, user.get(key));
        }
        account.addProperty("isBind", 1);
        return account;
    }
}

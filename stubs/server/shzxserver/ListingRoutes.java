// Stand-in for the app's server: the welnoto/ listings (platforms, payment channels, mobility,
// recruitment) with their dealers and supervising agencies, picture uploads and the activities.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static shzxserver.Routes.*;

/**
 * Each kind keeps its listings in its own table: "platforms", "pays", "flows", "recruits"; a row
 * holds the posted fields, uid (the publisher), status (1 published, 2 in review, 3 rejected) and
 * its "images". Agencies are "agencies"; dealers are company users. Lists page by current (from 1)
 * and size, newest first, and answer {status:200, message, data:{records, total, size, current, pages}}.
 */
final class ListingRoutes {

    /** path part, name in the paths, table, id parameter, the key the app reads pictures from. */
    private static final String[][] KINDS = {
            {"platform", "Platform", "platforms", "platformId", "imgs"},
            {"pay", "Pay", "pays", "payId", "imgs"},
            {"flow", "Flow", "flows", "flowId", "imgs"},
            {"recruit", "Recruit", "recruits", "recruitId", "imgList"},
    };

    private ListingRoutes() {
    }

    static void register(StubServer s) {
        for (String[] kind : KINDS) {
            String base = "welnoto/" + kind[0] + "/";
            JsonArray table = s.table(kind[2]);
            s.route(base + "query" + kind[1] + "List", req ->
                    records(s, kind, rows(table, r -> num(r, "status") == 1), req));
            s.route(base + "byUserIdAndStatusQuery", req -> records(s, kind, rows(table, r ->
                    str(r, "uid").equals(req.get("userId")) && (empty(req.get("status"))
                            || str(r, "status").equals(req.get("status").trim()))), req));
            s.route(base + "byIdQuery" + kind[1], req -> {
                JsonObject row = find(table, "id", String.valueOf(req.getInt(kind[3])));
                if (row == null) {
                    return failW("信息不存在");
                }
                JsonObject data = view(s, kind, row);
                JsonObject author = user(s, num(row, "uid"));
                JsonObject promulgator = new JsonObject();
                promulgator.addProperty("id", num(row, "uid"));
                promulgator.addProperty("nickname", str(author, "nickname"));
                promulgator.addProperty("image", str(author, "image"));
                promulgator.addProperty("isAttention", NewsRoutes.following(s,
                        empty(req.get("userId")) ? 0 : req.getInt("userId"), num(row, "uid")) ? 1 : 0);
                data.add("promulgator", promulgator);
                JsonObject trader = user(s, num(row, "traderId"));
                if (trader != null) {
                    JsonObject traderUser = new JsonObject();
                    traderUser.add("id", trader.get("uid"));
                    traderUser.addProperty("nickname", str(trader, "nickname"));
                    traderUser.addProperty("attestationTag", str(trader, "industry_name"));
                    traderUser.addProperty("image", str(trader, "image"));
                    data.add("traderUser", traderUser);
                }
                JsonObject agency = find(s.table("agencies"), "id", str(row, "agency"));
                if (agency != null) {
                    data.addProperty("agency", str(agency, "agencyName"));
                }
                return okW(data);
            });
            s.route(base + "add" + kind[1], req -> {
                if (empty(req.get("uid")) || user(s, req.getInt("uid")) == null) {
                    return failW("请先登录");
                }
                if (empty(req.get("title"))) {
                    return failW("请填写标题");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", nextId(table, "id"));
                row.addProperty("uid", req.getInt("uid"));
                row.addProperty("status", 1);
                req.params.forEach((key, value) -> {
                    if (!key.equals("uid") && !key.equals("ImgUrl") && !key.equals("signs")) {
                        row.addProperty(key, value.trim());
                    }
                });
                JsonArray images = new JsonArray();
                for (String url : (req.get("ImgUrl") == null ? "" : req.get("ImgUrl")).split(",")) {
                    if (!url.trim().isEmpty()) {
                        images.add(url.trim());
                    }
                }
                row.add("images", images);
                row.addProperty("createdAt", now("yyyy-MM-dd HH:mm:ss"));
                table.add(row);
                return okW(null);
            });
        }

        s.route("welnoto/flow/queryCenterAgencyList", req -> okW(pageW(rows(s.table("agencies"), r -> true), req)));
        s.route("welnoto/recruit/queryDealerList", req -> {
            String content = req.get("content") == null ? "" : req.get("content").trim();
            JsonArray dealers = new JsonArray();
            for (JsonObject user : rows(s.table("users"), r -> num(r, "attestation_type") == 1
                    && str(r, "nickname").contains(content))) {
                JsonObject dealer = new JsonObject();
                dealer.add("id", user.get("uid"));
                dealer.addProperty("nickname", str(user, "nickname"));
                dealer.addProperty("image", str(user, "image"));
                dealers.add(dealer);
            }
            return okW(pageW(toList(dealers), req));
        });

        s.route("pc/upload", req -> {
            // One multipart file part: its bytes run from the blank line after the part's headers
            // to the CRLF before the closing boundary (ISO-8859-1 keeps one char per byte).
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            int head = body.indexOf("\r\n");
            int start = body.indexOf("\r\n\r\n");
            int end = head < 0 ? -1 : body.indexOf("\r\n" + body.substring(0, head), start);
            if (start < 0 || end < 0) {
                return fail("请选择图片");
            }
            String name = body.substring(0, start).replaceAll("(?s).*filename=\"[^\"]*?(\\.(\\w+))?\".*", "$2");
            byte[] file = body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            return ok(s.saveUpload(file, name.matches("\\w{1,5}") ? name.toLowerCase() : "jpg"));
        });

        s.route("api/scan/activities", req -> {
            JsonArray activities = s.table("activities");
            JsonObject answer = ok(activities);
            // The screen shows msg as its header picture.
            answer.addProperty("msg", activities.size() > 0 ? str(activities.get(0).getAsJsonObject(), "image") : "");
            return answer;
        });
    }

    /** A page of the kind's rows, as the list rows: the stored fields with the pictures. */
    private static JsonObject records(StubServer s, String[] kind, List<JsonObject> found, StubServer.Req req) {
        Collections.reverse(found);
        JsonArray rows = new JsonArray();
        found.forEach(row -> rows.add(view(s, kind, row)));
        return okW(pageW(toList(rows), req));
    }

    private static JsonObject view(StubServer s, String[] kind, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonArray images = new JsonArray();
        for (JsonElement url : array(row, "images")) {
            JsonObject image = new JsonObject();
            image.add("imgUrl", url);
            images.add(image);
        }
        out.remove("images");
        out.add(kind[4], images);
        return out;
    }

    private static List<JsonObject> toList(JsonArray rows) {
        return rows(rows, r -> true);
    }

    /** Page {@code current} (from 1) of {@code size} rows. */
    private static JsonObject pageW(List<JsonObject> rows, StubServer.Req req) {
        int size = req.getInt("size") > 0 ? req.getInt("size") : 10;
        int current = Math.max(req.getInt("current"), 1);
        JsonObject data = new JsonObject();
        data.add("records", page(rows, current - 1, size));
        data.addProperty("total", rows.size());
        data.addProperty("size", size);
        data.addProperty("current", current);
        data.addProperty("pages", (rows.size() + size - 1) / size);
        return data;
    }

    private static JsonObject failW(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 400);
        answer.addProperty("message", message);
        return answer;
    }
}

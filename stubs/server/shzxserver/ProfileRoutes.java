// Stand-in for the app's server: the own profile's editors and the public profile page of a company
// or person.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static shzxserver.MicroRoutes.pick;
import static shzxserver.Routes.*;

/**
 * Profile fields live on the "users" row (desc, sex, phone, wechat, email, attestation_*, the
 * company's start_date, company_country, urls[{id, type, company_url}], level, overall,
 * grades[{company_name, score}]). A user's ads are "ads" {id, uid, ad_name, ad_link, ad_url}, licences
 * "regulatory" {id, uid, agency, ..., status}, trading accounts "environments" {id, uid, account,
 * varieties, speed, type, min_num, min_money}; the supervising agencies are the shared "agencies".
 */
final class ProfileRoutes {

    private static final String[] TRADE = {"varieties", "speed", "type", "min_num", "min_money"};
    private static final String[] TRADE_NAMES = {"交易品种", "执行速度", "账户类型", "最小交易手数", "最低入金"};
    private static final String[] REGULATORY = {"agency", "license_type", "supervision_number", "start_time", "end_time",
            "institution", "institution_phone", "institution_email", "institution_url", "institution_address"};

    private ProfileRoutes() {
    }

    static void register(StubServer s) {
        s.route("api/zixun/editBasicInfo", req -> edit(s, req, u -> {
            JsonObject label = find(s.table("labels"), "name", req.get("industry_name"));
            if (label != null && num(label, "kind") == 4) {
                u.addProperty("industry", str(label, "id"));
            }
        }, "nickname", "industry_name", "desc"));
        s.route("api/zixun/editPerBasic", req -> edit(s, req, u -> { }, "nickname", "sex", "desc"));
        s.route("api/zixun/editContact", req -> edit(s, req, u -> { }, "phone", "wechat", "email"));
        s.route("api/zixun/editAttestation", req -> edit(s, req, u -> card(s, u, "attestation_card", req.get("attestation_card"))));
        s.route("api/zixun/editPerAttestation", req -> edit(s, req, u -> {
            u.addProperty("company_for_person", req.get("attestation_company"));
            card(s, u, "attestation_card", req.get("attestation_card"));
        }, "attestation_name", "attestation_job"));
        s.route("api/zixun/editUrls", req -> {
            JsonObject body = new JsonParser().parse(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject user = user(s, num(body, "uid"));
            if (user == null) {
                return fail(60001, "请重新登录");
            }
            JsonObject info = body.has("company_info") ? body.getAsJsonObject("company_info") : new JsonObject();
            JsonArray urls = new JsonArray();
            for (JsonElement url : array(info, "urls")) {
                JsonObject row = pick(url.getAsJsonObject(), "type", "company_url");
                row.addProperty("id", String.valueOf(urls.size() + 1));
                urls.add(row);
            }
            user.add("urls", urls);
            user.addProperty("attestation_name", str(info, "attestation_name"));
            user.addProperty("start_date", str(body, "start_date"));
            user.addProperty("company_country", str(body, "company_country"));
            return ok(null);
        });

        s.route("api/zixun/operateAd", req -> upsert(s, req, "ads", row -> card(s, row, "ad_url", req.get("ad_url")),
                "ad_name", "ad_link"));
        s.route("api/zixun/operateRegulatory", req -> upsert(s, req, "regulatory", row -> {
            card(s, row, "certificate", req.get("certificate"));
            if (!row.has("status")) {
                row.addProperty("status", 1);
            }
        }, REGULATORY));
        s.route("api/zixun/operateEnvironment", req -> upsert(s, req, "environments", row -> { }, "account",
                TRADE[0], TRADE[1], TRADE[2], TRADE[3], TRADE[4]));
        s.route("api/zixun/deleteAd", req -> delete(s, "ads", req.get("id")));
        s.route("api/zixun/deleteRegulatory", req -> delete(s, "regulatory", req.get("id")));
        s.route("api/zixun/deleteEnvironment", req -> delete(s, "environments", req.get("id")));
        s.route("api/zixun/deleteCertificate", req -> {
            JsonObject row = find(s.table("regulatory"), "id", String.valueOf(req.getInt("id")));
            if (row == null) {
                return fail("记录不存在");
            }
            row.addProperty("certificate", "");
            return ok(null);
        });

        s.route("api/zixun/user_once_msg_v2", req -> {
            JsonObject user = user(s, req.getInt("auth_id"));
            if (user == null) {
                return fail("用户不存在");
            }
            int id = num(user, "uid");
            boolean company = num(user, "attestation_type") == 1;
            JsonArray center = new JsonArray();
            JsonObject head = row(company ? 80 : 90, "", pick(user, "image", "nickname", "level", "desc", "sex",
                    "company_country"));
            head.addProperty("company_establish_time", str(user, "start_date"));
            head.addProperty("auth_id", id);
            head.addProperty("is_collection", NewsRoutes.following(s, req.getInt("uid"), id) ? 1 : 2);
            center.add(head);
            if (company) {
                if (user.has("grades")) {
                    JsonObject grade = row(81, "综合评分", pick(user, "overall"));
                    grade.add("gradeArr", array(user, "grades"));
                    center.add(grade);
                }
            } else {
                center.add(row(91, "认证信息", pick(user, "attestation_name", "attestation_job")));
                last(center).addProperty("attestation_company", str(user, "company_for_person"));
            }
            JsonObject tags = row(88, "标签", new JsonObject());
            tags.addProperty("attestation_tag", MicroRoutes.tagNames(user));
            center.add(tags);
            if (company) {
                center.add(row(89, "公司简介", pick(user, "desc")));
            }
            JsonArray relation = new JsonArray();
            JsonObject contact = contact(user);
            String[][] names = {{"phone", "客服电话"}, {"wechat", "微信"}, {"email", "邮箱"}};
            for (String[] name : names) {
                if (!str(contact, name[0]).isEmpty()) {
                    JsonObject info = new JsonObject();
                    info.addProperty("name", name[1]);
                    info.addProperty("content", str(contact, name[0]));
                    relation.add(info);
                }
            }
            center.add(row(82, "联系方式", new JsonObject()));
            last(center).add("relationArr", relation);
            if (company) {
                center.add(row(83, "公司网址", new JsonObject()));
                last(center).add("urlArr", array(user, "urls"));
                center.add(row(84, "监管信息", new JsonObject()));
                last(center).add("regulationArr", regulatory(s, id));
                center.add(row(85, "交易环境", new JsonObject()));
                last(center).add("environmentArr", environments(s, id));
            }
            center.add(row(86, "广告", new JsonObject()));
            last(center).add("advertArr", arr(mine(s, "ads", id)));
            center.add(row(87, "评论", new JsonObject()));
            last(center).add("commentArr", page(MicroRoutes.comments(s, id), 0, 3));
            JsonObject data = new JsonObject();
            data.add("personCenter", center);
            data.add("articleList", arr(rows(s.table("articles"), r -> num(r, "auth_id") == id)));
            data.add("authorList", arr(MicroRoutes.authors(s, id)));
            return ok(data);
        });
    }

    /** The data of personCenter for the user (AccountRoutes' personCenter can answer ok(center(s, user))). */
    static JsonObject center(StubServer s, JsonObject user) {
        int id = num(user, "uid");
        JsonObject basic = pick(user, "image", "nickname", "industry_name", "desc");
        basic.addProperty("qr_code", "https://www.newsapp.example/user?id=" + id);
        basic.addProperty("attestation_type", num(user, "attestation_type"));
        basic.addProperty("sex", num(user, "sex"));
        JsonObject attestation = pick(user, "attestation_name", "attestation_job", "attestation_card");
        attestation.addProperty("attestation_company", str(user, "company_for_person"));
        JsonObject info = pick(user, "attestation_name", "start_date", "company_country");
        info.add("urls", array(user, "urls"));
        JsonObject tag = new JsonObject();
        tag.addProperty("attestation_tag", MicroRoutes.tagNames(user));
        JsonObject data = new JsonObject();
        data.add("basic", basic);
        data.add("contact", contact(user));
        data.add("attestation", attestation);
        data.add("company_info", info);
        data.add("attestation_card", pick(user, "attestation_card"));
        data.add("attestation_tag", tag);
        data.add("regulatory", regulatory(s, id));
        data.add("environment", environments(s, id));
        data.add("ad", arr(mine(s, "ads", id)));
        JsonArray agencies = new JsonArray();
        s.table("agencies").forEach(a -> agencies.add(agency(a.getAsJsonObject())));
        data.add("allAgency", agencies);
        return data;
    }

    private interface Change {
        void apply(JsonObject row);
    }

    /** Sets the request's values of the keys on the user, then the change. */
    private static JsonObject edit(StubServer s, StubServer.Req req, Change change, String... keys) {
        JsonObject user = user(s, req.getInt("uid"));
        if (user == null) {
            return fail(60001, "请重新登录");
        }
        for (String key : keys) {
            user.addProperty(key, req.get(key) == null ? "" : req.get(key).trim());
        }
        change.apply(user);
        return ok(null);
    }

    /** Adds (id missing or not a stored one) or updates the user's row of the table. */
    private static JsonObject upsert(StubServer s, StubServer.Req req, String table, Change change, String... keys) {
        JsonObject user = user(s, req.getInt("uid"));
        if (user == null) {
            return fail(60001, "请重新登录");
        }
        JsonArray rows = s.table(table);
        JsonObject row = find(rows, "id", req.get("id") == null ? "" : req.get("id"));
        if (row == null || num(row, "uid") != num(user, "uid")) {
            row = new JsonObject();
            row.addProperty("id", nextId(rows, "id"));
            row.addProperty("uid", num(user, "uid"));
            rows.add(row);
        }
        for (String key : keys) {
            row.addProperty(key, req.get(key) == null ? "" : req.get(key).trim());
        }
        change.apply(row);
        return ok(null);
    }

    private static JsonObject delete(StubServer s, String table, String id) {
        JsonObject row = find(s.table(table), "id", id == null ? "" : id);
        if (row == null) {
            return fail("记录不存在");
        }
        s.table(table).remove(row);
        return ok(null);
    }

    /** A new image (base64 or URL) replaces the row's image under the key; an empty one keeps it. */
    private static void card(StubServer s, JsonObject row, String key, String value) {
        if (!empty(value)) {
            row.addProperty(key, image(s, value));
        } else if (!row.has(key)) {
            row.addProperty(key, "");
        }
    }

    private static JsonObject contact(JsonObject user) {
        JsonObject contact = pick(user, "wechat", "email");
        contact.addProperty("phone", str(user, "phone").isEmpty() ? str(user, "telephone") : str(user, "phone"));
        return contact;
    }

    private static List<JsonObject> mine(StubServer s, String table, int uid) {
        return rows(s.table(table), r -> num(r, "uid") == uid);
    }

    private static JsonArray regulatory(StubServer s, int uid) {
        JsonArray out = new JsonArray();
        for (JsonObject r : mine(s, "regulatory", uid)) {
            JsonObject row = r.deepCopy();
            row.addProperty("id", str(r, "id"));
            JsonObject agency = agency(find(s.table("agencies"), "id", str(r, "agency")));
            row.addProperty("agency_name", str(agency, "agency_name"));
            row.addProperty("logo_url", str(agency, "logo_url"));
            out.add(row);
        }
        return out;
    }

    private static JsonArray environments(StubServer s, int uid) {
        JsonArray out = new JsonArray();
        for (JsonObject r : mine(s, "environments", uid)) {
            JsonObject row = pick(r, "account");
            row.addProperty("id", str(r, "id"));
            JsonArray content = new JsonArray();
            for (int i = 0; i < TRADE.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("name", TRADE_NAMES[i]);
                item.addProperty("content", str(r, TRADE[i]));
                content.add(item);
            }
            row.add("content", content);
            out.add(row);
        }
        return out;
    }

    /** An agency of the shared "agencies" table ({id, agencyName, logo}) as the app's Agency. */
    private static JsonObject agency(JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(row, "id"));
        out.addProperty("agency_name", str(row, row != null && row.has("agency_name") ? "agency_name" : "agencyName"));
        out.addProperty("logo_url", str(row, row != null && row.has("logo_url") ? "logo_url" : "logo"));
        return out;
    }

    private static JsonObject row(int type, String name, JsonObject fields) {
        fields.addProperty("news_type", type);
        fields.addProperty("type_name", name);
        return fields;
    }

    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}

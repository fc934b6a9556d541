// Stand-in for the app's server: the account area (login, register, codes) and the "我的" tab.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

import static shzxserver.Routes.*;

/**
 * Users live in the "users" table; a social login is bound as "openid_1" (WeChat) or "openid_2"
 * (Weibo). Verification codes are kept per phone and printed on the console.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        JsonArray users = s.table("users");
        Map<String, String> codes = s.codes;
        SecureRandom random = new SecureRandom();

        s.route("api/zx/login_v1", req -> {
            JsonObject user = find(users, "telephone", req.get("tel"));
            if (user == null) {
                return fail("该手机号尚未注册");
            }
            if (empty(req.get("pwd")) || !str(user, "pwd").equals(req.get("pwd"))) {
                return fail("密码错误");
            }
            return ok(account(user));
        });
        s.route("api/zx/note_code_v1", req -> {
            String tel = req.get("tel");
            if (empty(tel)) {
                return fail("请输入手机号码");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(tel, code);
            System.out.println("verification code for " + tel + ": " + code);
            return ok(null);
        });
        s.route("api/zixun/check_regist_v1", req -> {
            if (!checkCode(codes, req.get("tel"), req.get("code"))) {
                return fail("验证码错误");
            }
            return ok(account(userFor(s, req.get("tel"))));
        });
        s.route("api/zx/registerOrBound_v1", req -> {
            String tel = req.get("tel");
            if (!checkCode(codes, tel, req.get("notecode"))) {
                return fail("验证码错误");
            }
            boolean bind = !empty(req.get("openid")) && req.getInt("type") > 0;
            JsonObject user = find(users, "telephone", tel);
            if (user != null && !bind) {
                return fail("该手机号已注册");
            }
            if (empty(req.get("pwd")) || req.get("pwd").length() < 6) {
                return fail("密码不能小于6位");
            }
            if (user == null) {
                user = userFor(s, tel);
                user.addProperty("pwd", req.get("pwd"));
                user.addProperty("attestation_type", req.getInt("attestation_type"));
            }
            if (bind) {
                user.addProperty("openid_" + req.getInt("type"), req.get("openid"));
            }
            return ok(account(user));
        });
        s.route("api/zx/person_company_register", req -> {
            if (empty(req.get("tel")) || empty(req.get("nickname"))) {
                return fail("信息不完整");
            }
            JsonObject user = userFor(s, req.get("tel"));
            for (String key : new String[]{"nickname", "industry", "industry_name", "attestation_tag",
                    "attestation_tag_id", "attestation_type", "pwd"}) {
                if (!empty(req.get(key))) {
                    user.addProperty(key, req.get(key));
                }
            }
            return ok(null);
        });
        s.route("api/zx/amend_pwssawd_v1", req -> {
            JsonObject user = find(users, "telephone", req.get("tel"));
            if (user == null) {
                return fail("该手机号尚未注册");
            }
            if (!checkCode(codes, req.get("tel"), req.get("notecode"))) {
                return fail("验证码错误");
            }
            if (empty(req.get("pwd")) || req.get("pwd").length() < 6) {
                return fail("密码不能小于6位");
            }
            user.addProperty("pwd", req.get("pwd"));
            return ok(null);
        });
        s.route("api/zixun/tel_bound", req -> {
            if (empty(req.get("openid")) || req.getInt("type") <= 0) {
                return fail("缺少第三方账号");
            }
            if (!checkCode(codes, req.get("tel"), req.get("code"))) {
                return fail("验证码错误");
            }
            JsonObject user = userFor(s, req.get("tel"));
            user.addProperty("openid_" + req.getInt("type"), req.get("openid"));
            return ok(account(user));
        });
        s.route("api/zixun/weinotify", req -> social(users, "openid_1", req.get("openid")));
        s.route("api/zixun/weibo_notify", req -> social(users, "openid_2", req.get("id")));

        s.route("api/zx/industry_label", req ->
                ok(arr(rows(s.table("labels"), r -> num(r, "kind") == req.getInt("kind_id")))));
        s.route("api/zixun/type_leavel", req -> {
            JsonArray tree = s.table("type_leavel");
            if (empty(req.get("deth"))) {
                return ok(tree);
            }
            JsonArray leaves = new JsonArray();
            for (JsonElement top : tree) {
                for (JsonElement child : array(top, "child")) {
                    leaves.addAll(array(child, "child"));
                }
            }
            return ok(leaves);
        });

        s.route("api/zx/get_register", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            if (user == null) {
                return fail(60001, "请重新登录");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"company_for_person", "industry_name", "industry", "attestation_name",
                    "attestation_job", "attestation_card"}) {
                data.addProperty(key, str(user, key));
            }
            return ok(data);
        });
        s.route("api/zx/person_register", req -> attest(s, req, 2, "attestation_name", "company_for_person",
                "attestation_job", "industry_name", "industry"));
        s.route("api/zx/company_register", req -> attest(s, req, 1, "attestation_name", "industry_name", "industry"));

        s.route("api/zixun/like_num", req -> {
            int uid = req.getInt("uid");
            JsonObject user = user(s, uid);
            if (user == null) {
                return fail(60001, "请重新登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("image", str(user, "image"));
            data.addProperty("nickname", str(user, "nickname"));
            data.addProperty("attent_num", String.valueOf(rows(s.table("follows"), r -> num(r, "uid") == uid).size()));
            // MyFragment shows comment_num as the fans count: the follows of this user, as mine_fans lists them.
            data.addProperty("comment_num", String.valueOf(rows(s.table("follows"), r -> num(r, "auth_id") == uid && user(s, num(r, "uid")) != null).size()));
            data.addProperty("collect_num", String.valueOf(rows(s.table("collects"), r -> num(r, "uid") == uid).size()));
            return ok(data);
        });
        s.route("api/zixun/amend_one", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            String change = req.get("change");
            if (user == null) {
                return fail(60001, "请重新登录");
            }
            if (empty(change) || change.indexOf('&') <= 0) {
                return fail("参数错误");
            }
            String key = change.substring(0, change.indexOf('&'));
            String value = change.substring(change.indexOf('&') + 1);
            user.addProperty(key, key.equals("image") ? image(s, value) : value);
            if (key.equals("attestation_tag")) {
                // "names&ids" holds the new ids; the ones stored apart are no longer the user's.
                user.remove("attestation_tag_id");
            }
            return ok(null);
        });
        // A web page waiting for a log-in shows a QR code of this path with its tid; the app
        // confirms it for its user.
        s.route("api/scan/help_login", req -> {
            JsonObject login = find(s.table("web_logins"), "tid", req.get("tid"));
            if (login == null) {
                return fail("二维码已失效");
            }
            if (user(s, req.getInt("id")) == null) {
                return fail(60001, "请重新登录");
            }
            login.addProperty("uid", req.getInt("id"));
            JsonObject answer = ok(null);
            answer.addProperty("msg", "登录成功");
            return answer;
        });
        s.route("api/zixun/personCenter", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            if (user == null) {
                return fail(60001, "请重新登录");
            }
            return ok(ProfileRoutes.center(s, user));
        });
        s.route("api/zixun/feekback_msg", req ->
                ok(page(rows(s.table("notices"), r -> num(r, "uid") == req.getInt("uid")), req.getInt("count"), 10)));
        s.route("api/zixun/auth_more_assay", req ->
                ok(page(rows(s.table("articles"), r -> num(r, "auth_id") == req.getInt("uid")), req.getInt("count"), 10)));
        s.route("api/zixun/course_list", req ->
                ok(page(rows(s.table("articles"), r -> num(r, "course_id") == req.getInt("oral_id")), req.getInt("count"), 10)));
        s.route("api/zixun/course_home", req -> {
            JsonObject data = new JsonObject();
            data.add("course", page(rows(s.table("courses"), r -> true), req.getInt("count"), 10));
            return ok(data);
        });
        s.route("api/zixun/user_channel", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            if (user == null) {
                return fail(60001, "请重新登录");
            }
            user.addProperty("channels", req.get("channels") == null ? "" : req.get("channels"));
            return ok(null);
        });
    }

    /** True when the code is the last one sent to the phone; a matched code is used up. */
    private static boolean checkCode(Map<String, String> codes, String tel, String code) {
        if (empty(code) || tel == null || !code.equals(codes.get(tel))) {
            return false;
        }
        codes.remove(tel);
        return true;
    }

    /** The user with the phone, added (with no password) if there is none. */
    private static JsonObject userFor(StubServer s, String tel) {
        JsonArray users = s.table("users");
        JsonObject user = find(users, "telephone", tel);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", Math.max(nextId(users, "uid"), 1001));
            user.addProperty("telephone", tel);
            user.addProperty("attestation_type", 2);
            user.addProperty("nickname", "用户" + tel.substring(Math.max(0, tel.length() - 4)));
            users.add(user);
        }
        return user;
    }

    private static JsonObject social(JsonArray users, String key, String id) {
        if (empty(id)) {
            return fail("授权失败");
        }
        JsonObject user = find(users, key, id);
        if (user != null) {
            return ok(account(user));
        }
        JsonObject unbound = new JsonObject();
        unbound.addProperty("isBind", 0);
        return ok(unbound);
    }

    private static JsonObject attest(StubServer s, StubServer.Req req, int type, String... keys) {
        JsonObject user = user(s, req.getInt("uid"));
        if (user == null) {
            return fail(60001, "请重新登录");
        }
        for (String key : keys) {
            if (empty(req.get(key))) {
                return fail("请填写完整信息");
            }
            user.addProperty(key, req.get(key));
        }
        user.addProperty("attestation_card", image(s, req.get("attestation_card")));
        user.addProperty("attestation_type", type);
        return ok(null);
    }
}

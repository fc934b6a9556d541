// Stand-in for the app's server: the 精选 tab (books, paid resources, their comments), orders,
// addresses and the gold-bean wallet.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static shzxserver.Routes.*;

/**
 * "books" rows hold a resource's forms ("types" [{type, price}]: 0 text, 1 audio, 2 video), its
 * "chapters" and, for the printed book, publish/author/price/img_info. Bought forms are
 * "purchases" {uid, book_id, type}, subscriptions "subscriptions" {uid, book_id}, reading records
 * "reads", book comments "book_comments". Gold beans are "wallets" {uid, balance} with
 * "tran_logs"; orders and recharges are made but never paid (the payment stand-ins answer unpaid).
 * Pages named p count from 1, pages named count from 0.
 */
final class BookRoutes {

    private BookRoutes() {
    }

    static void register(StubServer s) {
        JsonArray books = s.table("books");

        s.route("api/zixun/book_list_index", req -> {
            JsonArray banner = new JsonArray();
            for (JsonObject book : rows(books, r -> !str(r, "banner").isEmpty())) {
                JsonObject b = new JsonObject();
                b.add("book_id", book.get("id"));
                b.addProperty("image_url", str(book, "banner"));
                b.addProperty("title", str(book, "name"));
                b.add("bookType", types(book));
                banner.add(b);
            }
            JsonArray list = new JsonArray();
            for (JsonElement c : s.table("book_categories")) {
                JsonObject category = new JsonObject();
                category.addProperty("category_name", str(c.getAsJsonObject(), "category_name"));
                category.addProperty(str(c.getAsJsonObject(), "flag"), str(c.getAsJsonObject(), "id"));
                JsonArray com = new JsonArray();
                for (JsonObject book : slice(inCategory(s, num(c.getAsJsonObject(), "id")), 0, Math.max(req.getInt("num"), 1))) {
                    com.add(bookModel(s, book));
                }
                category.add("comList", com);
                list.add(category);
            }
            JsonObject data = new JsonObject();
            data.add("banner", banner);
            data.add("book_list", list);
            return ok(data);
        });
        s.route("api/zixun/more_book_list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject book : slice(inCategory(s, req.getInt("category_id")), req.getInt("count") - 1, size(req, "num"))) {
                list.add(bookModel(s, book));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return ok(data);
        });
        s.route("api/zixun/book_detail", req -> {
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (book == null) {
                return fail("图书不存在");
            }
            JsonObject data = printed(book);
            JsonArray images = new JsonArray();
            for (JsonElement url : array(book, "img_info")) {
                JsonObject image = new JsonObject();
                image.add("img_url", url);
                images.add(image);
            }
            data.add("img_info", images);
            data.addProperty("description", str(book, "description"));
            return ok(data);
        });

        s.route("api/zixun/getBookDetail", req -> {
            int uid = req.getInt("uid");
            int type = req.getInt("type");
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (book == null) {
                return fail("资源不存在");
            }
            boolean paid = paid(s, uid, num(book, "id"), type);
            JsonObject author = author(s, num(book, "auth_id"));
            JsonObject detail = new JsonObject();
            detail.add("userInfo", author);
            for (String key : new String[]{"img", "banner", "name", "description"}) {
                detail.addProperty(key, str(book, key));
            }
            detail.add("labels", array(book, "labels"));
            detail.addProperty("fouseUser", NewsRoutes.following(s, uid, num(author, "id")) ? 1 : 0);
            detail.addProperty("isPay", paid ? 1 : 0);
            JsonObject price = new JsonObject();
            price.addProperty("price", money(price(book, type)));
            JsonObject data = new JsonObject();
            data.add("bookDetail", detail);
            data.add("bookType", price);
            String[] lists = {"chapterTypeData", "audioTypeData", "videoTypeData"};
            for (int t = 0; t < lists.length; t++) {
                data.add(lists[t], chapters(s, uid, book, t));
            }
            JsonObject read = find(s.table("reads"), "key", uid + "/" + num(book, "id") + "/" + type);
            data.addProperty("readHistoryRecord", num(read, "chapter_id"));
            data.add("commentLists", comments(s, uid, num(book, "id"), req.getInt("p"), size(req, "limit")));
            return ok(data);
        });
        s.route("api/zixun/chapterRecord", req -> {
            int uid = req.getInt("uid");
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            JsonObject chapter = book == null ? null : find(array(book, "chapters"), "id", String.valueOf(req.getInt("chapter_id")));
            if (chapter == null) {
                return fail("章节不存在");
            }
            chapter.addProperty("click_num", num(chapter, "click_num") + 1);
            if (user(s, uid) != null) {
                String key = uid + "/" + num(book, "id") + "/" + num(chapter, "type");
                JsonObject read = find(s.table("reads"), "key", key);
                if (read == null) {
                    read = new JsonObject();
                    read.addProperty("key", key);
                    s.table("reads").add(read);
                }
                read.addProperty("chapter_id", num(chapter, "id"));
            }
            return ok(null);
        });
        s.route("api/zixun/getVideoAuth", req -> empty(req.get("video_id")) ? fail("缺少视频") : ok(new JsonObject()));

        s.route("api/zixun/commentPage", req ->
                ok(comments(s, req.getInt("uid"), req.getInt("book_id"), req.getInt("p"), size(req, "num"))));
        s.route("api/zixun/addBookComments", req -> comment(s, req, 0));
        s.route("api/zixun/replayToCommend", req -> {
            JsonObject to = find(s.table("book_comments"), "id", String.valueOf(req.getInt("comment_id")));
            return to == null ? fail("评论不存在") : comment(s, req, num(to, "uid"));
        });
        s.route("api/zixun/operateCommentHits", req -> {
            JsonObject comment = find(s.table("book_comments"), "id", String.valueOf(req.getInt("comment_id")));
            if (user(s, req.getInt("uid")) == null) {
                return fail("请先登录");
            }
            if (comment == null) {
                return fail("评论不存在");
            }
            JsonArray praised = array(comment, "praised");
            JsonPrimitive me = new JsonPrimitive(req.getInt("uid"));
            praised.remove(me);
            if (req.getInt("is_praise") == 1) {
                praised.add(me);
            }
            comment.add("praised", praised);
            return ok(null);
        });

        s.route("api/zixun/fouseUser", req -> {
            int uid = req.getInt("uid");
            int authId = req.getInt("auth_id");
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            if (uid == authId || user(s, authId) == null) {
                return fail("不能关注该用户");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", uid);
            follow.addProperty("auth_id", authId);
            boolean now = !s.table("follows").remove(follow);
            if (now) {
                s.table("follows").add(follow);
            }
            return ok(now ? 1 : 0);
        });
        s.route("api/zixun/authorSub", req -> {
            int uid = req.getInt("uid");
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            if (find(books, "id", String.valueOf(req.getInt("book_id"))) == null) {
                return fail("资源不存在");
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("uid", uid);
            sub.addProperty("book_id", req.getInt("book_id"));
            s.table("subscriptions").remove(sub);
            if (req.getInt("status") == 1) {
                s.table("subscriptions").add(sub);
            }
            return ok(null);
        });
        s.route("api/zixun/sameAuthor", req -> {
            int uid = req.getInt("uid");
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (book == null) {
                return fail("资源不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject other : slice(rows(books, r -> num(r, "auth_id") == num(book, "auth_id") && r != book),
                    req.getInt("p") - 1, size(req, "num"))) {
                JsonObject like = bookModel(s, other);
                like.add("bookType", like.remove("extendInfo"));
                like.addProperty("isSubscribe", subscribed(s, uid, num(other, "id")) ? 1 : 2);
                list.add(like);
            }
            return ok(list);
        });
        s.route("api/zixun/getMyDingGou", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject bought : slice(mine(s.table("purchases"), req.getInt("uid")), req.getInt("p") - 1, size(req, "num"))) {
                JsonObject row = mineRow(s, bought, "bookDetail");
                row.add("book_type", bought.get("type"));
                list.add(row);
            }
            return ok(list);
        });
        s.route("api/zixun/getMyDingYue", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject sub : slice(mine(s.table("subscriptions"), req.getInt("uid")), req.getInt("p") - 1, size(req, "num"))) {
                JsonObject row = mineRow(s, sub, "bookType");
                JsonObject info = new JsonObject();
                info.add("id", sub.get("book_id"));
                row.add("bookInfo", info);
                list.add(row);
            }
            return ok(list);
        });

        s.route("api/zixun/payAuthor", req -> {
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (user(s, req.getInt("uid")) == null) {
                return fail("请先登录");
            }
            if (book == null) {
                return fail("资源不存在");
            }
            JsonObject author = author(s, num(book, "auth_id"));
            JsonObject user = new JsonObject();
            user.add("nickname", author.get("nickname"));
            user.add("image", author.get("image"));
            JsonObject info = new JsonObject();
            info.addProperty("name", str(book, "name"));
            info.addProperty("img", str(book, "img"));
            JsonObject data = new JsonObject();
            data.addProperty("balance", money(balance(s, req.getInt("uid"))));
            data.add("userInfo", user);
            data.add("bookInfo", info);
            data.add("bookType", array(book, "types"));
            return ok(data);
        });
        s.route("api/zixun/payBuy", req -> {
            int uid = req.getInt("uid");
            int type = req.getInt("type");
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            if (book == null || find(array(book, "types"), "type", String.valueOf(type)) == null) {
                return fail("资源不存在");
            }
            if (paid(s, uid, num(book, "id"), type)) {
                return fail("您已购买过该资源");
            }
            double price = price(book, type);
            if (balance(s, uid) < price) {
                return fail("金豆余额不足，请先充值");
            }
            wallet(s, uid).addProperty("balance", balance(s, uid) - price);
            JsonObject bought = new JsonObject();
            bought.addProperty("uid", uid);
            bought.addProperty("book_id", num(book, "id"));
            bought.addProperty("type", type);
            s.table("purchases").add(bought);
            log(s, uid, "购买《" + str(book, "name") + "》", "-" + money(price), "金豆");
            return ok(null);
        });
        s.route("api/zixun/balance", req -> {
            if (user(s, req.getInt("uid")) == null) {
                return fail(60001, "请重新登录");
            }
            JsonObject balance = new JsonObject();
            balance.addProperty("balance", money(balance(s, req.getInt("uid"))));
            JsonObject data = new JsonObject();
            data.add("balance", balance);
            return ok(data);
        });
        s.route("api/zixun/tran_log", req ->
                ok(page(mine(s.table("tran_logs"), req.getInt("uid")), req.getInt("count"), 10)));
        s.route("api/zixun/get_order", req -> recharge(s, req, true));
        s.route("api/zixun/alipay_order", req -> recharge(s, req, false));

        s.route("api/zixun/address_list", req -> ok(arr(mine(s.table("addresses"), req.getInt("uid")))));
        s.route("api/zixun/operate_address", req -> {
            int uid = req.getInt("uid");
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            for (String key : new String[]{"name", "telephone", "city", "address"}) {
                if (empty(req.get(key))) {
                    return fail("请填写完整的收货信息");
                }
            }
            JsonArray addresses = s.table("addresses");
            JsonObject address = ownAddress(s, uid, req.getInt("address_id"));
            if (req.getInt("address_id") > 0 && address == null) {
                return fail("地址不存在");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", nextId(addresses, "id"));
                address.addProperty("uid", uid);
                addresses.add(address);
            }
            for (String key : new String[]{"name", "telephone", "city", "address"}) {
                address.addProperty(key, req.get(key).trim());
            }
            JsonObject data = new JsonObject();
            data.add("address_id", address.get("id"));
            return ok(data);
        });
        s.route("api/zixun/delete_address", req -> {
            JsonObject address = ownAddress(s, req.getInt("uid"), req.getInt("address_id"));
            return address != null && s.table("addresses").remove(address) ? ok(null) : fail("地址不存在");
        });

        s.route("api/zixun/order_detail", req -> {
            int uid = req.getInt("uid");
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            if (book == null) {
                return fail("图书不存在");
            }
            List<JsonObject> addresses = mine(s.table("addresses"), uid);
            JsonObject address = addresses.isEmpty() ? new JsonObject() : addresses.get(0);
            if (addresses.isEmpty()) {
                address.addProperty("id", 0);
            }
            JsonObject data = new JsonObject();
            data.add("address_detail", address);
            data.add("book_detail", printed(book));
            return ok(data);
        });
        s.route("api/zixun/save_order", req -> {
            int uid = req.getInt("uid");
            int number = req.getInt("number");
            JsonObject book = find(books, "id", String.valueOf(req.getInt("book_id")));
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            if (book == null || str(book, "price").isEmpty()) {
                return fail("图书不存在");
            }
            if (ownAddress(s, uid, req.getInt("address_id")) == null) {
                return fail("请选择收货地址");
            }
            if (number < 1) {
                return fail("购买数量有误");
            }
            JsonArray orders = s.table("orders");
            JsonObject order = printed(book);
            order.addProperty("id", nextId(orders, "id"));
            order.addProperty("delivery_id", now("yyyyMMddHHmmss") + num(order, "id"));
            order.addProperty("uid", uid);
            order.addProperty("book_id", num(book, "id"));
            order.addProperty("address_id", req.getInt("address_id"));
            order.addProperty("number", number);
            order.addProperty("total_price", String.format("%.2f", Double.parseDouble(str(book, "price")) * number));
            order.addProperty("pay_type", req.getInt("pay_type"));
            order.addProperty("status", 0);
            order.addProperty("created_at", now("yyyy-MM-dd HH:mm"));
            orders.add(order);
            return ok(payOrder(str(order, "delivery_id"), str(order, "total_price"), "购买《" + str(book, "name") + "》",
                    req.getInt("pay_type") == 0));
        });
        s.route("api/zixun/order_list", req ->
                ok(page(mine(s.table("orders"), req.getInt("uid")), req.getInt("count"), 10)));

        s.route("api/zixun/mine_collect", req -> {
            int uid = req.getInt("uid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject mark : mine(s.table("collects"), uid)) {
                JsonObject article = num(mark, "data_type") == 3 ? null
                        : find(s.table("articles"), "id", str(mark, "id"));
                if (article != null && !found.contains(article)) {
                    found.add(article);
                }
            }
            return ok(page(found, req.getInt("count"), 10));
        });
        s.route("api/zixun/remove_collect", req -> {
            // The app names only the article, so its collections by everyone go.
            List<JsonObject> marks = rows(s.table("collects"), r -> num(r, "data_type") != 3 && num(r, "id") == req.getInt("id"));
            marks.forEach(s.table("collects")::remove);
            return marks.isEmpty() ? fail("收藏不存在") : ok(null);
        });
    }

    /** Page number {@code page} (from 0) of {@code size} rows. */
    private static List<JsonObject> slice(List<JsonObject> rows, int page, int size) {
        int from = Math.min(Math.max(page, 0) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    private static int size(StubServer.Req req, String key) {
        return req.getInt(key) > 0 ? req.getInt(key) : 10;
    }

    /** Books of the category; the 猜你喜欢 category (flag is_like) holds every book. */
    private static List<JsonObject> inCategory(StubServer s, int category) {
        boolean all = str(find(s.table("book_categories"), "id", String.valueOf(category)), "flag").equals("is_like");
        return rows(s.table("books"), r -> all || array(r, "categories").contains(new JsonPrimitive(category)));
    }

    /** The rows of the user, newest first. */
    private static List<JsonObject> mine(JsonArray table, int uid) {
        List<JsonObject> rows = rows(table, r -> uid > 0 && num(r, "uid") == uid);
        Collections.reverse(rows);
        return rows;
    }

    /** BookListModel.BookModel: id, img, name, userInfo, extendInfo. */
    private static JsonObject bookModel(StubServer s, JsonObject book) {
        JsonObject model = new JsonObject();
        model.add("id", book.get("id"));
        model.addProperty("img", str(book, "img"));
        model.addProperty("name", str(book, "name"));
        model.add("userInfo", author(s, num(book, "auth_id")));
        model.add("extendInfo", types(book));
        return model;
    }

    /** A purchase or subscription as a my-resources row: book_id, img, name, userInfo, forms. */
    private static JsonObject mineRow(StubServer s, JsonObject mark, String formsKey) {
        JsonObject book = find(s.table("books"), "id", str(mark, "book_id"));
        JsonObject row = bookModel(s, book == null ? new JsonObject() : book);
        row.remove("id");
        row.add("book_id", mark.get("book_id"));
        row.add(formsKey, row.remove("extendInfo"));
        return row;
    }

    /** The priced forms: {id, book_id, type, price, status, created_at, updated_at}. */
    private static JsonArray types(JsonObject book) {
        JsonArray out = new JsonArray();
        for (JsonElement t : array(book, "types")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            type.addProperty("id", num(book, "id") * 10 + num(type, "type"));
            type.add("book_id", book.get("id"));
            type.addProperty("status", 1);
            type.addProperty("created_at", str(book, "created_at"));
            type.addProperty("updated_at", str(book, "created_at"));
            out.add(type);
        }
        return out;
    }

    private static double price(JsonObject book, int type) {
        JsonObject form = find(array(book, "types"), "type", String.valueOf(type));
        return form == null ? 0 : form.get("price").getAsDouble();
    }

    /** The printed book: img_info (first image), name, author, publish, price. */
    private static JsonObject printed(JsonObject book) {
        JsonObject out = new JsonObject();
        JsonArray images = array(book, "img_info");
        out.addProperty("img_info", images.size() > 0 ? images.get(0).getAsString() : str(book, "img"));
        for (String key : new String[]{"name", "author", "publish", "price"}) {
            out.addProperty(key, str(book, key));
        }
        return out;
    }

    /** The author's userInfo: id, nickname, image, sign, balance, fens_num. */
    private static JsonObject author(StubServer s, int uid) {
        JsonObject user = user(s, uid);
        JsonObject info = new JsonObject();
        info.addProperty("id", uid);
        info.addProperty("nickname", str(user, "nickname"));
        info.addProperty("image", str(user, "image"));
        info.addProperty("sign", str(user, "desc"));
        info.addProperty("balance", money(balance(s, uid)));
        info.addProperty("fens_num", rows(s.table("follows"), r -> num(r, "auth_id") == uid).size());
        return info;
    }

    private static boolean paid(StubServer s, int uid, int bookId, int type) {
        return !rows(s.table("purchases"), r -> num(r, "uid") == uid && num(r, "book_id") == bookId
                && num(r, "type") == type).isEmpty();
    }

    private static boolean subscribed(StubServer s, int uid, int bookId) {
        return !rows(s.table("subscriptions"), r -> num(r, "uid") == uid && num(r, "book_id") == bookId).isEmpty();
    }

    /** The chapters of one form; a chapter is bought when its form is. */
    private static JsonArray chapters(StubServer s, int uid, JsonObject book, int type) {
        boolean paid = paid(s, uid, num(book, "id"), type);
        JsonArray out = new JsonArray();
        for (JsonObject chapter : rows(array(book, "chapters"), r -> num(r, "type") == type)) {
            JsonObject bean = chapter.deepCopy();
            bean.add("book_id", book.get("id"));
            bean.addProperty("isBuy", paid ? 1 : 0);
            bean.addProperty("img", str(book, "img"));
            bean.addProperty("createdAtShort", str(chapter, "created_at").replaceFirst("^\\d{4}-", ""));
            bean.addProperty("click_num", String.valueOf(num(chapter, "click_num")));
            out.add(bean);
        }
        return out;
    }

    /** Page p (from 1) of the book's comments, newest first, as CommentListsBean. */
    private static JsonArray comments(StubServer s, int uid, int bookId, int p, int size) {
        List<JsonObject> found = rows(s.table("book_comments"), r -> num(r, "book_id") == bookId);
        Collections.reverse(found);
        JsonArray out = new JsonArray();
        for (JsonObject row : slice(found, p - 1, size)) {
            JsonObject user = user(s, num(row, "uid"));
            JsonObject bean = new JsonObject();
            bean.add("id", row.get("id"));
            bean.addProperty("comment", str(row, "comment"));
            bean.addProperty("created_at", str(row, "created_at"));
            bean.addProperty("hits", array(row, "praised").size());
            bean.addProperty("is_praise", array(row, "praised").contains(new JsonPrimitive(uid)) ? 1 : 2);
            JsonObject info = new JsonObject();
            info.addProperty("image", str(user, "image"));
            info.addProperty("nickname", str(user, "nickname"));
            bean.add("userInfo", info);
            JsonObject to = new JsonObject();
            to.addProperty("id", num(row, "reply_uid"));
            to.addProperty("nickname", str(user(s, num(row, "reply_uid")), "nickname"));
            bean.add("comUserInfo", to);
            out.add(bean);
        }
        return out;
    }

    private static JsonObject comment(StubServer s, StubServer.Req req, int replyUid) {
        if (user(s, req.getInt("uid")) == null) {
            return fail("请先登录");
        }
        if (find(s.table("books"), "id", String.valueOf(req.getInt("book_id"))) == null) {
            return fail("资源不存在");
        }
        if (empty(req.get("comment"))) {
            return fail("请输入评论内容");
        }
        JsonArray table = s.table("book_comments");
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(table, "id"));
        row.addProperty("book_id", req.getInt("book_id"));
        row.addProperty("uid", req.getInt("uid"));
        row.addProperty("comment", req.get("comment").trim());
        row.addProperty("created_at", now("yyyy-MM-dd HH:mm"));
        row.addProperty("reply_uid", replyUid);
        row.add("praised", new JsonArray());
        table.add(row);
        return ok(null);
    }

    private static JsonObject wallet(StubServer s, int uid) {
        JsonObject wallet = find(s.table("wallets"), "uid", String.valueOf(uid));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("uid", uid);
            wallet.addProperty("balance", 0);
            s.table("wallets").add(wallet);
        }
        return wallet;
    }

    private static double balance(StubServer s, int uid) {
        JsonObject wallet = find(s.table("wallets"), "uid", String.valueOf(uid));
        return wallet == null ? 0 : wallet.get("balance").getAsDouble();
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    private static void log(StubServer s, int uid, String what, String money, String source) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("deal_format", what);
        row.addProperty("deal_money", money);
        row.addProperty("money_source", source);
        row.addProperty("deal_time", now("yyyy-MM-dd HH:mm"));
        s.table("tran_logs").add(row);
    }

    private static JsonObject ownAddress(StubServer s, int uid, int id) {
        JsonObject address = find(s.table("addresses"), "id", String.valueOf(id));
        return address != null && num(address, "uid") == uid ? address : null;
    }

    /** A recharge of gold beans: the order is kept unpaid and its payment parameters answered. */
    private static JsonObject recharge(StubServer s, StubServer.Req req, boolean weixin) {
        int uid = req.getInt("uid");
        double money;
        try {
            money = Double.parseDouble(req.get("should_money"));
        } catch (RuntimeException e) {
            money = 0;
        }
        if (user(s, uid) == null) {
            return fail("请先登录");
        }
        if (money <= 0) {
            return fail("充值金额有误");
        }
        JsonArray recharges = s.table("recharges");
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(recharges, "id"));
        row.addProperty("order_no", "R" + now("yyyyMMddHHmmss") + num(row, "id"));
        row.addProperty("uid", uid);
        row.addProperty("money", money(money));
        row.addProperty("status", 0);
        recharges.add(row);
        return ok(payOrder(str(row, "order_no"), money(money), "充值" + money(money) + "金豆", weixin));
    }

    /** WeChat's app-pay parameters as JSON, or an Alipay order string. */
    private static String payOrder(String orderNo, String money, String subject, boolean weixin) {
        // The sign is the hex hash of order number plus amount (upper-cased for WeChat), not the
        // signature that WeChat Pay and Alipay compute over the order fields with the merchant's
        // key, so neither payment SDK receives a valid signature from these parameters.
        String nonce = Integer.toHexString((orderNo + money).hashCode());
        if (weixin) {
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx0000000000000000");
            pay.addProperty("partnerid", "1900000109");
            pay.addProperty("prepayid", "wx" + orderNo);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", nonce);
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", nonce.toUpperCase());
            return pay.toString();
        }
        // An Alipay app-pay order string also carries common fields such as sign_type, timestamp
        // and version, with its values URL-encoded; this one has only app_id, method, charset, an
        // unencoded biz_content and sign.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + money + "\",\"subject\":\"" + subject + "\"}"
                + "&sign=" + nonce;
    }
}

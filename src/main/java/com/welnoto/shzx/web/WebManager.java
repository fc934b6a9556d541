/*
 * Wraps the api/ server's InformationService from WebFactory in static methods. Each one reads the
 * current uid from AccountManager, passes it with the caller's values and appends sign() over the
 * very values the service call receives, in the same order. Answers therefore go through
 * WebFactory's converter, so any code other than 1 reaches subscribers as a ResultException. The
 * Observable comes straight from Retrofit, so the request is made on subscription, but the uid and
 * signature are fixed earlier, when the wrapper is called. Adding a parameter to an endpoint means
 * adding it to sign at the same position.
 */
package com.welnoto.shzx.web;

import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.AnswerDetailModel;
import com.welnoto.shzx.model.AnswerMeModel;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.model.BookAddressListModel;
import com.welnoto.shzx.model.JinShiContentModel;
import com.welnoto.shzx.model.MicroAuthUserModel;
import com.welnoto.shzx.model.MicroCircleModel;
import com.welnoto.shzx.model.MicroContentModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.MyAnswersModel;
import com.welnoto.shzx.model.MyQuestionsModel;
import com.welnoto.shzx.model.MyWalletModel;
import com.welnoto.shzx.model.OperateAddressModel;
import com.welnoto.shzx.model.OrderDetailModel;
import com.welnoto.shzx.model.OrderListModel;
import com.welnoto.shzx.model.PayModel;
import com.welnoto.shzx.model.QuestionsModel;
import com.welnoto.shzx.model.RecordListModel;
import com.welnoto.shzx.model.UserDetailModel;
import com.welnoto.shzx.model.UserRegisterModel;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.Observable;
import okhttp3.FormBody;

/**
 * The signed calls of InformationService: each adds the logged-in uid and the request's signature.
 */
public class WebManager {

    /**
     * No instances; all members are static.
     */
    private WebManager() {
    }

    /**
     * Read anew on every wrapper call, so each request carries the uid current at the moment the
     * wrapper runs.
     */
    private static int uid() {
        return AccountManager.instance().getAccountUid();
    }

    /**
     * MD5 hex of the request's values joined with '&', in the order they are sent.
     */
    private static String sign(Object... values) {
        // Each value is appended as its string form, null as "null", so sign("json", 12) hashes
        // "json&12". An int uid signs the same as its String.valueOf form, which several wrappers
        // pass instead.
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                joined.append('&');
            }
            joined.append(values[i]);
        }
        try {
            // The UTF-8 bytes are hashed, so non-ASCII values such as Chinese names or questions
            // sign by their UTF-8 encoding.
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each of the 16 digest bytes becomes two lowercase hex
                // digits: -1 gives "ff", 10 gives "0a", 32 characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so the wrappers declare no exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always the api/ server instance, whose converter turns codes other than 1 into
     * ResultException.
     */
    private static InformationService service() {
        return WebFactory.getInstance();
    }

    public static Observable<Model> amend_one(String change) {
        int uid = uid();
        // The literal "json" is both sent and signed, first in line.
        return service().amend_one("json", uid, change, sign("json", uid, change));
    }

    public static Observable<MyWalletModel> balance() {
        int uid = uid();
        return service().balance("json", uid, sign("json", uid));
    }

    public static Observable<UserDetailModel> like_num(String format) {
        int uid = uid();
        // Here the signature covers uid then format, with no "json".
        return service().like_num(uid, format, sign(uid, format));
    }

    public static Observable<MyAnswersModel> myAnswers(String count) {
        // uid goes as a String here, which signs the same text as the int.
        String uid = String.valueOf(uid());
        return service().myAnswers(uid, count, sign(uid, count));
    }

    public static Observable<AnswerMeModel> answerMe(String count) {
        String uid = String.valueOf(uid());
        return service().answerMe(uid, count, sign(uid, count));
    }

    public static Observable<MicroCircleModel> weo_column() {
        int uid = uid();
        return service().weo_column(uid, sign(uid));
    }

    public static Observable<MicroContentModel> weo_index(int companyTag, int personTag, int industry, String format) {
        int uid = uid();
        // uid comes last both in the call and in the signature.
        return service().weo_index(companyTag, personTag, industry, format, uid,
                sign(companyTag, personTag, industry, format, uid));
    }

    public static Observable<AnswerDetailModel> questionDetail(String deliveryId) {
        String uid = String.valueOf(uid());
        return service().questionDetail(deliveryId, uid, sign(deliveryId, uid));
    }

    public static Observable<Model> doAnswer(String contents, String deliveryId) {
        String uid = String.valueOf(uid());
        // uid sits between contents and deliveryId, in both places.
        return service().doAnswer(contents, uid, deliveryId, sign(contents, uid, deliveryId));
    }

    public static Observable<Model> doPraise(String answerId) {
        String uid = String.valueOf(uid());
        return service().doPraise(answerId, uid, sign(answerId, uid));
    }

    public static Observable<OrderListModel> order_list(int count) {
        int uid = uid();
        return service().order_list(uid, count, sign(uid, count));
    }

    public static Observable<OrderDetailModel> order_detail(int bookId) {
        int uid = uid();
        return service().order_detail(bookId, uid, sign(bookId, uid));
    }

    public static Observable<PayModel> save_order(int addressId, int bookId, int number, int payType) {
        int uid = uid();
        // Signed in the order addressId, bookId, number, uid, payType, which is also the order of
        // the call.
        return service().save_order(addressId, bookId, number, uid, payType,
                sign(addressId, bookId, number, uid, payType));
    }

    /** The order of a recharge through WeChat. */
    public static Observable<PayModel> get_order(String money, int payType) {
        int uid = uid();
        // Same values and order as alipay_order; only the endpoint differs.
        return service().get_order(money, payType, uid, sign(money, payType, uid));
    }

    /** The order of a recharge through Alipay. */
    public static Observable<PayModel> alipay_order(String money, int payType) {
        int uid = uid();
        return service().alipay_order(money, payType, uid, sign(money, payType, uid));
    }

    public static Observable<MyQuestionsModel> myQuestions(String count) {
        String uid = String.valueOf(uid());
        return service().myQuestions(count, uid, sign(count, uid));
    }

    public static Observable<QuestionsModel> indexQuestions(String count) {
        String uid = String.valueOf(uid());
        return service().indexQuestions(count, uid, sign(count, uid));
    }

    public static Observable<Model> addQuestion(String question, String place, String price) {
        String uid = String.valueOf(uid());
        // uid goes third, between place and price.
        return service().addQuestion(question, place, uid, price, sign(question, place, uid, price));
    }

    public static Observable<OperateAddressModel> operate_address(int addressId, String name, String telephone,
                                                                  String city, String address) {
        String uid = String.valueOf(uid());
        // All six values are signed, uid last.
        return service().operate_address(addressId, name, telephone, city, address, uid,
                sign(addressId, name, telephone, city, address, uid));
    }

    public static Observable<Model> delete_address(int addressId) {
        int uid = uid();
        return service().delete_address(addressId, uid, sign(addressId, uid));
    }

    public static Observable<BookAddressListModel> address_list() {
        int uid = uid();
        return service().address_list(uid, sign(uid));
    }

    public static Observable<MicroAuthUserModel> company_person_arr(int companyTag, int personTag, int industry,
                                                                    int type, int page, String format) {
        int uid = uid();
        // Seven values signed in call order, uid last.
        return service().company_person_arr(companyTag, personTag, industry, type, page, format, uid,
                sign(companyTag, personTag, industry, type, page, format, uid));
    }

    public static Observable<RecordListModel> tran_log(int count) {
        int uid = uid();
        // Signed as "json", uid, count.
        return service().tran_log("json", uid, count, sign("json", uid, count));
    }

    public static Observable<ArticleListModel2> article_list(int count, int industry, int type, String format) {
        int uid = uid();
        // uid precedes format here.
        return service().article_list(count, industry, type, uid, format,
                sign(count, industry, type, uid, format));
    }

    /**
     * The economic calendar of one day (yyyy-MM-dd), posted as a form body.
     */
    public static Observable<JinShiContentModel> jinshi(String time) {
        String uid = String.valueOf(uid());
        // Built by hand as a form body with the keys time, uid and signs. The signature covers
        // only time and uid, so it hashes the time value, an '&' and the uid.
        FormBody body = new FormBody.Builder()
                .add("time", time)
                .add("uid", uid)
                .add("signs", sign(time, uid))
                .build();
        // calendarData takes the finished body, so the keys above are exactly the form fields
        // sent.
        return service().calendarData(body);
    }

    public static Observable<UserRegisterModel> get_register() {
        int uid = uid();
        return service().get_register(uid, sign(uid));
    }

    public static Observable<Model> person_register(String name, String company, String job, String card,
                                                    String industryName, int industry) {
        int uid = uid();
        // Signs all seven registration values in call order, uid first.
        return service().person_register(uid, name, company, job, card, industryName, industry,
                sign(uid, name, company, job, card, industryName, industry));
    }

    public static Observable<Model> company_register(String name, String industryName, int industry, String card) {
        int uid = uid();
        // Signed with card last, after industry, mirroring the call.
        return service().company_register(uid, name, industryName, industry, card,
                sign(uid, name, industryName, industry, card));
    }
}

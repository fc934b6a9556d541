/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds the implementation
 * at runtime, and each method turns its arguments into one request through @Query, @Field, @Path,
 * @Part, @Body or @Url. Each method returns an RxJava Observable that emits the response body
 * parsed into the declared model type. The interface holds no state; the only shared values are
 * the base-URL constants, one of which the caller hands to the Retrofit builder, and relative
 * paths then resolve against it. Several endpoints are declared more than once with different
 * return types, so one response can be parsed into whichever model a screen needs.
 */
package com.welnoto.shzx.web;

import com.welnoto.shzx.model.ActivitiesModel;
import com.welnoto.shzx.model.AnswerDetailModel;
import com.welnoto.shzx.model.AnswerMeModel;
import com.welnoto.shzx.model.ArticleDetailModel;
import com.welnoto.shzx.model.ArticleListModel;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.model.AuthorListModel;
import com.welnoto.shzx.model.BlockChatHeadModel;
import com.welnoto.shzx.model.BlockChatModel;
import com.welnoto.shzx.model.BlockCoinModelType;
import com.welnoto.shzx.model.BlockInfoModel;
import com.welnoto.shzx.model.BookAddressListModel;
import com.welnoto.shzx.model.BookDetailModel;
import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.model.BookListMoreModel;
import com.welnoto.shzx.model.BookPayModel;
import com.welnoto.shzx.model.CommentItemModel;
import com.welnoto.shzx.model.DealerModel;
import com.welnoto.shzx.model.EnvironmentModel;
import com.welnoto.shzx.model.FlashModel;
import com.welnoto.shzx.model.FollowModel;
import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.model.ForeignExchangeModel2;
import com.welnoto.shzx.model.HotKeyWordModel;
import com.welnoto.shzx.model.IndexModel;
import com.welnoto.shzx.model.IntModel;
import com.welnoto.shzx.model.JinShiContentModel;
import com.welnoto.shzx.model.KChatViewModel;
import com.welnoto.shzx.model.LeavelModel;
import com.welnoto.shzx.model.MicroAuthUserModel;
import com.welnoto.shzx.model.MicroCircleModel;
import com.welnoto.shzx.model.MicroContentModel;
import com.welnoto.shzx.model.MicroUserModel;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.model.MinuteLineModel;
import com.welnoto.shzx.model.MobilityDetailsModel;
import com.welnoto.shzx.model.MobilityModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.MoreCommentModel;
import com.welnoto.shzx.model.MyAnswersModel;
import com.welnoto.shzx.model.MyQuestionsModel;
import com.welnoto.shzx.model.MyWalletModel;
import com.welnoto.shzx.model.NavigationModel;
import com.welnoto.shzx.model.NewsFlashMode;
import com.welnoto.shzx.model.NotifyModel;
import com.welnoto.shzx.model.OperateAddressModel;
import com.welnoto.shzx.model.OrderDetailModel;
import com.welnoto.shzx.model.OrderListModel;
import com.welnoto.shzx.model.PayModel;
import com.welnoto.shzx.model.PaymentDetailsModel;
import com.welnoto.shzx.model.PaymentModel;
import com.welnoto.shzx.model.PlatformDetailsModel;
import com.welnoto.shzx.model.PlatformModel;
import com.welnoto.shzx.model.QuestionsModel;
import com.welnoto.shzx.model.RecordListModel;
import com.welnoto.shzx.model.RecruitDetailsModel;
import com.welnoto.shzx.model.RecruitModel;
import com.welnoto.shzx.model.RegulatorModel;
import com.welnoto.shzx.model.ResourceCommendModel;
import com.welnoto.shzx.model.ResourceListModel;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.model.ScreenAdModel;
import com.welnoto.shzx.model.SelectMode;
import com.welnoto.shzx.model.SpecialListModel;
import com.welnoto.shzx.model.SubmitLabelModel;
import com.welnoto.shzx.model.TradeModel;
import com.welnoto.shzx.model.UploadPicModel;
import com.welnoto.shzx.model.UserBeanModel;
import com.welnoto.shzx.model.UserDetailModel;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.model.UserModel;
import com.welnoto.shzx.model.UserRegisterModel;
import com.welnoto.shzx.model.VideoDetailModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface InformationService
{
    /**
     * Interface fields are implicitly public static final; whichever constant is given to the
     * Retrofit builder becomes the base for every relative path, and each ends in "/" as Retrofit
     * requires of a base URL.
     */
    String BASE_URL_TEST = "https://test.newsapp.example/";
    String BASE_URL_TEST1 = "http://203.0.113.10:8080/";
    String BASE_URL = "https://www.newsapp.example/";


    //咨询首页
    @GET("/api/zixun/index")
    Observable<IndexModel> index(@Query("format") String format, @Query("count") int count);

    //一条新闻
    @FormUrlEncoded
    @POST("api/zixun/artile_details")
    Observable<ArticleDetailModel> articleDetail(@Field("format") String format, @Field("uid") int uid);

    //首页文创列表 首页文创下的列表
    @GET("/api/zixun/get_api")
    Observable<ArticleListModel> articleList(@Query("format") String format, @Query("id") int id, @Query("count") int count, @Query("uid") int uid, @Query("version") String version);

    //首页搜索
    @GET("/api/zixun/home_search")
    Observable<ArticleListModel2> home_search(@Query("keyword") String keyword, @Query("format") String format, @Query("count") int count);

    //专题
    @GET("api/zixun/special")
    Observable<SpecialListModel> special(@Query("format") String format, @Query("id") int id, @Query("count") int count);

    /**
     * Same endpoint and parameters as special, but the body is parsed into ArticleListModel2, so
     * the caller picks the method whose model matches the response shape it expects.
     */
    @GET("api/zixun/special")
    Observable<ArticleListModel2> special2(@Query("format") String format, @Query("id") int id, @Query("count") int count);

    //专栏
    @GET("/api/zixun/column_name")
    Observable<NavigationModel> navigation(@Query("format") String format, @Query("uid") int uid);

    /**
     * Every value goes into the query string, e.g. uid=5, auth_id=9, status=1 builds
     * "api/zixun/attention?uid=5&auth_id=9&status=1".
     */
    @GET("api/zixun/attention")
    Observable<Model> attention(@Query("uid") int uid, @Query("auth_id") int auth_id, @Query("status") int status);


    //推荐轮播图
    @FormUrlEncoded
    @POST("api/zixun/flashList")
    Observable<FlashModel> flashList(@Field("uid") int uid, @Field("from") int from, @Field("lastId") int lastId);

    /**
     * Form-encoded like the other flash calls; is_praise is sent as a plain int, so the caller
     * decides which number stands for which action.
     */
    @FormUrlEncoded
    @POST("api/zixun/flashHits")
    Observable<Model> flashHits(@Field("uid") int uid, @Field("flash_id") int flash_id, @Field("is_praise") int is_praise);

    /**
     * flash_images is a single String field, so several images have to be joined into one value
     * before the call; a null origin_link or flash_images drops that field from the form.
     */
    @FormUrlEncoded
    @POST("api/zixun/addFlash")
    Observable<Model> addFlash(@Field("uid") int uid, @Field("title") String title, @Field("flash_type") int flash_type, @Field("content") String content, @Field("origin_link") String origin_link, @Field("flash_images") String flash_images);

    //取消发表
    @FormUrlEncoded
    @POST("api/zixun/emit_cancel")
    Observable<Model> emit_cancel(
            @Field("c_id") int c_id, @Field("uid") int uid);

    //发表
    @FormUrlEncoded
    @POST("api/zixun/emit_essay")
    Observable<CommentItemModel> emit_essay(@Field("user_id") int user_id, @Field("comment_content") String comment_content, @Field("c_id") int c_id, @Field("news_id") int news_id);

    //评论点赞点踩
    @FormUrlEncoded
    @POST("api/zixun/addHits")
    Observable<Model> addHits(@Field("comment_id") int comment_id, @Field("uid") int uid, @Field("is_praise") int is_praise);

    //删除评论
    @FormUrlEncoded
    @POST("api/zixun/delComment")
    Observable<Model> delComment(@Field("uid") int uid, @Field("comment_id") int comment_id);

    //精选帖
    @GET("/api/zixun/course_home")
    Observable<SelectMode> course_home(@Query("format") String format, @Query("count") int count);


    //消息
    @GET("api/zixun/feekback_msg")
    Observable<NotifyModel> feekback_msg(@Query("format") String format, @Query("uid") int uid, @Query("count") int count);


//=================记录========================================
//交易记录

    @FormUrlEncoded
    @POST("api/zixun/tran_log")
    Observable<RecordListModel> tran_log(@Field("format") String format, @Field("uid") int uid, @Field("count") int count, @Field("signs") String signs);


    //====================行情=====================================
//外汇标题
    @FormUrlEncoded
    @POST
    Observable<ForeignExchangeModel> foreign_exchange_title(@Url String url, @Field("urls") String urls);

    //外汇top
    @FormUrlEncoded
    @POST
    Observable<ForeignExchangeModel2> foreign_exchange_top(@Url String url, @Field("urls") String urls);

    //k线图
    @FormUrlEncoded
    @POST
    Observable<KChatViewModel> foreign_exchange_k_chat(@Url String url, @Field("urls") String urls);

    /**
     * Like the three exchange calls above, the url argument replaces the base URL for this
     * request, and the target itself travels as the form field "urls".
     */
    @FormUrlEncoded
    @POST
    Observable<MinuteLineModel> foreign_exchange_minHour(@Url String url, @Field("urls") String urls);

    /**
     * Takes no parameters, so the request is a bare GET to the path with no query string.
     */
    @GET("api/zixun/moneyType")
    Observable<BlockCoinModelType> blockType();

    /**
     * Shares getUrlData with the next two methods; because the declared type is a List, the
     * response must be a top-level JSON array or parsing fails.
     */
    @FormUrlEncoded
    @POST("api/zixun/getUrlData")
    Observable<List<BlockChatModel>> getBlockChat(@Field("getUrl") String getUrl);

    /**
     * Same endpoint and form field as getBlockChat, but expects a single JSON object parsed into
     * BlockChatHeadModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/getUrlData")
    Observable<BlockChatHeadModel> getBlockChatHead(@Field("getUrl") String getUrl);

    /**
     * Third use of getUrlData; only the getUrl value and the chosen model differ from the two
     * calls above.
     */
    @FormUrlEncoded
    @POST("api/zixun/getUrlData")
    Observable<BlockInfoModel> getBlockInfo(@Field("getUrl") String getUrl);

    /**
     * The url argument is the full or relative target, and Retrofit appends "urls" to it as a
     * query parameter, URL-encoding the value.
     */
    @GET
    Observable<VideoDetailModel> video_detail(@Url String url, @Query("urls") String urls);

    /**
     * video_id is a String, so it is sent exactly as given; a null id leaves the form body without
     * that field.
     */
    @FormUrlEncoded
    @POST("api/zixun/getVideoDetail")
    Observable<ResourceListModel> getVideoUrl(@Field("video_id") String video_id);

    //===================周期分类======================================
    @GET("/api/zixun/type_leavel")
    Observable<SubmitLabelModel> questionLeavel(@Query("format") String format, @Query("deth") String deth);

    /**
     * Same endpoint as questionLeavel but without the "deth" query parameter, with the response
     * parsed into LeavelModel instead of SubmitLabelModel.
     */
    @GET("/api/zixun/type_leavel")
    Observable<LeavelModel> typeLeavel(@Query("format") String format);

    //相关推荐
    @GET("api/zixun/correlation_video")
    Observable<ArticleListModel2> correlation_video(@Query("format") String format, @Query("id") int id, @Query("count") int count, @Query("uid") int uid, @Query("version") String version);

    //评论详情
    @FormUrlEncoded
    @POST("api/zixun/moreComments")
    Observable<MoreCommentModel> moreComments(@Field("uid") int uid, @Field("auth_id") int auth_id, @Field("count") int count, @Field("num") int num);


    //========================短信验证=========================
    @FormUrlEncoded
    @POST("/api/zx/note_code_v1")
    Observable<Model> getVerifyCode(@Field("tel") String tel, @Field("openid") String openid);

    /**
     * Posts to the same endpoint as getVerifyCode, but the second argument is sent under the key
     * "forget" rather than "openid".
     */
    @FormUrlEncoded
    @POST("/api/zx/note_code_v1")
    Observable<Model> getVerifyCode2(@Field("tel") String tel, @Field("forget") String openid);

    /**
     * Sends tel and code as form fields and parses the reply into the same UserModel that register
     * and login return.
     */
    @FormUrlEncoded
    @POST("api/zixun/check_regist_v1")
    Observable<UserModel> check_regist(@Field("tel") String tel, @Field("code") String code);

    //注册
    @FormUrlEncoded
    @POST("/api/zx/registerOrBound_v1")
    Observable<UserModel> register(@Field("tel") String tel,
                                   @Field("attestation_type") int attestation_type,
                                   @Field("notecode") String notecode,
                                   @Field("pwd") String pwd,
                                   @Field("type") int type,
                                   @Field("openid") String openid
    );

    /**
     * Eight form fields; attestation_tag and attestation_tag_id are Strings, so any list of tags
     * has to be pre-joined into one value each.
     */
    @FormUrlEncoded
    @POST("/api/zx/person_company_register")
    Observable<Model> register2(@Field("nickname") String nickname, @Field("industry") int industry, @Field("industry_name") String industry_name, @Field("attestation_tag") String attestation_tag, @Field("attestation_tag_id") String attestation_tag_id, @Field("tel") String tel, @Field("attestation_type") int attestation_type, @Field("pwd") String pwd);

    //登录
    @FormUrlEncoded
    @POST("/api/zx/login_v1")
    Observable<UserModel> login(@Field("tel") String tel, @Field("pwd") String pwd);

    /**
     * The openid argument is sent under the query key "id", unlike loginWeiXin, which uses
     * "openid".
     */
    @GET("api/zixun/weibo_notify")
    Observable<UserModel> loginWeibo(@Query("id") String openid);

    /**
     * GET with the openid in the query string; the result is parsed into the same UserModel as the
     * password login.
     */
    @GET("api/zixun/weinotify")
    Observable<UserModel> loginWeiXin(@Query("openid") String openid);

    //通过openid绑定手机号
    @GET("/api/zixun/tel_bound")
    Observable<UserModel> tel_bound(@Query("tel") String tel, @Query("type") int type, @Query("openid") String openid, @Query("code") String code);

    //修改密码
    @FormUrlEncoded
    @POST("/api/zx/amend_pwssawd_v1")
    Observable<Model> forgetPassword(@Field("tel") String tel, @Field("notecode") String notecode, @Field("pwd") String pwd);

    //用户注册信息
    @FormUrlEncoded
    @POST("/api/zx/get_register")
    Observable<UserRegisterModel> get_register(@Field("uid") int uid, @Field("signs") String signs);

    //个人注册
    @FormUrlEncoded
    @POST("api/zx/person_register")
    Observable<Model> person_register(@Field("uid") int uid, @Field("attestation_name") String attestation_name, @Field("company_for_person") String company_for_person, @Field("attestation_job") String attestation_job, @Field("attestation_card") String attestation_card, @Field("industry_name") String industry_name, @Field("industry") int industry, @Field("signs") String signs);

    //公司注册
    @FormUrlEncoded
    @POST("api/zx/company_register")
    Observable<Model> company_register(@Field("uid") int uid, @Field("attestation_name") String attestation_name, @Field("industry_name") String industry_name, @Field("industry") int industry, @Field("attestation_card") String attestation_card, @Field("signs") String signs);

    //添加评论
    @FormUrlEncoded
    @POST("api/zixun/addComment")
    Observable<Model> addComment(@Field("uid") int userId,
                                 @Field("auth_id") int auth_id,
                                 @Field("comment") String comment,
                                 @Field("comment_id") int comment_id
    );

    /**
     * uid and user_id are substituted into the {uid} and {user_id} path segments, URL-encoded,
     * while format stays a query parameter, e.g. 3, 8, "json" gives
     * "api/zixun/user_once_msg/3/8?format=json".
     */
    @GET("api/zixun/user_once_msg/{uid}/{user_id}")
    Observable<MicroUserModel> user_once_msg(@Path("uid") int uid, @Path("user_id") int user_id, @Query("format") String format);

    /**
     * A form-posted variant of user_once_msg; the Java parameter userId is sent under the key
     * "uid".
     */
    @FormUrlEncoded
    @POST("api/zixun/user_once_msg_v2")
    Observable<MicroUserModel2> user_once_msg_v2(@Field("auth_id") int auth_id,
                                                 @Field("uid") int userId);

    /**
     * The int parameter mark is sent as the form field "comment_id".
     */
    @FormUrlEncoded
    @POST("api/zixun/operateCommentHits")
    Observable<Model> operateCommentHits(@Field("uid") int uid, @Field("comment_id") int mark, @Field("is_praise") int is_praise);

    @GET
    Observable<Model> help_login(@Url String url, @Query("id") int id, @Query("tid") String tid, @Query("app_token") String app_token);

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("api/scan/activities")
    Observable<ActivitiesModel> activities();


//------------------------------------资讯-------------------------------------------------------------------------------------------------------------------------------------------------------------

    //首页关注列表
    @GET("api/zixun/auth_more_assay")
    Observable<ArticleListModel2> focus_news(@Query("format") String format, @Query("uid") int uid, @Query("count") int count);

    //推荐专栏
    @GET("/api/zixun/get_api")
    Observable<ArticleListModel2> articleList2(@Query("format") String format, @Query("id") int id, @Query("count") int count, @Query("uid") int uid, @Query("version") String version);

    /**
     * Identical request to articleList and articleList2; only the parsing target, NewsFlashMode,
     * differs.
     */
    @GET("/api/zixun/get_api")
    Observable<NewsFlashMode> articleList3(@Query("format") String format, @Query("id") int id, @Query("count") int count, @Query("uid") int uid, @Query("version") String version);

    /**
     * Six query parameters; all ints are always sent, and a null format or signs is left out.
     */
    @GET("api/zx/article_list")
    Observable<ArticleListModel2> article_list(@Query("count") int count, @Query("industry") int industry, @Query("type") int type, @Query("uid") int uid, @Query("format") String format, @Query("signs") String signs);


    //点击 收藏
    @GET("api/zixun/click_collect")
    Observable<Model> click_collect(@Query("uid") int uid, @Query("data_type") int data_type, @Query("id") int id, @Query("status") int status);

    //点击点赞
    @GET("/api/zixun/praise")
    Observable<Model> praise(@Query("data_type") String data_type, @Query("id") int id,
                             @Query("uid") int uid, @Query("status") int status);

    /**
     * p is the page number as an int, while num is a String and is sent only when non-null.
     */
    @FormUrlEncoded
    @POST("api/zixun/myAuthor")
    Observable<AuthorListModel> myAuthor(@Field("uid") int uid, @Field("p") int p, @Field("num") String num);

    /**
     * Form-posts uid, book_id and status; status is sent as a raw int whose meaning the server
     * defines.
     */
    @FormUrlEncoded
    @POST("api/zixun/authorSub")
    Observable<Model> authorSub(@Field("uid") int uid, @Field("book_id") int book_id, @Field("status") int status);

    /**
     * Posts to "fouseUser" and parses the reply into IntModel rather than the plain Model used by
     * most write calls.
     */
    @FormUrlEncoded
    @POST("api/zixun/fouseUser")
    Observable<IntModel> followWith(@Field("uid") int uid, @Field("auth_id") int auth_id);

    //专栏
    @GET("api/zixun/columnist")
    Observable<ArticleListModel2> columnist(@Query("format") String format, @Query("count") int count);

    /**
     * A GET whose signs value travels in the query string, so it is URL-encoded into the request
     * URL rather than placed in a body.
     */
    @GET("api/zixun/like_num")
    Observable<UserDetailModel> like_num(@Query("uid") int uid, @Query("format") String format, @Query("signs") String signs);

    //修改一条信息
    @FormUrlEncoded
    @POST("api/zixun/amend_one")
    Observable<Model> amend_one(@Field("format") String format,
                                @Field("uid") int uid,
                                @Field("change") String change,//变化
                                @Field("signs") String signs//数据签名
    );

    //修改基本信息
    @FormUrlEncoded
    @POST("api/zixun/editBasicInfo")
    Observable<Model> editBasicInfo(@Field("uid") int uid, @Field("nickname") String nickname, @Field("industry_name") String industry_name, @Field("desc") String desc);

    /**
     * Sends only uid and attestation_card, so this edit touches that single field.
     */
    @FormUrlEncoded
    @POST("api/zixun/editAttestation")
    Observable<Model> editAttestation(@Field("uid") int uid, @Field("attestation_card") String attestation_card);

    /**
     * A null phone, wechat or email is omitted from the form, so the caller can send only the
     * contact fields it has.
     */
    @FormUrlEncoded
    @POST("api/zixun/editContact")
    Observable<Model> editContact(@Field("uid") int uid, @Field("phone") String phone, @Field("wechat") String wechat, @Field("email") String email);

    /**
     * sex is an int and is always sent, 0 included, unlike the nullable String fields beside it.
     */
    @FormUrlEncoded
    @POST("api/zixun/editPerBasic")
    Observable<Model> editPerBasic(@Field("uid") int uid, @Field("nickname") String nickname, @Field("sex") int sex, @Field("desc") String desc);

    /**
     * The Java parameters job and company are sent under the keys attestation_job and
     * attestation_company.
     */
    @FormUrlEncoded
    @POST("api/zixun/editPerAttestation")
    Observable<Model> editPerAttestation(@Field("uid") int uid, @Field("attestation_name") String attestation_name, @Field("attestation_job") String job, @Field("attestation_company") String company, @Field("attestation_card") String attestation_card);

    /**
     * The RequestBody is sent as is, so the caller chooses its content type and encoding; no form
     * or query encoding is applied.
     */
    @POST("api/zixun/editUrls")
    Observable<Model> editUrls(@Body RequestBody requestBody);

    /**
     * Single-field form post; the reply is parsed into UserDetailModel2, the model personCenter
     * has to itself.
     */
    @FormUrlEncoded
    @POST("api/zixun/personCenter")
    Observable<UserDetailModel2> personCenter(@Field("uid") int uid);

    /**
     * id is a String here, so passing null drops it from the form while the ad fields are still
     * sent.
     */
    @FormUrlEncoded
    @POST("api/zixun/operateAd")
    Observable<Model> operateAd(@Field("uid") int uid, @Field("ad_name") String ad_name, @Field("ad_link") String ad_link, @Field("ad_url") String ad_url, @Field("id") String id);

    /**
     * The int id is always sent, so 0 is transmitted as "id=0" rather than omitted.
     */
    @FormUrlEncoded
    @POST("api/zixun/deleteAd")
    Observable<Model> deleteAd(@Field("id") int id);

    /**
     * Same single int field pattern as deleteAd, against a different endpoint.
     */
    @FormUrlEncoded
    @POST("api/zixun/deleteCertificate")
    Observable<Model> deleteCertificate(@Field("id") int id);

    /**
     * id is a String, so a null id sends an empty form body.
     */
    @FormUrlEncoded
    @POST("api/zixun/environmentInfo")
    Observable<EnvironmentModel> environmentInfo(@Field("id") String id);

    /**
     * Numeric-looking values such as min_num and min_money are Strings and go out exactly as
     * typed, e.g. "0.01" stays "0.01"; uid is the one int field.
     */
    @FormUrlEncoded
    @POST("api/zixun/operateEnvironment")
    Observable<Model> operateEnvironment(@Field("account") String account, @Field("varieties") String varieties, @Field("speed") String speed, @Field("type") String type, @Field("min_num") String min_num, @Field("min_money") String min_money, @Field("id") String id, @Field("uid") int uid);

    /**
     * Unlike deleteAd, the id here is a String and is omitted when null.
     */
    @FormUrlEncoded
    @POST("api/zixun/deleteEnvironment")
    Observable<Model> deleteEnvironment(@Field("id") String id);

    /**
     * Thirteen form fields; the trailing int id is always sent, so a value of 0 still appears as
     * "id=0".
     */
    @FormUrlEncoded
    @POST("api/zixun/operateRegulatory")
    Observable<Model> operateRegulatory(@Field("uid") int uid, @Field("agency") String agency, @Field("license_type") String license_type, @Field("supervision_number") String supervision_number, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("institution") String institution, @Field("institution_phone") String institution_phone, @Field("institution_email") String institution_email, @Field("institution_url") String institution_url, @Field("institution_address") String institution_address, @Field("certificate") String certificate, @Field("id") int id);

    /**
     * Takes its id as a String, matching deleteEnvironment rather than the int-id deletes.
     */
    @FormUrlEncoded
    @POST("api/zixun/deleteRegulatory")
    Observable<Model> deleteRegulatory(@Field("id") String id);

    //可能感兴趣的用户
    @FormUrlEncoded
    @POST("/api/zx/company_person_arr")
    Observable<MicroAuthUserModel> company_person_arr(@Field("company_tag") int company_tag,
                                                      @Field("person_tag") int person_tag,
                                                      @Field("industry") int industry,
                                                      @Field("type") int type,
                                                      @Field("page") int page,
                                                      @Field("format") String format,
                                                      @Field("uid") int uid,
                                                      @Field("signs") String signs);

    /**
     * The single int kind_id is the only input; the reply is parsed into TradeModel.
     */
    @FormUrlEncoded
    @POST("/api/zx/industry_label")
    Observable<TradeModel> getLabel(@Field("kind_id") int kind_id);

    //------------------------------------------------------------------微圈    -----------------------------------------------------------------

    //微圈推荐
    @FormUrlEncoded
    @POST("/api/zx/weo_index")
    Observable<MicroContentModel> weo_index(@Field("company_tag") int company_tag,
                                            @Field("person_tag") int person_tag,
                                            @Field("industry") int be_enity,
                                            @Field("format") String format,
                                            @Field("uid") int uid,
                                            @Field("signs") String signs);


    /**
     * Only uid and signs are sent; the circle list comes back as MicroCircleModel.
     */
    @FormUrlEncoded
    @POST("/api/zx/weo_column")
    Observable<MicroCircleModel> weo_column(@Field("uid") int uid,
                                            @Field("signs") String signs);

    /**
     * address_id, uid and signs are form fields, and the two ints are always sent.
     */
    @FormUrlEncoded
    @POST("api/zixun/delete_address")
    Observable<Model> delete_address(@Field("address_id") int address_id, @Field("uid") int uid, @Field("signs") String signs);


    /**
     * p and limit page through the book's content, e.g. p=2, limit=20 asks for the second page of
     * 20; type is passed through as a raw int.
     */
    @FormUrlEncoded
    @POST("api/zixun/getBookDetail")
    Observable<ResourceModel> getBookDetail(@Field("uid") int uid, @Field("book_id") int book_id, @Field("p") int p, @Field("limit") int limit, @Field("type") int type);

    /**
     * Posts only num to book_list, unlike book_list below, which also sends format and parses into
     * a different model.
     */
    @FormUrlEncoded
    @POST("api/zixun/book_list")
    Observable<ResourceListModel> getBookList(@Field("num") int num);

    /**
     * Same endpoint as getBookList; adding format and parsing into BookListModel is what
     * distinguishes the two methods.
     */
    @FormUrlEncoded
    @POST("api/zixun/book_list")
    Observable<BookListModel> book_list(@Field("format") String format, @Field("num") int num);

    /**
     * Same fields and model as book_list, but against the book_list_index endpoint.
     */
    @FormUrlEncoded
    @POST("api/zixun/book_list_index")
    Observable<BookListModel> book_list_index(@Field("format") String format, @Field("num") int num);

    /**
     * Four int form fields, so every value including zero reaches the server.
     */
    @FormUrlEncoded
    @POST("api/zixun/more_book_list")
    Observable<BookListMoreModel> more_book_list(@Field("category_id") int category_id, @Field("count") int count, @Field("is_app") int is_app, @Field("num") int num);

    /**
     * format and book_id form the whole request; the reply is parsed into BookDetailModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/book_detail")
    Observable<BookDetailModel> book_detail(@Field("format") String format, @Field("book_id") int book_id);

    /**
     * Pages through books sharing an author using p and num, with the result parsed into
     * ResourceListModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/sameAuthor")
    Observable<ResourceListModel> sameAuthor(@Field("book_id") int book_id, @Field("p") int p, @Field("num") int num);

    /**
     * Posts to the same sameAuthor endpoint as the method above, adds uid, and parses the reply
     * into CommentItemModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/sameAuthor")
    Observable<CommentItemModel> likeRes(@Field("uid") int uid, @Field("book_id") int book_id, @Field("p") int p, @Field("num") int num);

    /**
     * Comment pages are selected by p and num, e.g. p=1, num=10 for the first ten.
     */
    @FormUrlEncoded
    @POST("api/zixun/commentPage")
    Observable<ResourceCommendModel> getCommentList(@Field("book_id") int book_id, @Field("p") int p, @Field("num") int num);

    /**
     * The reply is parsed into ResourceListModel; the comment text is form-encoded, so non-ASCII
     * text is percent-encoded in the body.
     */
    @FormUrlEncoded
    @POST("api/zixun/addBookComments")
    Observable<ResourceListModel> addBookComments(@Field("uid") int uid, @Field("book_id") int book_id, @Field("comment") String comment);

    /**
     * Parameterless GET; the response is parsed into ScreenAdModel.
     */
    @GET("api/zixun/getScreenAd")
    Observable<ScreenAdModel> getScreenAd();

    //上传文件
    @Multipart
    @POST("https://files.newsapp.example/pc/upload")
    Observable<UploadPicModel> uploads(@Part MultipartBody.Part file);

    /**
     * Relative path, so it resolves against the configured base URL, while uploads above uses an
     * absolute URL that bypasses the base.
     */
    @Multipart
    @POST("welnoto/file/upload")
    Observable<UploadPicModel> upload(@Part MultipartBody.Part file);


    /**
     * channels is one String, so any list has to be joined by the caller before the call, and it
     * is URL-encoded into the query.
     */
    @GET("/api/zixun/user_channel")
    Observable<Model> user_channel(@Query("uid") int uid, @Query("channels") String channels);


    /**
     * count and uid are ints and are always sent; signs is omitted if null.
     */
    @FormUrlEncoded
    @POST("api/zixun/order_list")
    Observable<OrderListModel> order_list(@Field("uid") int uid, @Field("count") int count, @Field("signs") String signs);


    /**
     * Every field here is a String, including uid, so a numeric id is passed as text, e.g. "42".
     */
    @FormUrlEncoded
    @POST("/api/zx/questionDetail")
    Observable<AnswerDetailModel> questionDetail(@Field("delivery_id") String delivery_id,
                                                 @Field("uid") String uid,
                                                 @Field("signs") String signs);

    /**
     * contents carries the answer body as one String field; a null delivery_id or uid drops that
     * key from the form.
     */
    @FormUrlEncoded
    @POST("/api/zx/doAnswer")
    Observable<Model> doAnswer(@Field("contents") String contents,//图文内容
                               @Field("uid") String uid,
                               @Field("delivery_id") String delivery_id,
                               @Field("signs") String signs);


    /**
     * count is a String in these question-and-answer calls, e.g. "10", unlike the int counts used
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("api/zx/answerMe")
    Observable<AnswerMeModel> answerMe(@Field("uid") String uid,
                                       @Field("count") String count,
                                       @Field("signs") String signs);

    /**
     * Same three String fields as answerMe, in a different order; form fields are keyed by name,
     * so the order does not change the request.
     */
    @FormUrlEncoded
    @POST("api/zx/indexQuestions")
    Observable<QuestionsModel> indexQuestions(@Field("count") String count,
                                              @Field("uid") String uid,
                                              @Field("signs") String signs);

    /**
     * Mirrors indexQuestions' fields against the myQuestions endpoint and parses into
     * MyQuestionsModel.
     */
    @FormUrlEncoded
    @POST("/api/zx/myQuestions")
    Observable<MyQuestionsModel> myQuestions(@Field("count") String count,
                                             @Field("uid") String uid,
                                             @Field("signs") String signs);

    /**
     * Same parameters as answerMe, with the reply parsed into MyAnswersModel.
     */
    @FormUrlEncoded
    @POST("api/zx/myAnswers")
    Observable<MyAnswersModel> myAnswers(@Field("uid") String uid,
                                         @Field("count") String count,
                                         @Field("signs") String signs);

    /**
     * answer_id is sent as a String, so the caller passes the id in text form.
     */
    @FormUrlEncoded
    @POST("/api/zx/doPraise")
    Observable<Model> doPraise(@Field("answer_id") String answer_id,
                               @Field("uid") String uid,
                               @Field("signs") String signs);


    /**
     * price is a String and goes out exactly as given, e.g. "5.00" is not reduced to "5.0".
     */
    @FormUrlEncoded
    @POST("api/zx/addQuestion")
    Observable<Model> addQuestion(@Field("question") String question,
                                  @Field("place") String place,
                                  @Field("uid") String uid,
                                  @Field("price") String price,
                                  @Field("signs") String signs);


    /**
     * All four identifiers are ints and always sent; type is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("api/zixun/chapterContent")
    Observable<ResourceModel> chapterContent(@Field("uid") int uid,
                                             @Field("book_id") int book_id,
                                             @Field("chapter_id") int chapter_id,
                                             @Field("type") int type);

    /**
     * Here uid is a String, whereas address_list and delete_address send it as an int.
     */
    @FormUrlEncoded
    @POST("api/zixun/operate_address")
    Observable<OperateAddressModel> operate_address(@Field("address_id") int address_id, @Field("name") String name, @Field("telephone") String telephone, @Field("city") String city, @Field("address") String address, @Field("uid") String uid, @Field("signs") String signs);

    /**
     * Only uid and signs are sent, and the list is parsed into BookAddressListModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/address_list")
    Observable<BookAddressListModel> address_list(@Field("uid") int uid, @Field("signs") String signs);


    /**
     * current and size are boxed Integers, so passing null leaves that parameter out of the query
     * string instead of sending 0.
     */
    @GET("welnoto/platform/queryPlatformList")
    Observable<PlatformModel> queryPlatformList(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * userId and status are Strings and, like the paging Integers, are omitted when null.
     */
    @GET("welnoto/platform/byUserIdAndStatusQuery")
    Observable<PlatformModel> platformByUserIdAndStatusQuery(@Query("userId") String userId, @Query("status") String status, @Query("current") Integer current, @Query("size") Integer size);

    /**
     * Looks up one platform by platformId, with userId sent as a separate query parameter.
     */
    @GET("welnoto/platform/byIdQueryPlatform")
    Observable<PlatformDetailsModel> byIdQueryPlatform(@Query("platformId") String platformId, @Query("userId") String userId);

    /**
     * Paged with the same nullable current and size pattern as queryPlatformList.
     */
    @GET("welnoto/flow/queryCenterAgencyList")
    Observable<RegulatorModel> queryCenterAgencyList(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * Same paging parameters as queryCenterAgencyList; the reply is parsed into MobilityModel.
     */
    @GET("welnoto/flow/queryFlowList")
    Observable<MobilityModel> queryFlowList(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * The flow counterpart of platformByUserIdAndStatusQuery, with identical query keys.
     */
    @GET("welnoto/flow/byUserIdAndStatusQuery")
    Observable<MobilityModel> flowByUserIdAndStatusQuery(@Query("userId") String userId, @Query("status") String status, @Query("current") Integer current, @Query("size") Integer size);

    /**
     * Fetches one flow by flowId, with userId passed alongside.
     */
    @GET("welnoto/flow/byIdQueryFlow")
    Observable<MobilityDetailsModel> byIdQueryFlow(@Query("flowId") String flowId, @Query("userId") String userId);

    /**
     * Every field is a String, so any null one is left out of the form; the image URL is sent
     * under the capitalised key "ImgUrl".
     */
    @FormUrlEncoded
    @POST("welnoto/platform/addPlatform")
    Observable<Model> addPlatform(@Field("uid") String uid, @Field("title") String title, @Field("platformType") String platformType, @Field("payment") String payment, @Field("hrefUrl") String hrefUrl, @Field("companyDesc") String companyDesc, @Field("goodsDesc") String goodsDesc, @Field("phone") String phone, @Field("wechat") String wechat, @Field("qq") String qq, @Field("email") String email, @Field("ImgUrl") String imgUrl);

    /**
     * Fifteen String fields, each omitted when null; the image URL again uses the key "ImgUrl".
     */
    @FormUrlEncoded
    @POST("welnoto/flow/addFlow")
    Observable<Model> addFlow(@Field("uid") String uid, @Field("title") String title, @Field("supplierType") String supplierType, @Field("payment") String payment, @Field("service") String service, @Field("hrefUrl") String hrefUrl, @Field("companyDesc") String companyDesc, @Field("basicPay") String basicPay, @Field("agency") String agency, @Field("licenseType") String licenseType, @Field("phone") String phone, @Field("wechat") String wechat, @Field("qq") String qq, @Field("email") String email, @Field("ImgUrl") String imgUrl);

    /**
     * feeRate and openCycle are Strings and are sent verbatim, so the caller controls their
     * formatting.
     */
    @FormUrlEncoded
    @POST("welnoto/pay/addPay")
    Observable<Model> addPay(@Field("uid") String uid, @Field("title") String title, @Field("payType") String payType, @Field("feeRate") String feeRate, @Field("openCycle") String openCycle, @Field("mainRequest") String mainRequest, @Field("goodsDesc") String goodsDesc, @Field("phone") String phone, @Field("wechat") String wechat, @Field("qq") String qq, @Field("email") String email, @Field("ImgUrl") String imgUrl);

    /**
     * type is the only int field and is always sent; the other sixteen are Strings, dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("welnoto/recruit/addRecruit")
    Observable<Model> addRecruit(@Field("uid") String uid, @Field("type") int type, @Field("title") String title, @Field("job") String job, @Field("groupNum") String groupNum, @Field("payment") String payment, @Field("requeirment") String requeirment, @Field("address") String address, @Field("addressDetail") String addressDetail, @Field("jobDesc") String jobDesc, @Field("welfare") String welfare, @Field("traderId") String traderId, @Field("phone") String phone, @Field("wechat") String wechat, @Field("qq") String qq, @Field("email") String email, @Field("ImgUrl") String imgUrl);

    /**
     * Same userId, status, current and size pattern as the platform and flow status queries.
     */
    @GET("welnoto/pay/byUserIdAndStatusQuery")
    Observable<PaymentModel> payByUserIdAndStatusQuery(@Query("userId") String userId, @Query("status") String status, @Query("current") Integer current, @Query("size") Integer size);

    /**
     * Paged list; a null current or size omits that parameter.
     */
    @GET("welnoto/pay/queryPayList")
    Observable<PaymentModel> queryPayList(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * Fetches one payment entry by payId, with userId passed alongside.
     */
    @GET("welnoto/pay/byIdQueryPay")
    Observable<PaymentDetailsModel> byIdQueryPay(@Query("payId") String payId, @Query("userId") String userId);

    /**
     * Paged recruit list using the shared current and size parameters.
     */
    @GET("welnoto/recruit/queryRecruitList")
    Observable<RecruitModel> queryRecruitList(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * Adds a content query parameter to the paging pair; a null content leaves it out.
     */
    @GET("welnoto/recruit/queryDealerList")
    Observable<DealerModel> queryDealerList(@Query("current") Integer current, @Query("size") Integer size, @Query("content") String content);

    /**
     * The recruit counterpart of the other byUserIdAndStatusQuery methods.
     */
    @GET("welnoto/recruit/byUserIdAndStatusQuery")
    Observable<RecruitModel> recruitByUserIdAndStatusQuery(@Query("userId") String userId, @Query("status") String status, @Query("current") Integer current, @Query("size") Integer size);

    /**
     * Fetches one recruit entry by recruitId, with userId passed alongside.
     */
    @GET("welnoto/recruit/byIdQueryRecruit")
    Observable<RecruitDetailsModel> byIdQueryRecruit(@Query("recruitId") String recruitId, @Query("userId") String userId);

    /**
     * price is a String and is sent verbatim, while the ids and type are ints and always sent.
     */
    @FormUrlEncoded
    @POST("api/zixun/payBuy")
    Observable<Model> payBuy(@Field("uid") int uid,
                             @Field("book_id") int book_id,
                             @Field("price") String price,
                             @Field("type") int type);


    /**
     * Only uid and book_id are sent, and the reply is parsed into BookPayModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/payAuthor")
    Observable<BookPayModel> payAuthor(@Field("uid") int uid,
                                       @Field("book_id") int book_id);


    /**
     * Six form fields; number and pay_type are ints, so a 0 is transmitted rather than omitted.
     */
    @FormUrlEncoded
    @POST("api/zixun/save_order")
    Observable<PayModel> save_order(@Field("address_id") int address_id, @Field("book_id") int book_id, @Field("number") int number, @Field("uid") int uid, @Field("pay_type") int pay_type, @Field("signs") String signs);

    /**
     * should_money is a String, so "9.90" reaches the server as "9.90" rather than a float's
     * "9.9".
     */
    @FormUrlEncoded
    @POST("api/zixun/get_order")
    Observable<PayModel> get_order(@Field("should_money") String should_money, @Field("pay_type") int pay_type, @Field("uid") int uid, @Field("signs") String signs);

    /**
     * Same four fields as get_order but a different endpoint; both parse into PayModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/alipay_order")
    Observable<PayModel> alipay_order(@Field("should_money") String should_money, @Field("pay_type") int pay_type, @Field("uid") int uid, @Field("signs") String signs);

    /**
     * book_id and uid are ints and always sent; signs is dropped if null.
     */
    @FormUrlEncoded
    @POST("api/zixun/order_detail")
    Observable<OrderDetailModel> order_detail(@Field("book_id") int book_id, @Field("uid") int uid, @Field("signs") String signs);

    /**
     * format is the only query parameter, and the reply is parsed into HotKeyWordModel.
     */
    @GET("/api/zixun/hot_search")
    Observable<HotKeyWordModel> hot_search(@Query("format") String format);

    /**
     * Form-posts format, uid and signs and parses the reply into MyWalletModel.
     */
    @FormUrlEncoded
    @POST("api/zixun/balance")
    Observable<MyWalletModel> balance(@Field("format") String format, @Field("uid") int uid, @Field("signs") String signs);

    /**
     * oral_id is an int query parameter and is always included.
     */
    @GET("/api/zixun/course_list")
    Observable<ArticleListModel2> course_list(@Query("format") String format, @Query("count") int count, @Query("oral_id") int oral_id);

    /**
     * Only format and count are sent; the reply shares ArticleListModel2 with the other article
     * lists.
     */
    @GET("api/zixun/more_special")
    Observable<ArticleListModel2> more_special(@Query("format") String format, @Query("count") int count);


    /**
     * Form-posts to the scan apply endpoint; activity_id is an int and always sent.
     */
    @FormUrlEncoded
    @POST("api/scan/apply")
    Observable<Model> apply(@Field("uid") int uid, @Field("activity_id") int activity_id, @Field("signs") String signs);


    /**
     * GET with format, uid and count in the query string; the reply shares ArticleListModel2 with
     * the other article lists.
     */
    @GET("api/zixun/mine_collect")
    Observable<ArticleListModel2> mine_collect(@Query("format") String format, @Query("uid") int uid, @Query("count") int count);

    /**
     * Same three query parameters as mine_atten and the same FollowModel reply; only the endpoint
     * differs.
     */
    @GET("api/zixun/mine_fans")
    Observable<FollowModel> mine_fans(@Query("format") String format, @Query("uid") int uid, @Query("count") int count);

    /**
     * Mirrors mine_fans against the mine_atten endpoint.
     */
    @GET("api/zixun/mine_atten")
    Observable<FollowModel> mine_atten(@Query("format") String format, @Query("uid") int uid, @Query("count") int count);

    /**
     * Sends only the int id, so the uid is not part of this request.
     */
    @FormUrlEncoded
    @POST("api/zixun/remove_collect")
    Observable<Model> remove_collect(@Field("id") int id);

    //用户数据
    @GET("api/zixun/user_message")
    Observable<UserBeanModel> user_message(@Query("uid") int uid, @Query("format") String format);


    /**
     * The time argument is a raw RequestBody sent unchanged, so the caller sets its content type
     * and serialises the payload itself.
     */
    @POST("api/zixun/calendarData")
    Observable<JinShiContentModel> calendarData(@Body RequestBody time);

}

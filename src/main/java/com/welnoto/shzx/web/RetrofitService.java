/*
 * Declares form-encoded POST endpoints under api/zixun/ for book resources. They cover detail,
 * same-author list, comments and replies, praise, chapter reading records, the user's orders and
 * subscriptions, and video playback authorisation. Each returns a Retrofit Call, so the caller
 * decides whether to execute or enqueue it. Single answers come as BaseResponse and paged lists as
 * BaseListResponse, with p as the page and num as its size.
 */
package com.welnoto.shzx.web;

import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BaseResponse;
import com.welnoto.shzx.model.DingGouModel;
import com.welnoto.shzx.model.DingYueModel;
import com.welnoto.shzx.model.LikeModel;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.model.VideoResModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The book resource calls made through RetrofitRequest; they answer {code, msg, data}.
 */
public interface RetrofitService {

    /**
     * Takes its page size as limit rather than the num the other paged calls use; type is sent as
     * given.
     */
    @FormUrlEncoded
    @POST("api/zixun/getBookDetail")
    Call<BaseResponse<ResourceModel.ResourceDetail>> getBookDetail(@Field("uid") int uid, @Field("book_id") int bookId,
                                                                   @Field("p") int p, @Field("limit") int limit,
                                                                   @Field("type") int type);

    //同作者的资源
    @FormUrlEncoded
    @POST("api/zixun/sameAuthor")
    Call<BaseListResponse<LikeModel>> sameAuthor(@Field("uid") int uid, @Field("book_id") int bookId,
                                                 @Field("p") int p, @Field("num") int num);

    //章节阅读记录, type 0 电子书 1 音频 2 视频
    @FormUrlEncoded
    @POST("api/zixun/chapterRecord")
    Call<BaseResponse> chapterRecord(@Field("uid") int uid, @Field("book_id") int bookId,
                                     @Field("chapter_id") int chapterId, @Field("type") int type);

    //回复评论
    @FormUrlEncoded
    @POST("api/zixun/replayToCommend")
    Call<BaseResponse> replayToCommend(@Field("uid") int uid, @Field("book_id") int bookId,
                                       @Field("comment_id") int commentId, @Field("comment") String comment);

    //评论资源
    @FormUrlEncoded
    @POST("api/zixun/addBookComments")
    Call<BaseResponse> commentToRes(@Field("uid") int uid, @Field("book_id") int bookId,
                                    @Field("comment") String comment);

    //我的订购
    @FormUrlEncoded
    @POST("api/zixun/getMyDingGou")
    Call<BaseListResponse<DingGouModel>> getMyDingGou(@Field("uid") int uid, @Field("p") int p, @Field("num") int num);

    //我的订阅
    @FormUrlEncoded
    @POST("api/zixun/getMyDingYue")
    Call<BaseListResponse<DingYueModel>> getMyDingYue(@Field("uid") int uid, @Field("type") int type,
                                                      @Field("p") int p, @Field("num") int num);

    /**
     * Fetches further pages of a book's comments, in the same item type as the comment list inside
     * ResourceDetail.
     */
    @FormUrlEncoded
    @POST("api/zixun/commentPage")
    Call<BaseListResponse<ResourceModel.ResourceDetail.CommentListsBean>> getCommentList(@Field("uid") int uid,
                                                                                         @Field("book_id") int bookId,
                                                                                         @Field("p") int p,
                                                                                         @Field("num") int num);

    //评论点赞
    @FormUrlEncoded
    @POST("api/zixun/operateCommentHits")
    Call<BaseResponse> praise(@Field("uid") int uid, @Field("comment_id") int commentId,
                              @Field("is_praise") int isPraise);

    /**
     * Takes the video id as a string and sends no uid, unlike every other call here.
     */
    @FormUrlEncoded
    @POST("api/zixun/getVideoAuth")
    Call<BaseResponse<VideoResModel>> getVideoAuth(@Field("video_id") String videoId);
}

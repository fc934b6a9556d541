/*
 * Holds an author's page. data wraps a MicroUser that holds three lists: profile sections
 * (AuthorDetail), articles (NewsModel) and paid books (AuthorModel). Most nested types are
 * borrowed from other models (UserDetailModel2, CommentModel, BookListModel, ResourceModel), so
 * these lists parse into the same classes those screens use. Only articleList and authorList can
 * be replaced after parsing.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/user_once_msg_v2: an author's page.
 */
public class MicroUserModel2 extends Model {
    /**
     * Null when the answer has no data object.
     */
    private MicroUser data;

    public MicroUser getData() {
        return data;
    }

    /**
     * Unlike the MicroUser in MicroUserModel, this one is not Serializable, so it cannot be put
     * into a Serializable extra or bundle as it stands.
     */
    public static class MicroUser {
        // the profile sections; news_type picks each one's layout
        private List<AuthorDetail> personCenter;
        /**
         * Article entries share NewsModel with the feeds, so a feed row layout can draw them
         * directly.
         */
        private List<NewsModel> articleList;
        // the author's paid books
        private List<AuthorModel> authorList;

        public List<AuthorDetail> getPersonCenter() {
            return personCenter;
        }

        public List<NewsModel> getArticleList() {
            return articleList;
        }

        /**
         * One of only two setters in this model. Callers can swap in another list, for example a
         * later page, without building a new MicroUser.
         */
        public void setArticleList(List<NewsModel> articleList) {
            this.articleList = articleList;
        }

        public List<AuthorModel> getAuthorList() {
            return authorList;
        }

        /**
         * Replaces the whole book list. The old list is dropped, not merged.
         */
        public void setAuthorList(List<AuthorModel> authorList) {
            this.authorList = authorList;
        }
    }

    /**
     * One flat class for every kind of profile section. Which fields an instance carries depends
     * on its news_type. An int field the answer leaves out reads 0 and a String reads null, so a
     * layout should read only the fields that its own news_type fills.
     */
    public static class AuthorDetail {
        private int news_type;
        private int level;
        private int sex;
        /**
         * Kept as an int here, while NewsModel holds its own is_collection as a String. The two
         * cannot be compared directly without converting one of them.
         */
        private int is_collection;
        private int auth_id;
        private String image;
        private String nickname;
        private String company_establish_time;
        private String company_country;
        private String overall;
        private String type_name;
        private String attestation_tag;
        private String desc;
        private String attestation_name;
        private String attestation_job;
        private String attestation_company;
        /**
         * gradeArr, relationArr and urlArr share the DetailInfo element type, so one row binder
         * can draw all three lists.
         */
        private List<DetailInfo> gradeArr;
        private List<DetailInfo> relationArr;
        private List<DetailInfo> urlArr;
        /**
         * These three lists reuse the element types of UserDetailModel2. A section parsed here can
         * therefore feed the same code that draws that model's sections.
         */
        private List<UserDetailModel2.Regulatory> regulationArr;
        private List<UserDetailModel2.Environment> environmentArr;
        private List<UserDetailModel2.AdModel> advertArr;
        /**
         * Same element type as the comment page in MoreCommentModel.
         */
        private List<CommentModel> commentArr;

        public int getNews_type() {
            return news_type;
        }

        public int getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public int getAuth_id() {
            return auth_id;
        }

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCompany_establish_time() {
            return company_establish_time;
        }

        public String getCompany_country() {
            return company_country;
        }

        public String getOverall() {
            return overall;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAttestation_tag() {
            return attestation_tag;
        }

        public String getDesc() {
            return desc;
        }

        public String getAttestation_name() {
            return attestation_name;
        }

        public String getAttestation_job() {
            return attestation_job;
        }

        public String getAttestation_company() {
            return attestation_company;
        }

        public List<DetailInfo> getGradeArr() {
            return gradeArr;
        }

        public List<DetailInfo> getRelationArr() {
            return relationArr;
        }

        public List<DetailInfo> getUrlArr() {
            return urlArr;
        }

        public List<UserDetailModel2.Regulatory> getRegulationArr() {
            return regulationArr;
        }

        public List<UserDetailModel2.Environment> getEnvironmentArr() {
            return environmentArr;
        }

        public List<UserDetailModel2.AdModel> getAdvertArr() {
            return advertArr;
        }

        public List<CommentModel> getCommentArr() {
            return commentArr;
        }
    }

    /**
     * One paid book of the author: id, cover img, name, click count, its type entries and its
     * owner's info.
     */
    public static class AuthorModel {
        private int id;
        private String img;
        private String name;
        /**
         * The click count is text, not a number. Parse it before any arithmetic or numeric sort.
         */
        private String click_num;
        /**
         * Each entry carries the type code listed below the getters.
         */
        private List<BookTypeBean> bookType;
        private UserInfoBean userInfo;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getClick_num() {
            return click_num;
        }

        public List<BookTypeBean> getBookType() {
            return bookType;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * type 0 = book, 1 = audio, 2 = video
         */
        public static class BookTypeBean extends BookListModel.ExtendInfoModel {
        }

        /**
         * Adds no members of its own. Every field and getter comes from the parent type, so a
         * change there changes this too.
         */
        public static class UserInfoBean extends ResourceModel.ResourceDetail.BookDetailBean.UserInfoBean {
        }
    }
}

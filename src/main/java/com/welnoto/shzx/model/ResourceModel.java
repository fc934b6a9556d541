/*
 * Describes one paid resource under data: its book detail with author, a price under BookType, its
 * chapters split into text, audio and video lists, the last-read chapter id and its comments. All
 * three chapter lists share ResourceDataBean, which implements MusicPlayService.MusicBean, so any
 * chapter can be used wherever that type is expected. Only fens_num, a comment's is_praise and its
 * hits have setters, so those can be changed in place on the loaded object; everything else is
 * read-only here.
 */
package com.welnoto.shzx.model;

import com.lornevik.media.audio.MusicPlayService;

import java.util.List;

/**
 * Answer of api/zixun/getBookDetail and chapterContent: a paid resource with its chapters.
 */
public class ResourceModel extends Model {
    private ResourceDetail data;

    public ResourceDetail getData() {
        return data;
    }

    public static class ResourceDetail {
        private BookDetailBean bookDetail;
        private BookType bookType;
        /**
         * These are the text chapters. The list is null, not empty, when the response lacks it, so
         * check it before iterating; the audio and video lists below behave the same way.
         */
        private List<ResourceDataBean> chapterTypeData;
        private List<ResourceDataBean> audioTypeData;
        private List<ResourceDataBean> videoTypeData;
        // id of the chapter read last, 0 = none
        private int readHistoryRecord;
        private List<CommentListsBean> commentLists;

        public BookDetailBean getBookDetail() {
            return bookDetail;
        }

        public BookType getBookType() {
            return bookType;
        }

        public List<ResourceDataBean> getChapterTypeData() {
            return chapterTypeData;
        }

        public List<ResourceDataBean> getAudioTypeData() {
            return audioTypeData;
        }

        public List<ResourceDataBean> getVideoTypeData() {
            return videoTypeData;
        }

        /**
         * Because an int defaults to 0, a response without this value also reads as none.
         * Otherwise it names a chapter by the id that ResourceDataBean.getId() returns, so 42
         * points to the chapter whose id is 42.
         */
        public int getReadHistoryRecord() {
            return readHistoryRecord;
        }

        public List<CommentListsBean> getCommentLists() {
            return commentLists;
        }

        /**
         * isPay 1 = bought, fouseUser 1 = the author is followed
         */
        public static class BookDetailBean {
            private UserInfoBean userInfo;
            private String img;
            private String banner;
            private String name;
            private String description;
            /**
             * A plain array: getLabels hands out this same array, so writes to it change this
             * object.
             */
            private String[] labels;
            /**
             * 1 means the author is followed; an absent value stays 0, the not-followed case.
             */
            private int fouseUser;
            /**
             * 1 means bought; 0, which is also the value when the field is absent, means not yet.
             */
            private int isPay;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public String getImg() {
                return img;
            }

            public String getBanner() {
                return banner;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String[] getLabels() {
                return labels;
            }

            public int getFouseUser() {
                return fouseUser;
            }

            public int getIsPay() {
                return isPay;
            }

            public static class UserInfoBean {
                private int id;
                private int fens_num;
                private String nickname;
                private String image;
                private String sign;

                public int getId() {
                    return id;
                }

                public int getFens_num() {
                    return fens_num;
                }

                /**
                 * Lets fens_num be changed in place, for example raised from 10 to 11, without
                 * reloading the resource.
                 */
                public void setFens_num(int fens_num) {
                    this.fens_num = fens_num;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getImage() {
                    return image;
                }

                public String getSign() {
                    return sign;
                }
            }
        }

        public static class BookType {
            /**
             * The price is text; nothing here checks a currency or a number format.
             */
            private String price;

            public String getPrice() {
                return price;
            }
        }

        /**
         * A chapter; isFree 0 = free to try, 1 = paid, 2 = sold alone (isBuy 1 = bought).
         */
        public static class ResourceDataBean implements MusicPlayService.MusicBean {
            private int id;
            private int book_id;
            private int chapter;
            /**
             * Read together with isBuy: isFree 2 with isBuy 0 is a chapter sold alone and not yet
             * bought, while 2 with isBuy 1 is bought. An absent isFree stays 0, which reads as
             * free to try.
             */
            private int isFree;
            /**
             * Only meaningful when isFree is 2; it defaults to 0, not bought.
             */
            private int isBuy;
            private String chapterName;
            private String readSite;
            private String img;
            private String url;
            /**
             * duration and click_num are text, so any arithmetic on them needs a parse first.
             */
            private String duration;
            private String createdAtShort;
            private String videoId;
            private String click_num;

            public int getId() {
                return id;
            }

            public int getBook_id() {
                return book_id;
            }

            public int getChapter() {
                return chapter;
            }

            public int getIsFree() {
                return isFree;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getReadSite() {
                return readSite;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getDuration() {
                return duration;
            }

            public String getCreatedAtShort() {
                return createdAtShort;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getClick_num() {
                return click_num;
            }
        }

        /**
         * is_praise 1 = praised by the user
         */
        public static class CommentListsBean {
            private int id;
            private int is_praise;
            private int hits;
            private String comment;
            private String created_at;
            /**
             * The commenter: UserInfoBeanX is a separate type from BookDetailBean.UserInfoBean and
             * holds only image and nickname.
             */
            private UserInfoBeanX userInfo;
            /**
             * The user replied to. It is null when the response omits it, so check it before
             * reading the id, where 0 means no reply.
             */
            private ComUserInfoBean comUserInfo;

            public int getId() {
                return id;
            }

            public int getIs_praise() {
                return is_praise;
            }

            /**
             * setIs_praise and setHits change this comment in place. A praise turning is_praise 0
             * and hits 7 into 1 and 8 needs both calls, because neither setter touches the other
             * field.
             */
            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public String getComment() {
                return comment;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserInfoBeanX getUserInfo() {
                return userInfo;
            }

            public ComUserInfoBean getComUserInfo() {
                return comUserInfo;
            }

            public static class UserInfoBeanX {
                private String image;
                private String nickname;

                public String getImage() {
                    return image;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            /**
             * the user replied to; id 0 = none
             */
            public static class ComUserInfoBean {
                private int id;
                private String nickname;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }

        public static class LikeBookListBean {
        }
    }
}

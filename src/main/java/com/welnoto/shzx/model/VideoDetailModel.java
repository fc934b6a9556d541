/*
 * Wraps the video detail answer. The inherited Model envelope carries the status, and data holds
 * the video article, one page of its comments, the related videos, and the share link and image.
 * Everything is exposed through getters only.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of video_detail: the video article, a page of its comments and related videos.
 */
public class VideoDetailModel extends Model {
    private VideoDetail data;

    public VideoDetail getData() {
        return data;
    }

    public static class VideoDetail {
        private NewsModel news;
        private List<VideoComment> comment;
        private List<NewsModel> correlation;
        private String link;
        private String share_img;

        public NewsModel getNews() {
            return news;
        }

        public List<VideoComment> getComment() {
            return comment;
        }

        public List<NewsModel> getCorrelation() {
            return correlation;
        }

        public String getLink() {
            return link;
        }

        public String getShare_img() {
            return share_img;
        }
    }
}

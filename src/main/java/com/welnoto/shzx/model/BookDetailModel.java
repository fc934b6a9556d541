/*
 * Holds one book's detail: its name, publisher, price, description and author as strings, and a
 * list of ImageModel entries that each wrap one image URL.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/book_detail.
 */
public class BookDetailModel extends Model {

    private BookDetail data;

    public BookDetail getData() {
        return data;
    }

    public static class BookDetail implements Serializable {
        /**
         * Each element wraps a single URL, so images are read through getImg_url on every element
         * in order.
         */
        private List<ImageModel> img_info;
        private String name;
        private String publish;
        /**
         * Price is a string as received; nothing here parses or formats it.
         */
        private String price;
        private String description;
        private String author;

        public List<ImageModel> getImg_info() {
            return img_info;
        }

        public String getName() {
            return name;
        }

        public String getPublish() {
            return publish;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getAuthor() {
            return author;
        }
    }

    public static class ImageModel implements Serializable {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}

/*
 * Holds what an order screen needs: data wraps an OrderDetail with the saved delivery address and
 * the book being ordered. AddressDetail is the only part with setters, and it is an inner class,
 * so it can also be filled by hand.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * Answer of api/zixun/order_detail: the saved address and the book to order.
 */
public class OrderDetailModel extends Model {
    /**
     * Null when the answer has no data object.
     */
    private OrderDetail data;

    public OrderDetail getData() {
        return data;
    }

    public static class OrderDetail {
        /**
         * When the answer has no address object this stays null. This is separate from an address
         * whose id is 0.
         */
        private AddressDetail address_detail;
        private BookDetail book_detail;

        public AddressDetail getAddress_detail() {
            return address_detail;
        }

        public BookDetail getBook_detail() {
            return book_detail;
        }
    }

    /**
     * A delivery address; id 0 = none saved. Built by hand too (model.new AddressDetail()).
     */
    public class AddressDetail implements Serializable {
        /**
         * Reads 0 both when the server sends 0 and when the key is missing, and either way it
         * means no address is saved.
         */
        private int id;
        private String name;
        private String telephone;
        private String city;
        private String address;

        public int getId() {
            return id;
        }

        /**
         * Setters let a hand-built address be filled field by field before it is used in place of
         * the parsed one.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * A static nested type, unlike AddressDetail, so it needs no enclosing model to be created.
     */
    public static class BookDetail {
        private String img_info;
        private String name;
        private String author;
        private String publish;
        /**
         * Kept as text. Parse it before any arithmetic.
         */
        private String price;

        public String getImg_info() {
            return img_info;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublish() {
            return publish;
        }

        public String getPrice() {
            return price;
        }
    }
}

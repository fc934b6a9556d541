/*
 * Holds the wallet balance two objects deep: getData().getBalance().getBalance() reaches the
 * value.
 */
package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/balance: data.balance.balance is the gold-bean balance.
 */
public class MyWalletModel extends Model {
    private MyWallet data;

    public MyWallet getData() {
        return data;
    }

    public static class MyWallet {
        private Balance balance;

        public Balance getBalance() {
            return balance;
        }
    }

    public static class Balance {
        /**
         * Kept as text. Parse it before doing any arithmetic.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}

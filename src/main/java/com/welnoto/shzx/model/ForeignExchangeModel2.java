package com.welnoto.shzx.model;

/**
 * Relayed quote of one symbol.
 */
public class ForeignExchangeModel2 extends Model {

    private ForeignExchangeModel.Foreign data;

    public ForeignExchangeModel.Foreign getData() {
        return data;
    }
}

package com.welnoto.shzx.model;

/**
 * Answer of getBlockChatHead (api/zixun/getUrlData): the ticker of one exchange and trading pair,
 * read by BlockChatActivity's header.
 */
public class BlockChatHeadModel extends Model {

    private BlockInfoModel.BlockTicker data;

    public BlockInfoModel.BlockTicker getData() {
        return data;
    }
}

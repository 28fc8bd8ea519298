/*
 * Groups comment items under a header that has a left and a right text, with one target URL for
 * the whole block.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.util.ArrayList;

public class SupplyCommentEntity {
    public CommentHeader header;
    public ArrayList<TradingHistoryItemEntity> comment_item;
    public String target_url;

    public static class CommentHeader {
        public String left;
        public String right;
    }
}

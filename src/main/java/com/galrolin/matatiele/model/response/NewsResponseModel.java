package com.galrolin.matatiele.model.response;

/**
 * One row of get_news: the item as get_news_detail gives it, with its comment count.
 */
public class NewsResponseModel extends NewsDetailResponseModel {

    private String comments;

    /**
     * The comment count as text for the row, which shows it beside the comment icon; null or
     * empty becomes "0" and is stored.
     */
    public String getComments() {
        if (comments == null || comments.isEmpty()) {
            comments = "0";
        }
        return comments;
    }
}

package com.galrolin.matatiele.model.response;

/**
 * One news item as get_news_detail replies it (inside a list of one).
 */
public class NewsDetailResponseModel {

    private String event_id;
    private String event_name;
    private String event_description;
    private String event_date;
    private String likes;

    /**
     * The id the comments, likes and new comments of this item are keyed by.
     */
    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_description() {
        return event_description;
    }

    public String getEvent_date() {
        return event_date;
    }

    /**
     * The like count as text, shown beside the like icon; null or empty becomes "0" and is
     * stored.
     */
    public String getLikes() {
        if (likes == null || likes.isEmpty()) {
            likes = "0";
        }
        return likes;
    }
}

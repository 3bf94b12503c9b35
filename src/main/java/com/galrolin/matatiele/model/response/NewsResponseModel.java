package com.galrolin.matatiele.model.response;

public class NewsResponseModel {

    private String event_id;
    private String event_name;
    private String event_description;
    private String event_date;
    private String comments;
    private String likes;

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
     * The comment count as text for the row, which shows it beside the comment icon; null or
     * empty becomes "0" and is stored.
     */
    public String getComments() {
        if (comments == null || comments.isEmpty()) {
            comments = "0";
        }
        return comments;
    }

    /**
     * The like count as text for the row, which shows it beside the like icon; null or empty
     * becomes "0" and is stored.
     */
    public String getLikes() {
        if (likes == null || likes.isEmpty()) {
            likes = "0";
        }
        return likes;
    }
}

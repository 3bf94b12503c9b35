package com.galrolin.matatiele.model.response;

public class NewsDetailCommentsResponseModel {

    private String comment_date;
    private String content;
    private String attachment;

    public String getComment_date() {
        return comment_date;
    }

    /**
     * Null becomes an empty string and is stored, because the adapter parses the content as HTML.
     */
    public String getContent() {
        if (content == null)
            content = "";
        return content;
    }

    /**
     * Null becomes an empty string and is stored, so the adapter can test length() directly; an
     * empty value means the comment has no image.
     */
    public String getAttachment() {
        if (attachment == null)
            attachment = "";
        return attachment;
    }
}

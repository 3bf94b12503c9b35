/*
 * One reply in an incident's chat thread, with the replier, date, attachment and text; only the
 * attachment and replier id getters default null to an empty string.
 */
package com.galrolin.matatiele.model.response;

public class IncidentChatResponseModel {

    public String replier_id;
    public String replier_name;
    public String replier_email;
    public String replierp_date;
    public String attachment;
    public String chat_content;

    public String getAttachment() {
        // The empty string is written back to the field, so both later reads and the field itself
        // hold it rather than null.
        if (attachment == null)
            attachment = "";
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getReplier_id() {
        if (replier_id == null)
            replier_id = "";
        return replier_id;
    }

    public void setReplier_id(String replierId) {
        this.replier_id = replierId;
    }

    /**
     * The name, email, date and content getters return null when the field was never set.
     */
    public String getReplier_name() {
        return replier_name;
    }

    public void setReplier_name(String replierName) {
        this.replier_name = replierName;
    }

    public String getReplier_email() {
        return replier_email;
    }

    public void setReplier_email(String replierEmail) {
        this.replier_email = replierEmail;
    }

    public String getReplierp_date() {
        return replierp_date;
    }

    public void setReplierp_date(String replierpDate) {
        this.replierp_date = replierpDate;
    }

    public String getChat_content() {
        return chat_content;
    }

    public void setChat_content(String chatContent) {
        this.chat_content = chatContent;
    }
}

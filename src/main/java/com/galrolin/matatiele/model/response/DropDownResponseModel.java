/*
 * One option of a selection list, with a key and display name plus ward and relation values that
 * read as empty strings when absent.
 */
package com.galrolin.matatiele.model.response;

public class DropDownResponseModel {

    private String option_key;
    private String option_name;
    private String ward_no;
    private String relation;

    public String getWard_no() {
        // Writes the empty string back into the field, so later reads see it too; the key and name
        // getters do no such thing and may return null.
        if (ward_no == null)
            ward_no = "";
        return ward_no;
    }

    public void setWard_no(String ward_no) {
        this.ward_no = ward_no;
    }

    public String getRelation() {
        if (relation == null)
            relation = "";
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getOption_key() {
        return option_key;
    }

    public void setOption_key(String option_key) {
        this.option_key = option_key;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }
}

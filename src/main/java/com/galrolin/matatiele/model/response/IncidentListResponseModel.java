/*
 * Summary row for an incident list: the assignee and status getters replace null with a default
 * kept in the field, while the other getters return values as stored.
 */
package com.galrolin.matatiele.model.response;

public class IncidentListResponseModel {

    private String id;
    private String incident_title;
    private String incident_description;
    private String incident_date;
    private String incident_status;
    private String assignee_name;

    public String getAssignee_name() {
        // A missing name is saved and returned as an empty string.
        if (assignee_name == null)
            assignee_name = "";
        return assignee_name;
    }

    public void setAssignee_name(String assigneeName) {
        this.assignee_name = assigneeName;
    }

    /**
     * The id, title, description and date may come back null; nothing defaults them.
     */
    public String getId() {
        return id;
    }

    public void setId(String newId) {
        id = newId;
    }

    public String getIncident_title() {
        return incident_title;
    }

    public void setIncident_title(String newincident_title) {
        incident_title = newincident_title;
    }

    public String getIncident_description() {
        return incident_description;
    }

    public void setIncident_description(String newincident_description) {
        incident_description = newincident_description;
    }

    public String getIncident_date() {
        return incident_date;
    }

    public void setIncident_date(String newincident_date) {
        incident_date = newincident_date;
    }

    public String getIncident_status() {
        // A null status is stored and returned as "Unallocated"; an empty string is returned as
        // is, since only null is checked.
        if (incident_status == null)
            incident_status = "Unallocated";
        return incident_status;
    }

    public void setIncident_status(String newincident_status) {
        incident_status = newincident_status;
    }
}

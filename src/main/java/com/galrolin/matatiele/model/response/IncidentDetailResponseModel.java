/*
 * Details of one incident: the id, title, description, date and department are returned as stored,
 * while the ratepayer and agent voice getters add a text label and turn a null value into "0".
 */
package com.galrolin.matatiele.model.response;

public class IncidentDetailResponseModel {
    public String id;
    public String incident_title;
    public String incident_description;
    public String incident_date;
    public String incident_department;
    /**
     * Package-private, unlike the public fields above, so code outside the package reads them only
     * through the labelled getters.
     */
    String ratepayer_voice;
    String agent_voice;

    public String getRatepayer_voice() {
        if (ratepayer_voice == null)
            ratepayer_voice = "0";
        // A stored "3" reads as "3 Rate Payer"; null is saved as "0" and reads "0 Rate Payer",
        // while an empty string reads " Rate Payer" since only null is checked.
        return ratepayer_voice + " Rate Payer";
    }

    public void setRatepayer_voice(String ratepayerVoice) {
        this.ratepayer_voice = ratepayerVoice;
    }

    public String getAgent_voice() {
        if (agent_voice == null)
            agent_voice = "0";
        // Same rule as the ratepayer getter, so null reads "0 Agent Voice".
        return agent_voice + " Agent Voice";
    }

    public void setAgent_voice(String agentVoice) {
        this.agent_voice = agentVoice;
    }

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

    public String getIncident_department() {
        return incident_department;
    }

    public void setIncident_department(String newincident_department) {
        incident_department = newincident_department;
    }

}

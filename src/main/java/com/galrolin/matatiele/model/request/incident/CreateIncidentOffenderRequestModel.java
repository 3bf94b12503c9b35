/*
 * Extends the inherited incident detail request with six string fields about the offended party,
 * each a plain getter and setter pair with no validation or defaults, so any field not set stays
 * null.
 */
package com.galrolin.matatiele.model.request.incident;

public class CreateIncidentOffenderRequestModel extends CreateIncidentDetailRequestModel {
    /**
     * None of these fields is filled by a constructor; they are only set through the setters
     * below.
     */
    private String offendedName;
    private String offendedCompany;
    private String offendedContactNumber;
    private String offendedSurnamne;
    private String offendedEmail;
    private String offendedTelWork;

    public String getOffendedName() {
        return offendedName;
    }
    public void setOffendedName(String offended_name) {
        offendedName = offended_name;
    }

    public String getOffendedCompany() {
        return offendedCompany;
    }
    public void setOffendedCompany(String offended_company) {
        offendedCompany = offended_company;
    }

    public String getOffendedContactNumber() {
        return offendedContactNumber;
    }
    /**
     * Phone numbers are stored as the strings given, with no format or length check.
     */
    public void setOffendedContactNumber(String offended_contact_number) {
        offendedContactNumber = offended_contact_number;
    }

    public String getOffendedSurnamne() {
        return offendedSurnamne;
    }
    public void setOffendedSurnamne(String offended_surnamne) {
        offendedSurnamne = offended_surnamne;
    }

    public String getOffendedEmail() {
        return offendedEmail;
    }
    public void setOffendedEmail(String offended_email) {
        offendedEmail = offended_email;
    }

    public String getOffendedTelWork() {
        return offendedTelWork;
    }
    public void setOffendedTelWork(String offended_tel_work) {
        offendedTelWork = offended_tel_work;
    }
}

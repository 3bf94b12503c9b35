package com.galrolin.matatiele.model.request.incident;

import java.io.Serializable;

/**
 * Values the incident capture steps collect, carried from step to step (as "next_data" or through
 * setData) and read by the offender step when it builds the capture_incident form parts:
 * reporter (service type, department, name, contact, company, work phone), incident (type,
 * category, description, optional image path) and location (village, ward, address). The
 * reporter's surname keeps the spelling surnamne, in step with the offender model. Any setter left
 * uncalled leaves its field null.
 */
public class CreateIncidentDetailRequestModel implements Serializable {

    private String serviceType;
    private String department;
    private String name;
    private String surnamne;
    private String contactNumber;
    private String email;
    private String company;
    private String tel_work;
    private String incidentType;
    private String incidentTypeCategory;
    private String description;
    private String uploadFile;
    private String village;
    private String wardNo;
    private String address;

    /**
     * Option key of the chosen service type.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Option key of the chosen department.
     */
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurnamne() {
        return surnamne;
    }

    public void setSurnamne(String surnamne) {
        this.surnamne = surnamne;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTel_work() {
        return tel_work;
    }

    public void setTel_work(String tel_work) {
        this.tel_work = tel_work;
    }

    /**
     * Option key of the chosen incident type.
     */
    public String getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    /**
     * Option key of the chosen incident type category.
     */
    public String getIncidentTypeCategory() {
        return incidentTypeCategory;
    }

    public void setIncidentTypeCategory(String incidentTypeCategory) {
        this.incidentTypeCategory = incidentTypeCategory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Filesystem path of the image to attach, or null when none was chosen.
     */
    public String getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(String uploadFile) {
        this.uploadFile = uploadFile;
    }

    /**
     * Option key of the chosen village.
     */
    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getWardNo() {
        return wardNo;
    }

    public void setWardNo(String wardNo) {
        this.wardNo = wardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

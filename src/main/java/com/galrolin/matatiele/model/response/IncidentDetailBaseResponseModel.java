/*
 * Wraps one incident's details with its chat list; the chats getter creates and keeps an empty
 * list when none was set, so it never returns null.
 */
package com.galrolin.matatiele.model.response;

import java.util.ArrayList;
import java.util.List;

public class IncidentDetailBaseResponseModel {

	/**
	 * May be null; unlike the chat list it gets no default.
	 */
	public IncidentDetailResponseModel incident_details;

	public IncidentDetailResponseModel getIncident_details() {
		return incident_details;
	}

	public void setIncident_details(IncidentDetailResponseModel incidentDetails) {
		this.incident_details = incidentDetails;
	}

	public List<IncidentChatResponseModel> getIncident_chats() {
		if (incident_chats == null) {
			incident_chats = new ArrayList<IncidentChatResponseModel>();
		}
		return incident_chats;
	}

	public void setIncident_chats(List<IncidentChatResponseModel> incidentChats) {
		this.incident_chats = incidentChats;
	}

	public List<IncidentChatResponseModel> incident_chats;
}

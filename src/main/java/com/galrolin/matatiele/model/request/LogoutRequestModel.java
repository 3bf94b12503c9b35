/*
 * Request body carrying only a user id; the no-argument constructor leaves it null until setUserid
 * is called.
 */
package com.galrolin.matatiele.model.request;

public class LogoutRequestModel extends BaseRequestModel {

	public LogoutRequestModel() {
	}

	public LogoutRequestModel(String userid) {
		this.userid = userid;
	}

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}



}

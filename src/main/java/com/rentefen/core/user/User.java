package com.rentefen.core.user;

import java.io.Serializable;

/**
 * The signed-in person. The full name is stored on its own, not built from surname and given
 * name.
 */
public class User implements Serializable {
	private static final long serialVersionUID = 3207385290164457212L;

	private String id;

	private String fullName;

	private String surname;

	private String givenname;

	private String mobile;

	public String getId() {
		return id;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getGivenname() {
		return givenname;
	}

	public void setGivenname(String givenname) {
		this.givenname = givenname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

package com.rentefen.core.user;

import com.rentefen.core.organization.Position;

import java.io.Serializable;

/**
 * The answer to a sign-in: a status code (1 means success), the user and the user's positions.
 */
public class Login implements Serializable {
	private static final long serialVersionUID = -1436278541890871654L;

	private int statusCode;

	private User user;

	private Position[] positions;

	public int getStatusCode() {
		return statusCode;
	}

	public User getUser() {
		return user;
	}

	public Position[] getPositions() {
		return positions;
	}
}

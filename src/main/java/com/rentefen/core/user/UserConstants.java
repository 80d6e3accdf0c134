/*
 * Fixed user identifiers for the administrator and the all-users group, gender codes, and Y/N flag
 * strings.
 */
package com.rentefen.core.user;

import java.io.Serializable;

public interface UserConstants extends Serializable {
	public static final String ADMINISTRATOR_ID = "0000000009";
	public static final String ALL_USER_GROUP_ID = "000020000A";
	public static final int MALE = 0;
	public static final int FEMALE = 1;
	public static final String FLAG_Y = "Y";
	public static final String FLAG_N = "N";
}

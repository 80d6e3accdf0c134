/*
 * Serializable contract for objects that carry one of the four editing-state codes, read and
 * written through getState and setState.
 */
package com.rentefen.core.tradinghours;

import java.io.Serializable;

public interface EditingState extends Serializable {
	public final static int DEFAULT = 0;

	public final static int ADDED = 1;

	public final static int MODIFIED = 2;

	public final static int DELETED = 3;

	public int getState();

	public void setState(int state);

}

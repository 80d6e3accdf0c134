/*
 * Shared integer resource status codes, from written off (-1) through offline (0) to online (1).
 */
package com.rentefen.core.organization;

public interface ResourceStatus {
	public final static int WRITEOFF = -1;
	public final static int OFFLINE = 0;
	public final static int ONLINE = 1;

}

package com.rentefen.core.sysnotice;

import java.io.Serializable;

/**
 * One system notice, as listed in a SystemNoticePage.
 */
public class SystemNotice implements Serializable {
	private static final long serialVersionUID = -5125380815346931096L;
}

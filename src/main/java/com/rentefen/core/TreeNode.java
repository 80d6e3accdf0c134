package com.rentefen.core;

import java.io.Serializable;

/**
 * A named node identified by its id. Subclasses decide how nodes are ordered and copied.
 */
public abstract class TreeNode implements Comparable<TreeNode>, Serializable {
	private static final long serialVersionUID = 7716934520447610358L;

	private String id;

	private String name;

	public TreeNode() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

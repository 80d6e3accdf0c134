package com.rentefen.core;

import java.io.Serializable;

/**
 * Base of the entities an EntityContainer holds. The owner is kept as the owner's id. Each
 * subclass decides where its name is stored.
 */
public abstract class WorkflowEntity implements Serializable {
	private static final long serialVersionUID = -3094311587405418243L;

	private String id;

	private String owner;

	public WorkflowEntity() {
	}

	public WorkflowEntity(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public abstract String getName();

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}

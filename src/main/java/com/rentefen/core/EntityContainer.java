package com.rentefen.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of entities that belongs to an owner entity.
 */
public class EntityContainer<T extends WorkflowEntity> implements Serializable {
	private static final long serialVersionUID = 4418460231570627415L;

	private WorkflowEntity owner;

	private List<T> entities = new ArrayList<T>();

	/**
	 * Entities in the order they were added. The array is a new copy each call, so a caller may
	 * remove entities while walking it.
	 */
	public WorkflowEntity[] getAll() {
		return entities.toArray(new WorkflowEntity[entities.size()]);
	}

	public void add(T entity) {
		entities.add(entity);
	}

	public void remove(WorkflowEntity entity) {
		entities.remove(entity);
	}

	public void removeAll() {
		entities.clear();
	}

	public WorkflowEntity getOwner() {
		return owner;
	}

	public void setOwner(WorkflowEntity owner) {
		this.owner = owner;
	}
}

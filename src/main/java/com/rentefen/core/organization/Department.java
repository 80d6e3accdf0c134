/*
 * Organization component whose no-argument constructor presets a default name and class type name,
 * and whose toString shows just the name.
 */
package com.rentefen.core.organization;

public class Department extends AbstractOrganizationComponent {
	private static final long serialVersionUID = 5953731343321391733L;

	public Department() {
		this.setName("general deparment");
		this.setClasstypename("Department");
	}

	@Override
	public String toString() {
		return this.getName();
	}

}

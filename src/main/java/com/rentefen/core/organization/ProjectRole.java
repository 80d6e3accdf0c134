/*
 * Project role component whose no-argument constructor presets name "Role" and class type name
 * "ProjectRole", and whose toString returns the current name.
 */
package com.rentefen.core.organization;

public class ProjectRole extends AbstractPosition {

    private static final long serialVersionUID = -8803090103673727757L;

    public ProjectRole() {
        this.setName("Role");
        this.setClasstypename("ProjectRole");
    }

    @Override
    public String toString() {
        return this.getName();
    }

}

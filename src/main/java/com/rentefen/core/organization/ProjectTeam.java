/*
 * Organization component for a project team whose no-argument constructor presets its name and
 * class type name, and whose toString returns the current name.
 */
package com.rentefen.core.organization;

public class ProjectTeam extends AbstractOrganizationComponent {
    private static final long serialVersionUID = -4794532011045362701L;

    public ProjectTeam() {
        this.setName("Project Team");
        this.setClasstypename("ProjectTeam");
    }

    @Override
    public String toString() {
        return this.getName();
    }


}

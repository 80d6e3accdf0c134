package com.rentefen.core.organization;

import java.io.Serializable;

/**
 * Common fields of departments, positions, roles and teams. The owner is the id of the
 * organization the component belongs to.
 */
public abstract class AbstractOrganizationComponent implements Serializable {
    private static final long serialVersionUID = -6873506004318843291L;

    private String name;

    private int rank;

    private String owner;

    private String classtypename;

    public AbstractOrganizationComponent() {
    }

    public AbstractOrganizationComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public String getOwner() {
        return owner;
    }

    public void setClasstypename(String classtypename) {
        this.classtypename = classtypename;
    }

}

/*
 * Position component whose no-argument constructor presets the name and class type name
 * "Position", and whose toString returns the current name.
 */
package com.rentefen.core.organization;

public class Position extends AbstractPosition {

    private static final long serialVersionUID = 1070939796369419860L;

    public Position() {
        this.setName("Position");
        this.setClasstypename("Position");
    }

    @Override
    public String toString() {
        return this.getName();
    }

}

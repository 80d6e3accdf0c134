/*
 * Base type for position-like organization components; its String constructor hands the position
 * name to the parent component.
 */
package com.rentefen.core.organization;

public class AbstractPosition extends AbstractOrganizationComponent {
    private static final long serialVersionUID = 2624707301799394785L;

    public AbstractPosition() {
    }

    public AbstractPosition(String position) {
        super(position);
    }

}

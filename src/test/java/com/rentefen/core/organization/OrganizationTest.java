/*
 * Checks the names that fresh organization objects report and that a named position keeps its
 * name. It also checks that a new notice page built with 2 and 10 holds no entities.
 */
package com.rentefen.core.organization;

import static org.junit.Assert.*;

import com.rentefen.core.sysnotice.SystemNoticePage;

import org.junit.Test;

public class OrganizationTest {

	@Test
	public void componentsStartWithTheirDefaultNamesAndPagesEmpty() {
		assertEquals("general deparment", new Department().toString());
		assertEquals("Position", new Position().toString());
		assertEquals("Role", new ProjectRole().toString());
		assertEquals("Project Team", new ProjectTeam().toString());
		assertEquals("Clerk", new AbstractPosition("Clerk").getName());
		assertEquals(0, new SystemNoticePage(2, 10).getPageEntities().length);
	}
}

/*
 * Declares an empty class with no members.
 */
package com.meltara.followup.inspections.problem;

public class EditProblemFragment {
}

package com.meltara.followup.data.model.response;

/**
 * Result of the problem, task and file changes. Nothing in it is read.
 */
public class AddProblemResponse {
}

package com.valvirix.library.survive.jpn;

/**
 * Task identifier strings; the value text identifies each task.
 */
public class TaskConstants
{	
	public static final String TASK_CODE = "";
	
	// Task code for the cube practice task
	public static final String TASK_CUBE_PRACTICE = "CUBE_PRACTICE";
}

/*
 * Separator joining list items when a list is stored as one string.
 */
package com.valvirix.library.database;

public class DBConstants {

	public static final String SEPERATOR = "::";
}

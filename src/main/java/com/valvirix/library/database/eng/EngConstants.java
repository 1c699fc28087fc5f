/*
 * Holds shared strings for the English word tables, adding to those inherited from DBConstants:
 * one user string and four part-of-speech labels.
 */
package com.valvirix.library.database.eng;

import com.valvirix.library.database.DBConstants;

public class EngConstants extends DBConstants {	
	public static final String USER_ISC = "iSC_0225722012";

	public static final String NOUN = "noun";
	public static final String VERB = "verb";
	public static final String ADJECTIVE = "adjective";
	public static final String ADVERB = "adverb";
}

/*
 * Extends DBConstants with a sample user identifier string and four part-of-speech label strings,
 * all public static final constants.
 */
package com.valvirix.library.database.jpn;

import com.valvirix.library.database.DBConstants;

public class JpnConstants extends DBConstants {
	// -------- Constants --------
	public static final String USER_ISC   = "sample_user_0001";
	public static final String ADJECTIVE  = "adjective"; 
	public static final String ADVERB     = "adverb";
	public static final String NOUN       = "noun";
	public static final String VERB       = "verb";
}

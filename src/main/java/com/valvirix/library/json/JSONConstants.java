/*
 * Shared string constants: the UTF-8 charset name and a "::" separator.
 */
package com.valvirix.library.json;

public class JSONConstants {
   public static final String ENCODING_UTF8                 =  "UTF-8";
   public static final String SEPERATOR                     = "::";
}

/*
 * Integer codes 0 to 7 for the kinds of vocabulary content, from kanji and readings through
 * translation to audio and picture.
 */
package com.valvirix.library.survive.jpn;

public class VocabConstants
{	
    
    /**
     * The values run from 0 without gaps, so a new kind should take 8 to keep every code distinct.
     */
    public static final int KANJI_TYPE 			= 0;
    public static final int YOMI_TYPE 			= 1;
    public static final int KANA_TYPE 			= 2;
    public static final int ROMAJI_TYPE 		= 3;
    public static final int TRANSLATION_TYPE 	= 4;
    public static final int EMPTY_TYPE 			= 5;
    public static final int AUDIO_TYPE 			= 6;
    public static final int PICTURE_TYPE 		= 7;
}

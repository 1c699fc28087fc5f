/*
 * Shared integer codes, placeholder tokens, range bounds, level thresholds and point values for
 * the conversation activity, all read as static constants.
 */
package com.valvirix.survive.jpn.lite;

public class ConversationConstants {

    /**
     * Text-type codes 0 to 5 are all distinct, so they can serve as switch cases or array indexes
     * without clashing.
     */
    public static final int KANJI_TYPE = 0;
    public static final int YOMI_TYPE   = 1;
    public static final int ROMAJI_TYPE = 2;
    public static final int RAW_TYPE    = 3;
    public static final int TRANSLATION_TYPE = 4;
    public static final int EMPTY_TYPE  = 5;

    /**
     * Placeholder tokens are written in square brackets so they stand apart from ordinary phrase
     * text.
     */
    public static final String VARIABLE_NAME = "[name]";
    public static final String VARIABLE_SELF = "[self]";
    public static final String MAP_SELF = "_SELF";

    public static final int PHRASES_LOWER_BOUNDARY = 2;
    public static final int PHRASES_UPPER_BOUNDARY = 7;

    /**
     * The six level thresholds rise from 300 to 2000.
     */
    public static final int LEVEL1_MAX = 300;
    public static final int LEVEL2_MAX = 500;
    public static final int LEVEL3_MAX = 700;
    public static final int LEVEL4_MAX = 1000;
    public static final int LEVEL5_MAX = 1500;
    public static final int LEVEL6_MAX = 2000;

    public static final int POINTS_10 = 10;
    public static final int POINTS_25 = 25;
    public static final int POINTS_45 = 45;
    public static final int PERFECT_SCORE_BONUS = 50;

    public static final String CONV_CODE_QUESTIONS = "QUESTIONS";
    public static final String CONV_CODE_SATOU     = "QUESTIONS_SATOU";

    // empty strings
    public static final String SATOU_TASK_TWO_STONES = "";

}

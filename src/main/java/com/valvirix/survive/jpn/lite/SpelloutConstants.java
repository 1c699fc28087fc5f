/*
 * Numeric settings for the spell-out game: a perfect score of 100, count and distractor ranges of
 * 2 to 7, level thresholds from 300 to 2000, point awards and distractor amounts.
 */
package com.valvirix.survive.jpn.lite;

public class SpelloutConstants {

    public static final int PERFECT_SCORE = 100;

    public static final int COUNT_LOWER_BOUNDARY = 2;
    public static final int COUNT_UPPER_BOUNDARY = 7;

    public static final int DISTRACTOR_LOWER_BOUNDARY = 2;
    public static final int DISTRACTOR_UPPER_BOUNDARY = 7;

    /**
     * These thresholds and point values repeat those in ConversationConstants but are separate
     * constants, so changing one set leaves the other as it is.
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

    public static final int DISTRACTOR_05 = 5;
    public static final int DISTRACTOR_10 = 10;
    public static final int DISTRACTOR_15 = 15;


}

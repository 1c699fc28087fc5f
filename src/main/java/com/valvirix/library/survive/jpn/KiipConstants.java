/*
 * Fixed text labels, two for each exercise: one ending in 'Completed' and one beginning with
 * 'Perfect!'. They cover five vocabulary spellout lists, one food gallery list and four kana
 * matching sets.
 */
package com.valvirix.library.survive.jpn;

public class KiipConstants
{    
    /**
     * The value is readable text, so rewording it changes the exact string seen by anything that
     * matches on it. The COMPLETE and PERFECT labels of a pair must stay distinct.
     */
    public static final String KIIP_VOCAB_SPELLOUT_NUMBER1_COMPLETE = "Number1 Spellout - Completed";
    public static final String KIIP_VOCAB_SPELLOUT_NUMBER1_PERFECT = "Perfect! Number1 Spellout List";
    
    public static final String KIIP_VOCAB_SPELLOUT_COLOR1_COMPLETE = "Color1 Spellout - Completed";
    public static final String KIIP_VOCAB_SPELLOUT_COLOR1_PERFECT = "Perfect! Color1 Spellout List";
    
    public static final String KIIP_VOCAB_SPELLOUT_DATES_COMPLETE = "Dates Spellout - Completed";
    public static final String KIIP_VOCAB_SPELLOUT_DATES_PERFECT = "Perfect! Dates Spellout List";
    
    public static final String KIIP_VOCAB_SPELLOUT_ADJECTIVES1_COMPLETE = "Adjectives1 Spellout - Completed";
    public static final String KIIP_VOCAB_SPELLOUT_ADJECTIVES1_PERFECT = "Perfect! Adjectives1 Spellout List";

    public static final String KIIP_VOCAB_SPELLOUT_ADJECTIVES2_COMPLETE = "Adjectives2 Spellout - Completed";
    public static final String KIIP_VOCAB_SPELLOUT_ADJECTIVES2_PERFECT = "Perfect! Adjectives2 Spellout List";
    
    public static final String KIIP_VOCAB_GALLERY_FOOD1_COMPLETE = "Food1 Gallery List - Completed";
    public static final String KIIP_VOCAB_GALLERY_FOOD1_PERFECT = "Perfect! Food1 Gallery List";
    
    /**
     * As the value strings show, HIR and KAT mark the hiragana and katakana sets, and each script
     * has a basic and a youon set.
     */
    public static final String KIIP_MATCHING_HIR_BASIC_COMPLETE = "Matching Hiragana Basic - Completed";
    public static final String KIIP_MATCHING_HIR_BASIC_PERFECT = "Perfect! Matching Hiragana Basic";
    
    public static final String KIIP_MATCHING_HIR_YOUON_COMPLETE = "Matching Hiragana Youon - Completed";
    public static final String KIIP_MATCHING_HIR_YOUON_PERFECT = "Perfect! Matching Hiragana Youon";
    
    public static final String KIIP_MATCHING_KAT_BASIC_COMPLETE = "Matching Katakana Basic - Completed";
    public static final String KIIP_MATCHING_KAT_BASIC_PERFECT = "Perfect! Matching Katakana Basic";
    
    public static final String KIIP_MATCHING_KAT_YOUON_COMPLETE = "Matching Katakana Youon - Completed";
    public static final String KIIP_MATCHING_KAT_YOUON_PERFECT = "Perfect! Matching Katakana Youon";
}

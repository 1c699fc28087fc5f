/*
 * Key names for stored preferences: app and database versions, an init flag, the user name, one
 * first-time flag per tutorial spot, and the kana notebook settings. The tutorial flags are also
 * gathered into one array named for resetting them.
 */
package com.valvirix.library.survive.jpn;

public class PreferenceConstants
{
    /*****************************************************************
     * Variables and Constants
     *----------------------------------------------------------------
     */

	public static final String PREF_VERSION_APP		= "version_app";
    /**
     * Kept apart from the app version key, so the two versions are stored separately.
     */
    public static final String PREF_VERSION_DB		= "version_db";
    public static final String PREF_INIT_APP		= "init_app";
    // Preference label for the name of the user i.e., the name we
    // will use to identify the account and its categories and
    // attributes.
    public static final String PREF_USER			= "user";
    
    // Tutorial related preferences.
    public static final String PREF_FIRST_MAIN		= "first_time_main";
    public static final String PREF_FIRST_NAME 		= "first_time_change_name";
    public static final String PREF_FIRST_NAVIGATION = "first_time_navigation";
    public static final String PREF_FIRST_APPRENTICE = "first_time_apprentice";
    public static final String PREF_FIRST_INVENTORY = "first_time_inventory";
    public static final String PREF_FIRST_TASK 		= "first_time_task";
    public static final String PREF_FIRST_GEAR 		= "first_time_gear";
    /**
     * The constant name and the value differ here. The saved key is the value,
     * first_time_kana_info, so renaming the constant is harmless, but a new value starts with
     * nothing saved.
     */
    public static final String PREF_FIRST_KANA_NTBK = "first_time_kana_info";
    public static final String PREF_FIRST_SPELLOUT_DIALOG = "first_time_spellout_dialog";
    public static final String PREF_FIRST_INVENTORY_DIALOG = "first_time_inventory_dialog";
    public static final String PREF_FIRST_CONV_LIST_DIALOG = "first_time_conv_list_dialog";
    public static final String PREF_FIRST_KANA_MATCHING = "first_time_kana_matching";
    /**
     * This ends the thirteen first-time flags, and the reset array below lists each of them once.
     */
    public static final String PREF_FIRST_VOCAB_GALLERY = "first_vocab_gallery";
    // Add all tutorial pref names to the reset first array below.
    public static final String[] PREF_RESET_FIRST_ARRAY = {PREF_FIRST_MAIN, PREF_FIRST_NAME, PREF_FIRST_NAVIGATION, PREF_FIRST_APPRENTICE, PREF_FIRST_INVENTORY, PREF_FIRST_TASK, PREF_FIRST_GEAR, PREF_FIRST_KANA_NTBK, PREF_FIRST_SPELLOUT_DIALOG, PREF_FIRST_INVENTORY_DIALOG, PREF_FIRST_CONV_LIST_DIALOG, PREF_FIRST_KANA_MATCHING, PREF_FIRST_VOCAB_GALLERY};
    
    // Kana Notebook values.
    public static final String PREF_KANA_NTBK_TYPE = "kana_info_type";
	/**
	 * The notebook keys share the kana_info_ prefix, but each full value is distinct, which keeps
	 * their saved values apart.
	 */
	public static final String PREF_KANA_NTBK_BASIC = "kana_info_basic";
	public static final String PREF_KANA_NTBK_YOUON = "kana_info_youon";
	public static final String PREF_KANA_NTBK_KUTEN = "kana_info_kuten";
	public static final String PREF_KANA_NTBK_CODE = "kana_info_code";
	/**
	 * Each of the three kana sets, basic, youon and kuten, has its own position key alongside its
	 * own entry key.
	 */
	public static final String PREF_KANA_NTBK_BASIC_POSITION = "kana_info_basic_position";
	public static final String PREF_KANA_NTBK_YOUON_POSITION = "kana_info_youon_position";
	public static final String PREF_KANA_NTBK_KUTEN_POSITION = "kana_info_kuten_position";
	public static final String PREF_KANA_NTBK_SET = "kana_info_set";
}

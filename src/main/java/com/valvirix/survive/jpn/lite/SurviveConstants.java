/*
 * App-wide string and integer constants: package and preference names, storage folders, reaction
 * type tags, location and room codes, the starting position for a new game, and database version
 * numbers.
 */
package com.valvirix.survive.jpn.lite;

public class SurviveConstants {

	public static final String APP_PACKAGE	= "com.valvirix.survive.jpn.lite";
	public static final String NAME_PREF	= "com_valvirix_survive_jpn_lite";
	public static final String JSON_STORAGE_LOCATION = "/json/";
	public static final String VIDEO_STORAGE_LOCATION = "/video/";
	public static final String PHOTO_STORAGE_LOCATION = "/photo/";
	/**
	 * EMPTY is a visible, non-empty placeholder text, so it can be told apart from a genuinely
	 * empty string.
	 */
	public static final String EMPTY		= "<empty>";
	
	// reaction types
	public static final String REACTION_CONVERSATION = "CONVERSATION";
	public static final String REACTION_INVENTORY    = "INVENTORY"; 
	public static final String REACTION_JOB          = "JOB";
	public static final String REACTION_SPELLOUT     = "SPELLOUT";
	public static final String REACTION_PURCHASE     = "PURCHASE";
	
	/**
	 * -1 marks an absent version; it lies outside the DB_VERSION values, which start at 1.
	 */
	public static final int VERSION_NULL = -1;
	
	public static final String LOCATION_AIRPLANE      = "Airplane";
	public static final String LOCATION_NARITA        = "Narita";
	public static final String LOCATION_CHIBA         = "Chiba";
	public static final String LOCATION_TOKYO         = "Tokyo";
	public static final String NAV_DESTINATION_NONE  = "NONE";
	
	public static final String ROOM_CODE_BATTLE               = "BATTLE";
	public static final String ROOM_CODE_MATCHING_KANA        = "GAME_MATCHING_KANA";
	public static final String ROOM_CODE_VOCAB_SPELLOUT       = "GAME_VOCAB_SPELLOUT";
	public static final String ROOM_CODE_VOCAB_GALLERY        = "VOCAB_GALLERY";
	public static final String ROOM_CODE_JOB_SORT             = "JOB_SORT";
	
	public static final String ROOM_CODE_END				  = "CHAPTER_END"; 
	public static final String ROOM_CODE_PLATFORM		      = "TRAIN_PLATFORM";
	
	public static final int    START_LEVEL = 0;
	/**
	 * START_LOCATION refers to LOCATION_AIRPLANE, so changing that location's text also changes
	 * where a new game starts. START_LEVEL 0 sits below LEVEL1.
	 */
	public static final String START_LOCATION = LOCATION_AIRPLANE;
	public static final String START_ROOM = "LANDING_A1";
	/**
	 * DebugValues.getDebugUserLocation writes this same room code as a literal, so a change here
	 * needs a matching change there.
	 */
	public static final String NARITA_START_ROOM = "JR_NARITA_X";
	
	public static final int DB_VERSION_1 = 1;
	public static final int DB_VERSION_2 = 2;
	public static final int DB_VERSION_3 = 3;

	public static final int LEVEL1 = 1;
	
	
}

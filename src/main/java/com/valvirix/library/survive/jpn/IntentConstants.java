/*
 * Keys for extras passed between screens in Intents, and request codes that tell which launched
 * screen a result comes back from.
 */
package com.valvirix.library.survive.jpn;

public class IntentConstants
{	
	/**
	 * Sender and receiver must use this exact string, spaces included; the value, not the constant
	 * name, is what travels in the Intent.
	 */
	public static final String EXTRA_CHAPTER_BG = "chpater bg";
	public static final String EXTRA_CHAPTER_TITLE = "chapter_title";
	public static final String EXTRA_CHAPTER_INFO = "chapter info";
	public static final String EXTRA_TASK_TYPE = "task_type";
	public static final String EXTRA_GEOMETRY_TYPE = "geometry_type";
	public static final String EXTRA_TASK_LOCATION = "task_location";
	public static final String EXTRA_INVENTORY_TYPE = "inventory_type";
	public static final String EXTRA_ITEM_CODE = "item_code";
	public static final String EXTRA_VOCAB_LIST = "vocab_list";
	public static final String EXTRA_ROOM_CODE = "room_code";
	
	/**
	 * The four request codes are distinct, so a result handler can switch on them; a new code must
	 * not reuse one of these values.
	 */
	public static final int REQUEST_CODE_PAGE_ROTATE = 5555;
	public static final int REQUEST_CODE_MATCHING_KANA = 7777;
	public static final int REQUEST_CODE_SPELLOUT = 8888;
	public static final int REQUEST_CODE_COLOR_COMBO = 9999;
}

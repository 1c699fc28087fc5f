package com.valvirix.library.survive.jpn.core.assistant;

import android.app.Activity;

import com.valvirix.library.survive.jpn.R;

/**
 * Every message method returns a pair read from the activity's string resources: the header at
 * index 0 and the story text at index 1. The only exception is instructionsVitals, which returns
 * the text alone.
 */
public class StorylineAssistant {
	
	/**
	 * Navigation - introduction
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageNavigationScreen(Activity activity) {
		String[] message;
		// Callers index the array directly, so it must keep exactly two entries in this order.
		message = new String[] {activity.getString(R.string.title_navigation),
								activity.getString(R.string.story_navigation) };
		return message;
	}

	
	/**
	 * Inventory - navigation
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageInventoryScreen(Activity activity) {
		String[] message;
		// Each title_ resource pairs with the story_ resource of the same screen. A new screen
		// needs both strings defined.
		message = new String[] {activity.getString(R.string.title_inventory),
								activity.getString(R.string.story_inventory) };
		return message;
	}
	
	
	/**
	 * Task - navigation
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageTaskScreen(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_task),
								activity.getString(R.string.story_task) };
		return message;
	}
	
	
	/**
	 * Spellout dialog
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageSpelloutDialog(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_spellout_dialog),
								activity.getString(R.string.story_spellout_dialog) };
		return message;
	}
	
	
	/**
	 * Inventory detail dialog
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageInventoryDialog(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_inventory_dialog),
								activity.getString(R.string.story_inventory_dialog) };
		return message;
	}
	
	
	/**
	 * Conversation list dialog
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageConversationListDialog(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_conversation_list_dialog),
								activity.getString(R.string.story_conversation_list_dialog) };
		return message;
	}
	
	
	/**
	 * Conversation pattern dialog
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageConversationPatternDialog(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_conversation_pattern_dialog),
								activity.getString(R.string.story_conversation_pattern_dialog) };
		return message;
	}
	
	
	/**
	 * Matching game message
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageMatchingKana(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_matching_kana),
								activity.getString(R.string.story_matching_kana) };
		return message;
	}
	
	
	/**
	 * Vocabulary message
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageVocabularyGallery(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_vocabulary_gallery),
								activity.getString(R.string.story_vocabulary_gallery) };
		return message;
	}
	
	
	/**
	 * Apprentice message
	 * @param activity
	 * @return String[] =>
	 * 							[0] Story header
	 * 							[1] Story message
	 */
	public static String[] messageApprentice(Activity activity) {
		String[] message;
		message = new String[] {activity.getString(R.string.title_apprentice),
								activity.getString(R.string.story_apprentice) };
		return message;
	}
	
	
	
	/**
	 * Instructions to vitals
	 * @param activity
	 * @return String
	 */
	public static String instructionsVitals(Activity activity) {
		String msg1;
		// There is no header for the vitals instructions, so this is a plain String, not a pair.
		msg1 = activity.getString(R.string.story_instruction_vitals);
		return msg1;
	}
	
	
	/**
	 * Message to kana notebook
	 * @param activity
	 * @return String[]
	 */
	public static String[] messageKanaNotebook(Activity activity) {
		String[] message;
		// Uses the same header and message layout as the screen methods above.
		message = new String[] {activity.getString(R.string.title_kana_notebook),
								activity.getString(R.string.story_kana_notebook) };
		return message;
	}
}

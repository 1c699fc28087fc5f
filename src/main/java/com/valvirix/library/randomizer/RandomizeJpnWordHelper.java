package com.valvirix.library.randomizer;

import com.valvirix.library.database.jpn.word.JpnWord.JapaneseWordObject;

import java.util.ArrayList;
import java.util.Random;

public class RandomizeJpnWordHelper {
	private final static int EMPTY_VALUE = -1;

	/**
	 * Random ordering of 0..keyCount-1; a keyCount of 0 gives an empty array.
	 */
	public static int[] generateKeys(int keyCount) {
		int i;
		int ret_array[] = new int[keyCount];
		int tmp_array[] = new int[keyCount];
		for (i = 0; i < keyCount; i++) {
			tmp_array[i] = EMPTY_VALUE;
		}

		Random generator = new Random();
		
		i = 0;
		while (i < keyCount) {
			int random = generator.nextInt(keyCount);

			if (tmp_array[random] == EMPTY_VALUE) {
				ret_array[i] = random;
				tmp_array[random] = 0;
				i++;
			}
		}

		return ret_array;
	}
	
	/*
	 * fetchDistractors
	 * Given an answer object (a word object, not a string), and the drill list of objects
	 * and a list of all objects, generate a specified amount of words that are different to be used as distractors.
	 * When all_list is null, the distractors are only taken from the drill_list.
	 */
	public static ArrayList<JapaneseWordObject> fetchDistractors(JapaneseWordObject answerObj, int numOfDistractors, ArrayList<JapaneseWordObject> drill_list, ArrayList<JapaneseWordObject> all_list) {
		ArrayList<JapaneseWordObject> dis_array = new ArrayList<JapaneseWordObject>();

		// drill_list must be non-null on both paths. A null all_list selects the drill-only path.
		if (all_list != null) {
			dis_array = gatherDistractors(answerObj,	numOfDistractors,	(ArrayList<JapaneseWordObject>)drill_list.clone(),	(ArrayList<JapaneseWordObject>) all_list.clone());
		}
		else {
			dis_array = gatherDrillListDistractorsOnly(answerObj,	numOfDistractors,	(ArrayList<JapaneseWordObject>)drill_list.clone());
		}				
	
		return dis_array;
	}

	/*
	 * gatherDrillListDistractorsOnly
	 * Create an ArrayList of Japanese word objects that are unique from each other,
	 * taking the distractors only from the drill_list.
	 */
	private static ArrayList<JapaneseWordObject> gatherDrillListDistractorsOnly(JapaneseWordObject answerObj, int numOfDistractors, ArrayList<JapaneseWordObject> drill_list) {
		ArrayList<JapaneseWordObject> dis_list = new ArrayList<JapaneseWordObject>();

		dis_list.add(answerObj);  // Make sure the answer is included in the distractors

		Random generator = new Random();

		// Each slot scans the drill list, and a slot that finds nothing is skipped, so the result
		// can be shorter than numOfDistractors. Rejects are removed from this clone for all later
		// slots.
		for (int i=0; i<numOfDistractors-1; i++) {
			int total = drill_list.size();
			int count = 0;
			boolean found = false;

			while (count < total) {
				if (found == true)
					break;

				int random = generator.nextInt(drill_list.size());

				JapaneseWordObject newObj = drill_list.get(random);

				if (checkIfValidDistractor(dis_list, newObj) == true) {
					dis_list.add(newObj);
					found = true;
				}
				else {
					drill_list.remove(random);
				}

				count++;
			}
		}

		return dis_list;
	}

	/*
	 * gatherDistractors
	 * With the appropriate ArrayLists of objects that contain all of the
	 * JapaneseWordObject that are deemed appropriate, create an ArrayList
	 * of Japanese word objects that are unique from each other and will be used to
	 * distract the test taker. The distractors are gathered from both lists.
	 */
	private static ArrayList<JapaneseWordObject> gatherDistractors(JapaneseWordObject answerObj, int numOfDistractors, ArrayList<JapaneseWordObject> drill_list, ArrayList<JapaneseWordObject> all_list) {
		ArrayList<JapaneseWordObject> dis_list = new ArrayList<JapaneseWordObject>();

		dis_list.add(answerObj);  // Make sure the answer is included in the distractors
		int roll;
		int HUNDER_PERCENT = 100;
		int CHANCE;
		// This method is only reached with a non-null all_list, so CHANCE is always 75 here.
		if (all_list == null) {
			CHANCE = -1;
		}
		else {
			CHANCE = 75;
		}
		int FLASHCARD_MIN = 10; // Don't pull from the drill list if it has fewer than FLASHCARD_MIN items

		Random generator = new Random();
		
		for (int i=0; i<numOfDistractors-1; i++) {
			if (drill_list.size() >= FLASHCARD_MIN) {
				/*
				 * The drill list contains enough items, so usually take the distractor from it,
				 * otherwise go through the overall list.
				 */
				roll = generator.nextInt(HUNDER_PERCENT);
				// With CHANCE 75, rolls 26..99, 74 of 100, take the drill list.
				if (roll > (HUNDER_PERCENT-CHANCE)) {				
					// get a distractor from the drill list
					dis_list.add(selectDistractorFromDrillList((ArrayList<JapaneseWordObject>)drill_list.clone(), (ArrayList<JapaneseWordObject>)all_list.clone(), dis_list));
				}
				else {
					// get a distractor from the overall list
					dis_list.add(selectDistractorFromAllList(all_list, dis_list));
				}
			}
			else {
				/*
				 * The drill list is too small, so take the distractor
				 * from the overall list.
				 */
				dis_list.add(selectDistractorFromAllList(all_list, dis_list));
			}
			dis_list.remove(null); // a slot that finds no distractor adds nothing
		}

		return dis_list;
	}

	/*
	 * selectDistractorFromDrillList
	 * Given the ArrayLists containing JapaneseWordObject from definitions that the test taker needs review,
	 * get a unique object if possible.  Note, uniqueness is defined in checkIfValidDistractor
	 * and means the kanji and reading are not the same, and none of the translation(s) are the same as the
	 * answer.
	 */
	private static JapaneseWordObject selectDistractorFromDrillList(ArrayList<JapaneseWordObject> drill_list, ArrayList<JapaneseWordObject> all_list, ArrayList<JapaneseWordObject> dis_list) {
		// Makes at most as many tries as the list held at the start, removing each reject from the
		// clone. If nothing fits, it falls back to all_list.
		JapaneseWordObject newObj, returnObj = null;

		Random generator = new Random();
		int total = drill_list.size();
		int count = 0;
		boolean found = false;
		
		while (count < total) {
			if (found == true)
				break;

			int random = generator.nextInt(drill_list.size());

			newObj = drill_list.get(random);

			if (checkIfValidDistractor(dis_list, newObj)  == true) {
				returnObj = newObj;
				found = true;
			}
			else {
				drill_list.remove(random);
			}
			
			count++;
		}

		if (found == false) {
			returnObj = selectDistractorFromAllList(all_list, dis_list);
		}

		return returnObj;
	}

	/*
	 * selectDistractorFromAllList
	 * Given the ArrayList containing all of the JapaneseWordObjects and the list of Distractor,
	 * attempt to get a unique JapaneseWordObject if possible.  Note, uniqueness is defined in checkIfValidDistractor()
	 * and means the kanji and reading are not the same, and none of the translation(s) are the same as the
	 * answer.
	 */
	private static JapaneseWordObject selectDistractorFromAllList(ArrayList<JapaneseWordObject> all_list, ArrayList<JapaneseWordObject> dis_list) {
		// Rejected entries are removed from the list passed in, so later calls see fewer words. An
		// empty list or no fit returns null.
		JapaneseWordObject newDisObj, returnObj = null;

		Random generator = new Random();
		int total = all_list.size();
		int count = 0;
		boolean found = false;

		while (count < total) {
			if (found == true)
				break;

			int random = generator.nextInt(all_list.size());

			newDisObj = all_list.get(random);

			if (checkIfValidDistractor(dis_list, newDisObj) == true) {
				returnObj = newDisObj;
				found = true;
			}
			else {
				all_list.remove(random);
			}
			
			count++;
		}

		return returnObj;
	}

	/*
	 * checkIfValidDistractor
	 * Check if the JapaneseWordObject item contains unique word and definitions in comparison
	 * to other items in the list.
	 */
	private static boolean checkIfValidDistractor(ArrayList<JapaneseWordObject> dis_list, JapaneseWordObject checkObj) {
		// A kanji or yomi match with any entry rejects the word, case-insensitively; translations
		// are compared only with entry 0, the answer.
		boolean isValid = true;
		int i, count = dis_list.size();
		
		for (i = 0; i < count; i++) {
			JapaneseWordObject obj = dis_list.get(i);
			if ( (obj.kanji.equalsIgnoreCase(checkObj.kanji) == true) || (obj.yomi.equalsIgnoreCase(checkObj.yomi) == true) ) {
				isValid = false;
				break;
			}
			else {
				if (i == 0) {
					isValid = compareObjectTranslation(obj, checkObj);
				}
			}
		}

		return isValid;
	}

	/*
	 * compareObjectTranslation
	 * Take the translations of a known JapaneseWordObject and compare them with translation(s) of
	 * an unknown JapaneseWordObject.  If all the translation(s) are different, the result is considered
	 * to be valid, otherwise invalid and should not be used in the ArrayList.
	 */
	private static boolean compareObjectTranslation(JapaneseWordObject disObj, JapaneseWordObject checkObj) {
		// Returns false on any case-insensitive match, and true when either list is empty.
		String def;
		int defCount, checkCount;

		defCount = disObj.translation.size();
		for (int i = 0; i < defCount; i++) {
			def = disObj.translation.get(i);
			checkCount = checkObj.translation.size();
			for (int k = 0; k < checkCount; k++) {
				if (def.compareToIgnoreCase(checkObj.translation.get(k)) == 0) {
					return false;
				}
			}
		}

		return true;
	}
	
	/*
	 * Taking a list of word objects, convert into the possible definitions that
	 * the word may mean as possible answers for the user to choose from.
	 */
	public static ArrayList<String> convertObjectListToDefinitionDistractors(ArrayList<JapaneseWordObject> obj_list) {
		// Draws from each word's definition list, not its translations, giving at most one per
		// word; words with no fresh definition add nothing.
		ArrayList<String> return_list = new ArrayList<String>();

		int count = obj_list.size();
		for (int i = 0; i < count; i++) {
			ArrayList<String> definition_list = obj_list.get(i).definition;
			int total = definition_list.size();
			int[] key_array = generateKeys(total);

			boolean found = false;
			int defCount = 0;
			while (defCount < total) {
				if (found == true) {
					break;
				}
				
				// key_array is a random ordering, so total tries reach every definition once.
				String def = definition_list.get(key_array[defCount]);

				if (checkForValidDefinition(return_list, def) == true) {
					return_list.add(def);
					found = true;
				}
				
				defCount++;
			}
		}

		return return_list;
	}

	/*
	 * checkForValidDefinition
	 * Check the definition and make sure that it is unique to all previous words
	 */
	private static boolean checkForValidDefinition(ArrayList<String> distractor_list, String def) {
		int count = distractor_list.size();
		boolean isValid = true;
		
		for (int i = 0; i < count; i++) {
			if (distractor_list.get(i).compareToIgnoreCase(def) == 0) {
				isValid = false;
				break;
			}
		}

		return isValid;
	}
}

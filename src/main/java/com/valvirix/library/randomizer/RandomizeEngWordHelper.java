package com.valvirix.library.randomizer;

import com.valvirix.library.database.eng.word.EngWord.EnglishWordObject;

import java.util.ArrayList;
import java.util.Random;

public class RandomizeEngWordHelper {
	private final static int EMPTY_VALUE = -1;

	/**
	 * Returns a random ordering of 0..keyCount-1, drawing until each unused index is hit; e.g. 3
	 * may give {2,0,1}. A keyCount of 0 returns an empty array without drawing.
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
				// Marks the index as used; any value other than EMPTY_VALUE would do.
				tmp_array[random] = 0;
				i++;
			}
		}

		return ret_array;
	}
	
	/*
	 * fetchDistractors
	 * Given an answer object (a word object, not a string), and the drill list of objects
	 * and a list of all objects, generate a specified amount of words that are different to be used as distractors
	 */
	public static ArrayList<EnglishWordObject> fetchDistractors(EnglishWordObject answerObj, int numOfDistractors, ArrayList<EnglishWordObject> drill_list, ArrayList<EnglishWordObject> all_list) {
		ArrayList<EnglishWordObject> dis_array = new ArrayList<EnglishWordObject>();

		// Cloned so removals during selection don't shrink the caller's lists; the word objects
		// themselves are shared.
		dis_array = gatherDistractors(answerObj,numOfDistractors,(ArrayList<EnglishWordObject>)drill_list.clone(),(ArrayList<EnglishWordObject>) all_list.clone());

		return dis_array;
	}

	/*
	 * gatherDistractors
	 * With the appropriate ArrayLists of objects that contain all of the
	 * EnglishWordObjects that are deemed appropriate, create an ArrayList
	 * of english word objects that are unique from each other and will be used to
	 * distract the test taker. 
	 */
	private static ArrayList<EnglishWordObject> gatherDistractors(EnglishWordObject answerObj, int numOfDistractors, ArrayList<EnglishWordObject> drill_list, ArrayList<EnglishWordObject> all_list) {
		// The answer comes first, then numOfDistractors-1 picks, so the count includes the answer:
		// 4 gives the answer plus 3. Picking stops early when no valid word is left.
		ArrayList<EnglishWordObject> dis_list = new ArrayList<EnglishWordObject>();

		dis_list.add(answerObj);  // Make sure the answer is included in the distractors

		int HUNDER_PERCENT = 100;
		int FLASHCARD_MIN = 10; // Don't pull from the drill list if it has fewer than FLASHCARD_MIN items
		Random generator = new Random();

		for (int i = 0; i < numOfDistractors-1; i++) {
			if (drill_list.size() >= FLASHCARD_MIN) {
				/*
				 * The drill list contains enough items, so usually take the distractor from it,
				 * otherwise go through the overall list.
				 */
				int roll = generator.nextInt(HUNDER_PERCENT);
				// roll is 0..99, so values 26..99, 74 of 100, take the drill list.
				if (roll > 25) {
					dis_list.add(selectDistractorFromDrillList((ArrayList<EnglishWordObject>)drill_list.clone(), (ArrayList<EnglishWordObject>) all_list.clone(), dis_list));
				}
				else {
					dis_list.add(selectDistractorFromAllList(all_list, dis_list));
				}
			}
			else {
				dis_list.add(selectDistractorFromAllList(all_list, dis_list));
			}
			if (dis_list.get(dis_list.size() - 1) == null) {
				dis_list.remove(dis_list.size() - 1);
				break;
			}
		}
		
		return dis_list;
	}

	/*
	 * selectDistractorFromDrillList
	 * Given the ArrayLists containing EnglishWordObjects from definitions that the test taker needs review,
	 * get a unique object if possible.  Note, uniqueness is defined in checkIfValidDistractor
	 * and means the word is not the same, and none of the definition(s) are the same as the
	 * answer.
	 */
	private static EnglishWordObject selectDistractorFromDrillList(ArrayList<EnglishWordObject> drill_list, ArrayList<EnglishWordObject> all_list, ArrayList<EnglishWordObject> dis_list) {
		// Makes at most as many tries as the list held at the start, removing each reject from the
		// clone so it isn't drawn again. If nothing fits, it falls back to all_list.
		EnglishWordObject newObj, returnObj = null;

		Random generator = new Random();
		int total = drill_list.size();
		int count = 0;
		boolean found = false;

		while (count < total) {
			if (found == true) {
				break;
			}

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
	 * Given the ArrayList containing all of the EnglishWordObjects and the list of Distractor,
	 * attempt to get a unique EnglishWordObject if possible.  Note, uniqueness is defined in checkIfValidDistractor
	 * and means the word is not the same, and none of the definition(s) are the same as the
	 * answer.
	 */
	private static EnglishWordObject selectDistractorFromAllList(ArrayList<EnglishWordObject> all_list, ArrayList<EnglishWordObject> dis_list) {
		// Rejected entries are removed from the list passed in, so later calls see fewer words. An
		// empty list returns null without drawing, as does running out of tries.
		EnglishWordObject newDisObj, returnObj = null;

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
	 * Check if the EnglishWordObject item contains unique word and definitions in comparison
	 * to other items in the list.
	 */
	private static boolean checkIfValidDistractor(ArrayList<EnglishWordObject> dis_list, EnglishWordObject checkObj) {
		boolean isValid = true;

		// Word matches are checked case-insensitively against every entry, but definitions only
		// against entry 0, the answer.
		int i, count = dis_list.size();
		for (i = 0; i < count; i++) {
			EnglishWordObject obj = dis_list.get(i);
			if (obj.word.compareToIgnoreCase(checkObj.word) == 0) {
				isValid = false;
				break;
			}
			else if (i == 0) {
				isValid = compareObjectDefinitions(obj, checkObj);
			}
		}

		return isValid;
	}

	/*
	 * compareObjectDefinitions
	 * Take the definitions of a known EnglishWordObject and compare them with definition(s) of
	 * an unknown EnglishWordObject.  If all the definition(s) are different, the result is considered
	 * to be valid, otherwise invalid and should not be used in the ArrayList.
	 */
	private static boolean compareObjectDefinitions(EnglishWordObject disObj, EnglishWordObject checkObj) {
		// Returns false on any case-insensitive match, and true when either list is empty.
		String def;
		int defCount, checkCount;

		defCount = disObj.definition.size();
		for (int i = 0; i < defCount; i++) {
			def = disObj.definition.get(i);
			checkCount = checkObj.definition.size();
			for (int k = 0; k < checkCount; k++) {
				if (def.compareToIgnoreCase(checkObj.definition.get(k)) == 0) {
					return false;
				}
			}
		}

		return true;
	}

	/*
	 * Taking a list of word objects, pick one definition of each word that
	 * is unique among the chosen definitions.
	 */
	
	public static ArrayList<String> convertObjectListToDefinitionDistractors(ArrayList<EnglishWordObject> obj_list) {
		// Gives at most one definition per word, in word order. A word with no definitions, or
		// whose drawn definitions all already appear, adds nothing, so the result can be shorter
		// than obj_list.
		ArrayList<String> return_list = new ArrayList<String>();
		String def;
		boolean found;

		int i, total, count = obj_list.size();
		for (i = 0; i < count; i++) {
			ArrayList<String> definition_list = obj_list.get(i).definition;
			total = definition_list.size();
			int[] key_array = generateKeys(total);

			found = false;
			int defCount = 0;
			while (defCount < total) {
				if (found == true)
					break;
				
				// key_array is a random ordering, so total tries reach every definition once.
				def = definition_list.get(key_array[defCount]);

				if (checkForValidDefinition(return_list, def) == true) {
					return_list.add(def);
					found = true;
				}
				
				defCount++;
			}	
		}

		return return_list;
	}

	/**
	 * Case-insensitive; always true for an empty list.
	 */
	private static boolean checkForValidDefinition(ArrayList<String> distractor_list, String def) {
		int i, count = distractor_list.size();

		for (i = 0; i < count; i++) {
			if (distractor_list.get(i).compareToIgnoreCase(def) == 0) {
				return false;
			}
		}

		return true;
	}
}

/*
 * Picks random quiz options from lists of word objects and turns them into definition choices.
 * fetchDistractors clones the caller's lists and starts the result with the answer. It then adds
 * words drawn from the drill list or the full list. A word is accepted only if it repeats no
 * chosen word and shares no definition with the answer. Rejected words are removed from a working
 * copy, so each search ends after at most list-size draws.
 * convertObjectListToDefinitionDistractors then maps the chosen words to one distinct definition
 * each, using generateKeys for a random order.
 */
package com.valvirix.library.database.eng;

import com.valvirix.library.database.eng.word.EngWord.EnglishWordObject;

import java.util.ArrayList;
import java.util.Random;

public class RandomizeEngWord {
	/**
	 * Marks an index not yet drawn; a drawn slot is set to 0 only so that it differs from this
	 * marker.
	 */
	private static final int EMPTY_VALUE = -1;

	/**
	 * Returns a random permutation of 0..keyCount-1 by drawing indices and redrawing any already
	 * taken; e.g. keyCount 3 with draws 2, 2, 0, 1 yields [2, 0, 1]. A keyCount of 0 returns an
	 * empty array.
	 */
	public static int[] generateKeys(int keyCount) {
		int[] ret_array = new int[keyCount];
		int[] tmp_array = new int[keyCount];
		
		for (int i=0; i<keyCount; i++) {
			tmp_array[i] = EMPTY_VALUE;
		}
		
		Random generator = new Random();
		int count = 0;
		
		// Ends only once every index has been drawn, so the last indices can take many redraws as
		// keyCount grows.
		while (count<keyCount) {
			int random = generator.nextInt(keyCount);

			if (tmp_array[random] == EMPTY_VALUE) {
				ret_array[count] = random;
				tmp_array[random] = 0;
				++count;
			}
		}
		
		return ret_array;
	}
	
	/*
	 * Builds the list of distractor words for the drills; the answer comes first
	 */	
	public static ArrayList<EnglishWordObject> fetchDistractors(EnglishWordObject answerObj, int numOfDistractors, ArrayList<EnglishWordObject> drill_list, ArrayList<EnglishWordObject> all_list) {
		// Both lists are cloned shallowly, so removals made during the search never reach the
		// caller's lists, while the word objects themselves stay shared.
		return gatherDistractors(answerObj, numOfDistractors, (ArrayList<EnglishWordObject>) drill_list.clone(), (ArrayList<EnglishWordObject>) all_list.clone());
	}
	
	private static ArrayList<EnglishWordObject> gatherDistractors(EnglishWordObject answerObj, int numOfDistractors, ArrayList<EnglishWordObject> drill_list, ArrayList<EnglishWordObject> all_list) {
		ArrayList<EnglishWordObject> dis_list = new ArrayList<EnglishWordObject>();
		dis_list.add(answerObj);
		
		final int HUNDER_PERCENT = 100;
		final int FLASHCARD_MIN = 10;
		Random generator = new Random();
		
		// Runs up to numOfDistractors - 1 times, so the result holds at most numOfDistractors entries
		// counting the answer; it stops early once no usable word remains.
		for (int i=0; i<numOfDistractors-1; i++) {
			// With fewer than 10 drill words every pick comes from all_list. Otherwise
			// nextInt(100) > 25 holds for 26..99, which is 74 of 100 values, so about 74% of picks
			// try the drill list first.
			if (drill_list.size() >= FLASHCARD_MIN) {
				if (generator.nextInt(HUNDER_PERCENT) > 25) {
					// The drill search gets fresh clones, so its removals are discarded each
					// round. The all_list branches below pass this method's own copy, so words
					// they reject stay removed for later rounds.
					dis_list.add(selectDistractorFromDrillList((ArrayList<EnglishWordObject>) drill_list.clone(), (ArrayList<EnglishWordObject>) all_list.clone(), dis_list));
				} else {
					dis_list.add(selectDistractorFromAllList(all_list, dis_list));
				}
			} else {
				dis_list.add(selectDistractorFromAllList(all_list, dis_list));
			}
			// A null pick means no valid word was left; it is dropped and the search stops.
			if (dis_list.get(dis_list.size()-1) == null) {
				dis_list.remove(dis_list.size()-1);
				break;
			}
		}
		
		return dis_list;
	}
	
	/**
	 * Draws with replacement, up to the starting size. Each rejected word is removed, so the list
	 * cannot empty while the loop still runs. If no drill word is valid, the search falls back to
	 * all_list.
	 */
	private static EnglishWordObject selectDistractorFromDrillList(ArrayList<EnglishWordObject> drill_list, ArrayList<EnglishWordObject> all_list, ArrayList<EnglishWordObject> dis_list) {
		Random generator = new Random();
		int total = drill_list.size();
		boolean found = false;
		EnglishWordObject returnObj = null;
		
		for (int count=0; count<total && !found; ++count) {
			int random = generator.nextInt(drill_list.size());
			EnglishWordObject newObj = drill_list.get(random);
			
			if (checkIfValidDistractor(dis_list, newObj)) {
				returnObj = newObj;
				found = true;
			} else {
				drill_list.remove(random);
			}
		}
		
		if (!found) {
			returnObj = selectDistractorFromAllList(all_list, dis_list);
		}
		
		return returnObj;		
	}
	
	/**
	 * Runs the same search over all_list and returns null when none of its words is valid, which
	 * includes an empty list.
	 */
	private static EnglishWordObject selectDistractorFromAllList(ArrayList<EnglishWordObject> all_list, ArrayList<EnglishWordObject> dis_list) {
		Random generator = new Random();
		int total = all_list.size();
		boolean found = false;
		EnglishWordObject returnObj = null;
		
		for (int count=0; count<total && !found; ++count) {
			int random = generator.nextInt(all_list.size());
			EnglishWordObject newDisObj = all_list.get(random);
			
			if (checkIfValidDistractor(dis_list, newDisObj)) {
				returnObj = newDisObj;
				found = true;
			} else {
				all_list.remove(random);
			}
		}
		
		return returnObj;
	}

	/**
	 * Rejects a candidate whose word equals any chosen word, ignoring case. Against index 0, the
	 * answer, it must also share no definition. Setting i to count ends the loop at the first
	 * clash.
	 */
	private static boolean checkIfValidDistractor(ArrayList<EnglishWordObject> dis_list, EnglishWordObject checkObj) {
		boolean isValid = true;
		int count = dis_list.size();
		
		for (int i=0; i<count; i++) {
			EnglishWordObject obj = dis_list.get(i);
			
			if (obj.word.equalsIgnoreCase(checkObj.word)) {
				i = count;
				isValid = false;
			} else if (i==0) {
				isValid = compareObjectDefinitions(obj, checkObj);
			}		
		}
		
		return isValid;
	}

	/**
	 * Returns false as soon as any definition of the first object equals one of the second's,
	 * ignoring case; e.g. "large" and "LARGE" clash.
	 */
	private static boolean compareObjectDefinitions(EnglishWordObject disObj, EnglishWordObject checkObj) {
		int defCount = disObj.definition.size();
		
		for (int i=0; i<defCount; i++) {
			String def = disObj.definition.get(i);
			int checkCount = checkObj.definition.size();
			
			for (int k=0; k<checkCount; k++) {
				if (def.compareToIgnoreCase(checkObj.definition.get(k)) == 0) {
					return false;
				}
			}
		}
		
		return true;
	}		
	
	/**
	 * Picks one random definition per object that is not already in the result, ignoring case. The
	 * answer comes first in fetchDistractors' output, so its definition comes first whenever it
	 * has one.
	 */
	public static ArrayList<String> convertObjectListToDefinitionDistractors(ArrayList<EnglishWordObject> obj_list) {
		ArrayList<String> return_list = new ArrayList<String>();
		int count = obj_list.size();
		
		for (int i=0; i<count; i++) {
			ArrayList<String> definition_list = obj_list.get(i).definition;
			int total = definition_list.size();
			
			int[] key_array = generateKeys(total);
			boolean found = false;
			
			// Tries each definition once, in key_array's random order. An entry whose definitions
			// are all taken adds nothing, so the result can be shorter than obj_list.
			for (int defCount=0; defCount<total && !found; ++defCount) {
				String def = definition_list.get(key_array[defCount]);
				
				if (checkForValidDefinition(return_list, def)) {
					return_list.add(def);
					found = true;
				}				
			}
		}
			
		return return_list;
	}
	
	/**
	 * An empty list accepts any definition.
	 */
	private static boolean checkForValidDefinition(ArrayList<String> distractor_list, String def) {
		boolean valid = true;
		int count = distractor_list.size();
		
		for (int i=0; i<count; i++) {
			if (distractor_list.get(i).compareToIgnoreCase(def) == 0)
				return false;
		}

		return valid;
	}
}

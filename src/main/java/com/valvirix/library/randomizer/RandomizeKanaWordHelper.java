/*
 * Turns vocabulary data into material for randomized kana exercises. generateKeys yields a
 * shuffled order of indexes, breakupVocabulary splits a word's romaji into kana rows looked up
 * through Kana, and fetchDistractors pads a list of answer kana with random kana from the
 * database. All methods are static and keep no state between calls, and each database-backed
 * method builds its own Kana wrapper over the SQLiteDatabase it is given.
 */
package com.valvirix.library.randomizer;

import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.database.jpn.word.JpnWord;

import java.util.ArrayList;
import java.util.Random;

public class RandomizeKanaWordHelper {
	/**
	 * Marks an index not yet drawn in generateKeys; drawn slots are set to 0, so they can never be
	 * mistaken for this value.
	 */
	private final static int EMPTY_VALUE = -1;

	
	/**
	 * Builds a random permutation of 0..keyCount-1 by rejection: it draws any index and keeps it
	 * only if unused. For keyCount 3, draws of 2, 2, 0, 1 give [2, 0, 1], with the second 2 thrown
	 * away. A keyCount of 0 returns an empty array at once.
	 */
	public static int[] generateKeys(int keyCount){
		
        int [] ret_array = new int [keyCount];
        
        int [] tmp_array = new int [keyCount];
        for (int i=0; i<keyCount; i++) {
                tmp_array[i] = EMPTY_VALUE;
        }
        
        Random generator = new Random();
        int count=0;
        int random;
        while(count<keyCount){
                random = generator.nextInt(keyCount);
                if (tmp_array[random] == EMPTY_VALUE){
                        ret_array[count]=random;
                        tmp_array[random]=0;
                        count++;
                }
        }
        
        return ret_array;
	}
	
	/**
	 * Scans rawRomaji one character at a time in two modes: while found_kana is true a character
	 * is tried alone, otherwise it is joined to the held non_kana text. Assuming the table has
	 * 'ke' and 'ka' but no lone 'k', 'kekka' yields ke, small tsu (romaji k), ka.
	 */
	public static ArrayList<Kana.KanaObject> breakupVocabulary(SQLiteDatabase db, JpnWord.JapaneseWordObject wordObj){
		Kana dbKana = new Kana(db);
		ArrayList<Kana.KanaObject> kana_list = new ArrayList<Kana.KanaObject> ();

		String kekka = wordObj.rawRomaji;
		
		// breaking up the romaji into individual hiragana/katakana
		String char1;
		Kana.KanaObject kObj, kObj2;
		String non_kana="";
		boolean found_kana = true; //assume we found a kana at the start
		int lenRomaji =  kekka.length();
		for (int i=0; i<lenRomaji; i++){
			char1 = kekka.substring(i, i+1);
			if (found_kana){
				kObj = dbKana.getRomaji(char1);
				if (kObj != null){
					kana_list.add(kObj);
					found_kana = true;
					non_kana = "";
				}else{
					// No single-character match, so the character is held and the next ones are
					// used to build a syllable.
					non_kana = char1;
					found_kana = false; //checking for the double figures
				}
			}else{ //part2
				// doubled consonant: small tsu
                if(non_kana.equalsIgnoreCase(char1)){
                	// The same letter twice, as the kk in 'kekka', emits small tsu tagged with the
                	// held letter and keeps holding it, so it still starts the next syllable.
                	kObj = dbKana.getCode("small tsu");
                	kObj.romaji = non_kana;
                	kana_list.add(kObj);
					found_kana = false;
					non_kana = char1;
                } else if(non_kana.equalsIgnoreCase("n") || non_kana.equalsIgnoreCase("m")){
                     if(char1.equalsIgnoreCase("a") || char1.equalsIgnoreCase("e") || char1.equalsIgnoreCase("i") || char1.equalsIgnoreCase("o") || char1.equalsIgnoreCase("u")){
								non_kana+=char1;
								kObj2 = dbKana.getRomaji(non_kana);
								// If n or m plus a vowel has no entry, the text stays held; being
								// two letters now, it grows in the general branch on the next
								// character.
								if (kObj2 != null){
									kana_list.add(kObj2);
									non_kana = "";	
									found_kana = true;			
								}
                     } else if(char1.equalsIgnoreCase("y")){
						// Keeps 'ny' held; on the next character the general branch looks up, for
						// example, 'nya'.
						non_kana+=char1;
					}else{
						 // Any other character closes the held n or m as its own nm kana, and then
						 // the new character is tried alone as in the first mode.
						 kObj2 = dbKana.getCode("nm");
						 kObj2.romaji = non_kana;
						 kana_list.add(kObj2);
						 kObj = dbKana.getRomaji(char1);
						 if (kObj != null){
							 kana_list.add(kObj);
							 non_kana = "";
							 found_kana = true;
						 }else{
							 non_kana = char1;
							 found_kana = false;
						 }
					}
                } else{
                	// In the general case the held text grows and is looked up each time, so 'sh'
                	// stays held until 'shi' matches. Text that never matches keeps growing.
                	non_kana+=char1;
					kObj2 = dbKana.getRomaji(non_kana);
                	if (kObj2 != null){
                		kana_list.add(kObj2);
                		found_kana = true;
         				non_kana = "";
                	}
                }
			
			}
		} 
		
		// cover last character as special cases 
		if (found_kana==false){
			if(non_kana.equalsIgnoreCase("n") || non_kana.equalsIgnoreCase("m")){
				kObj2 = dbKana.getCode("nm");
				kObj2.romaji = non_kana;
				kana_list.add(kObj2);
			}
		}
		
		return kana_list;
	}
	

	/**
	 * Returns a new list that starts with the answers and is padded with random kana up to
	 * numOfDistractors entries in total.
	 */
	public static ArrayList<Kana.KanaObject> fetchDistractors(SQLiteDatabase db, ArrayList<Kana.KanaObject> answer_list, int numOfDistractors){
		Kana dbKana = new Kana(db);
		ArrayList<Kana.KanaObject> all_list = dbKana.getKanaNoEmptyOrSmall(null);
		
		//copy so the caller's list is not modified
		ArrayList<Kana.KanaObject> dis_list = (ArrayList<Kana.KanaObject>) answer_list.clone();
		
		
		return gatherDistractors(dis_list, numOfDistractors, all_list);
	}
	
	private static ArrayList<Kana.KanaObject> gatherDistractors(ArrayList<Kana.KanaObject> dis_list, int numOfDistractors, ArrayList<Kana.KanaObject> all_list){
		Random generator = new Random();
		int random;
		// numOfDistractors counts the answers too, so 3 answers with 8 requested add 5 picks. If
		// the list already has that many or more, count is zero or negative and nothing is added
		// or removed.
		int count = numOfDistractors-dis_list.size();
		for (int i=0; i<count; i++){
			// Picks are made with replacement, so added kana may repeat each other or the answers.
			// An empty all_list with picks still to make throws IllegalArgumentException from
			// nextInt.
			random = generator.nextInt(all_list.size());
			dis_list.add(all_list.get(random));
		}

		return dis_list;
	}
	
}

package com.valvirix.library.randomizer;

import android.database.sqlite.SQLiteDatabase;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.valvirix.library.database.jpn.furigana.Furigana;
import com.valvirix.library.database.jpn.furigana.Furigana.FuriganaObject;
import com.valvirix.library.database.jpn.word.JpnWord.JapaneseWordObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomizeFuriganaHelper {
	private final static int EMPTY_VALUE = -1;

	/**
	 * Random ordering of 0..keyCount-1; e.g. 3 may give {1,2,0}.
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
	 * breakupVocabulary
	 *  Fetch the furigana pieces of a word from the database, in furigana order
	 */
	public static ArrayList<FuriganaObject> breakupVocabulary(SQLiteDatabase db, JapaneseWordObject wordObj) {
		Furigana dbFurigana = new Furigana(db);
		// Pieces come back ordered by the furiganaOrder column, ascending.
		return dbFurigana.getFuriganaByWord(wordObj.kanji, wordObj.yomi, "furiganaOrder ASC");
	}

	/**
	 * Keeps only pieces whose kanji differs from their yomi; pieces whose text equals their
	 * reading are dropped.
	 */
	public static ArrayList<FuriganaObject> removeNonKanjiObjects(ArrayList<FuriganaObject> furi_list) {
		ArrayList<FuriganaObject> new_list = new ArrayList<FuriganaObject>();

		int count = furi_list.size();
		for (int i = 0; i < count; i++) {
			FuriganaObject furiObj = furi_list.get(i);
			if (furiObj.kanji.equals(furiObj.yomi) == false) {
				new_list.add(furiObj);
			}
		}

		return new_list;
	}

	/*
	 * fetchDistractors
	 * Given a list of answer furigana objects, gather a specified amount of furigana objects
	 * containing kanji from the database to be used as distractors
	 */
	public static ArrayList<FuriganaObject> fetchDistractors(SQLiteDatabase db, ArrayList<FuriganaObject> answer_list, int numOfDistractors) {
		Furigana dbFurigana = new Furigana(db);

		// Every furigana row is loaded, then narrowed to pieces whose kanji differs from their
		// yomi.
		ArrayList<FuriganaObject> tmp_list = dbFurigana.getAllFurigana(null);
		ArrayList<FuriganaObject> all_list = new ArrayList<FuriganaObject>();

		int count = tmp_list.size();
		for (int i = 0; i < count; i++) {
			FuriganaObject furiganaObj = tmp_list.get(i);
			if (furiganaObj.kanji.equals(furiganaObj.yomi) == false) {
				all_list.add(furiganaObj);
			}
		}
		// The answers are cloned, so the result starts with the caller's answers and their list is
		// left unchanged.
		return  gatherDistractors((ArrayList<FuriganaObject>)answer_list.clone(),	numOfDistractors, all_list);
	}

	/*
	 * gatherDistractors
	 * With the appropriate ArrayLists of objects that contain all of the
	 * FuriganaObjects that are deemed appropriate, create an ArrayList
	 * of Furigana objects that will be used to distract the test taker. 
	 */
	private static ArrayList<FuriganaObject> gatherDistractors(ArrayList<FuriganaObject> dis_list, int numOfDistractors, ArrayList<FuriganaObject> all_list) {
		HashMap<String, String> kanji_map = new HashMap<String, String>();

		for (int k = 0; k < dis_list.size(); k++) {
			FuriganaObject furiObj = dis_list.get(k);
			if (kanji_map.containsKey(furiObj.kanji) == false) {
				kanji_map.put(furiObj.kanji, furiObj.kanji);
			}
		}

		// Slots left to fill; e.g. 6 requested with 2 answers gives 4.
		int count = numOfDistractors - dis_list.size();

		Random generator = new Random();

		int i = 0;
		int listCount = dis_list.size();
		// Adds only pieces whose kanji isn't an answer's, capped at 200 draws. kanji_map holds
		// only the answers, so the same distractor can be added twice. With 6 requested and 2
		// answers, this stops at a size of 6.
		while ((listCount < numOfDistractors) && (i < 200)) {
			int random = generator.nextInt(all_list.size());

			FuriganaObject furiObj = all_list.get(random);
			if (kanji_map.containsKey(furiObj.kanji) == false) {
				dis_list.add(furiObj);
				listCount = dis_list.size();
			}
			i++;
		}

		count = numOfDistractors - dis_list.size();
		// Fills the remaining slots with unfiltered draws, which may repeat or share an answer's
		// kanji. If there were more answers than requested, nothing is added. An empty all_list
		// makes nextInt throw.
		for (i = 0; i < count; i++) {
			int random = generator.nextInt(all_list.size());

			dis_list.add(all_list.get(random));
		}

		return dis_list;
	}

	/**
	 * Underlines each piece whose text differs from its reading, at its offset in the reading;
	 * other pieces only move the offset. E.g. readings of lengths 2, 1 and 2, with the middle one
	 * plain, give spans 0-2 and 3-5.
	 */
	public static void underlineYomiCharacter(ArrayList<FuriganaObject> furi_list, Spannable spn) {
		int count = furi_list.size();

		int strCount = 0;
		for (int i = 0; i < count; i++) {
			FuriganaObject furiObj = furi_list.get(i);

			if (furiObj.kanji.equals(furiObj.yomi) == false) {
				// Once the offset reaches the length of yomiWord, later kanji pieces are neither
				// underlined nor counted.
				if (strCount < furiObj.yomiWord.length()) {
					underlineString(furiObj.yomi, spn, strCount);
					strCount += furiObj.yomi.length();
				}
			}
			else {
				strCount += furiObj.yomi.length();
			}
		}
	}

	/**
	 * Same walk as underlineYomiCharacter, but over the kanji text using kanji lengths.
	 */
	public static void underlineKanjiCharacter(ArrayList<FuriganaObject> furi_list, Spannable spn) {
		int count = furi_list.size();

		int strCount = 0;
		for (int i = 0; i < count; i++) {
			FuriganaObject furiObj = furi_list.get(i);

			if (furiObj.kanji.compareTo(furiObj.yomi) != 0) {
				if (strCount < furiObj.kanjiWord.length()) {
					underlineString(furiObj.kanji, spn, strCount);
					strCount += furiObj.kanji.length();
				}
			}
			else {
				strCount += furiObj.kanji.length();
			}
		}
	}

	private static void underlineString(String str, Spannable spn, int start) {
		// Exclusive at both ends, so text inserted at either edge isn't underlined.
		spn.setSpan(new UnderlineSpan(), start, str.length()+start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}

/*
 * Builds the question menu and the matching answer texts for a conversation, in two sets.
 * questions(set) returns an ordered list that mixes category headings with question strings.
 * answers(list, set) looks up each entry of such a list in that set's text-keyed map. It returns a
 * list of the same length, so index i of the answers belongs to index i of the questions. Headings
 * and questions with no entry get a placeholder. Any set value other than SET2 falls back to set 1
 * in both methods.
 */
package com.valvirix.survive.jpn.lite.storyline;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionsSatou 
{
	public static final String CATEGORY_CUBE			= "Cube";
	public static final String CATEGORY_BOB				= "Bob";

	public static final String CATEGORY_SURVIVE			= "Suvive! Japanese";
	
	/**
	 * The answer maps are keyed by the question text itself, so two constants with equal text
	 * always resolve to the same answer entry.
	 */
	public static final String CUBE_1					= "What is the cube?";          // CUBE_1 = CUBE_2A
	public static final String CUBE_2A					= "What is the cube?";         	// CUBE_2A = CUBE_1
	public static final String CUBE_2B					= "What is an Absorption state?";
	
	public static final String BOB_1					= "Ask about Bob.";            	// BOB_1 = BOB_2
	public static final String BOB_2					= "Ask about Bob.";            	// BOB_2 = BOB_1
	
	public static final String SURVIVE_1A				= "What happens next?";
	public static final String SURVIVE_1B				= "When will the full version be released?";
	
	
	/**
	 * Set selectors; pass the same value to questions and answers so the two lists line up.
	 */
	public static final int SET1		= 0;
	public static final int SET2		= 1;
	
	
	/**
	 * Builds a new list on every call; SET1 and any unknown value share the default branch, so
	 * only SET2 yields the second set.
	 */
	public static ArrayList<String> questions(int set)
	{
		ArrayList<String> list = null;
		
		switch (set)
		{
			case SET1:
			default:
				list = questionsSet1();
				break;
				
			case SET2:
				list = questionsSet2();
				break;
				
		}
		
		return list;
	}

	/**
	 * question_list must not be null, since its size is read directly. For set 1 the seven entries
	 * map as "Cube" to the placeholder, CUBE_1 to the stones text, "Bob" to the placeholder, BOB_1
	 * to the warning, the third heading to the placeholder, SURVIVE_1A to the closing text, and
	 * SURVIVE_1B to the placeholder because answersSet1 has no key for it.
	 */
	public static ArrayList<String> answers(ArrayList<String> question_list, int set)
	{
		// This empty map is replaced in every branch of the switch below.
		HashMap<String, String> answer_map = new HashMap<String, String>();
		
		switch (set)
		{
			case SET1:
				answer_map = answersSet1();
				break;
				
			case SET2:
				answer_map = answersSet2();
				break;
				
			default:
				answer_map = answersSet1();
				break;
		}
		
		ArrayList<String> answer_list = new ArrayList<String>();
		int count = question_list.size();
		for (int i = 0; i < count; i++)
		{
			// Lookup uses String equality, so any string equal to a stored question matches,
			// whichever constant produced it.
			if(answer_map.containsKey(question_list.get(i)))
			{
				answer_list.add(answer_map.get(question_list.get(i)));
			}
			else
			{
				// Placeholder for category headings and for questions that have no answer in this
				// set.
				answer_list.add("speaker field");
			}
		}
		
		return answer_list;
	}

	/**
	 * Each heading is followed by its questions, giving seven entries in display order.
	 */
	private static ArrayList<String> questionsSet1()
	{
		ArrayList<String> question_list = new ArrayList<String>();

		question_list.add(CATEGORY_CUBE);
		question_list.add(CUBE_1);

		question_list.add(CATEGORY_BOB);
		question_list.add(BOB_1);

		question_list.add(CATEGORY_SURVIVE);
		question_list.add(SURVIVE_1A);
		question_list.add(SURVIVE_1B);
		
		return question_list;
	}
	
	/**
	 * Five entries: the cube heading with two questions and the Bob heading with one; set 2 has no
	 * third category.
	 */
	private static ArrayList<String> questionsSet2()
	{
		ArrayList<String> question_list = new ArrayList<String>();

		question_list.add(CATEGORY_CUBE);
		question_list.add(CUBE_1);
		question_list.add(CUBE_2B);

		question_list.add(CATEGORY_BOB);
		question_list.add(BOB_1);

		return question_list;
	}
	

	/**
	 * Holds three answers; the other question in the list gets the placeholder from answers().
	 */
	private static HashMap<String, String> answersSet1()
	{
		HashMap<String, String> answer_map = new HashMap<String, String>();

		answer_map.put(CUBE_1, "Before I can tell you anything, you'll have to get me two stones to prove to me that you're able to use the cube at all."
								+ "\n\nGet me one red stone and one green stone."
								+ "\n\nYou'll find the red stone using the ticket machine here in this shop.\n\n"
								+ "You'll find the green stone using one of the ticket machines at JR Narita station.\n\n"
								+ "The mining ports we've built here are still unstable so you might not get the stones you want on the first try.");

		answer_map.put(BOB_1, "I'm not sure how you know Bob and why he told you that I could help you but let me warn you that"
							+ " Bob is sticking his nose into something that he shouldn't.\n\n"
							+ "The things he's doing will eventually get him killed as well as the people around him.\n\n"
							+ "If you're thinking of becoming a Hunter or a Player, you're better off finding someone else to mentor you.");

		answer_map.put(SURVIVE_1A, "You've reached the end of your adventure in the Lite version of Survive."
							+ "\n\nHoped you've enjoyed it.\n\nIf you'd like to support us please rate this app."
							+ "\n\nYou can also support us by purchasing the full version of Survive! Japanese and continue your adventure."
							+ "\n\nCheers,\nDevelopment team"
							+ "\n\nP.S.  If you find any errors or bug or just hav any suggestions to make Survive! better please send us an email, we're glad to hear from you.");

		return answer_map;
	}
	
	/**
	 * Answers all three questions of set 2; the Bob text is the same as in set 1.
	 */
	private static HashMap<String, String> answersSet2()
	{
		HashMap<String, String> answer_map = new HashMap<String, String>();

		answer_map.put(CUBE_1, "Short answer is that we don't know."
				+ "\n\nWe started finding them after the Book of Knowledge was opened."
				+ "\n\nIt's basic use is to help you get into Absorption states but"
				+ " the other details are for Bob to answer.\n\n"
				+ "I'm not going to do his job for him.");

		answer_map.put(CUBE_2B, "It's like entering another dimension but only mentally or spiritually, depending on which camp you fall in.\n\n"
				+ "So your physical body stays in this reality but you are absorbed into a different reality.\n\n"
				+ "Meditation or certain types of plant medicine can also get you into Absorption states but using one"
				+ " of the Geometries will get you in and out of Absorption states at will.");

		answer_map.put(BOB_1, "I'm not sure how you know Bob and why he told you that I could help you but let me warn you that"
				+ " Bob is sticking his nose into something that he shouldn't.\n\n"
				+ "The things he's doing will eventually get him killed as well as the people around him.\n\n"
				+ "If you're thinking of becoming a Hunter or a Player, you're better off finding someone else to mentor you.");
		
		return answer_map;
	}
}

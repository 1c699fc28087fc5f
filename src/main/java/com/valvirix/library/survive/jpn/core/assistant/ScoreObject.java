/*
 * Mutable holder for one score record that TopFiveAssistant formats into text.
 */
package com.valvirix.library.survive.jpn.core.assistant;

public class ScoreObject {
	public String user;
	public String dateTaken;
	public String totalTime;
	public int level;
	public int missed;
	public boolean completed;
}

/*
 * Sets up a first-run install on a background thread: it makes folders under the external cache
 * directory, creates every SQLite table, inserts a default user and starting location, and fills
 * the content tables from bundled raw JSON resources. doInBackground drives startInitialization,
 * which runs those steps in turn and stops early when storage or table creation fails. The boolean
 * result reaches the Controller through asyncComplete once onPostExecute runs on the UI thread.
 * The static updateDB and updateDBNull methods upgrade an existing database instead, creating or
 * altering tables and patching game rows according to the old version number.
 */
package com.valvirix.survive.jpn.lite.task;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valvirix.library.activity._Activity;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.DBHelper;
import com.valvirix.library.database.survive.room.SurviveResponse;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.status.SurviveStatus;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.library.helper.ExternalStorageHelper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.json.jpn.conversation.ConversationJPNJSON;
import com.valvirix.library.json.jpn.conversation.PhraseJPNJSON;
import com.valvirix.library.json.jpn.kana.KanaJSON;
import com.valvirix.library.json.jpn.vocabulary.JPNVocabJSON;
import com.valvirix.library.json.survive.actions.ActionsJPNJSON;
import com.valvirix.library.json.survive.conversation.ConversationJSON;
import com.valvirix.library.json.survive.conversation.ConversationValueJSON;
import com.valvirix.library.json.survive.inventory.InventoryJSON;
import com.valvirix.library.json.survive.npc.CharacterItemJPNJSON;
import com.valvirix.library.json.survive.npc.CharacterJPNJSON;
import com.valvirix.library.json.survive.room.ResponseJSON;
import com.valvirix.library.json.survive.room.RoomJSON;
import com.valvirix.library.json.survive.status.StatusJSON;
import com.valvirix.library.json.survive.status.StatusMatrixJSON;
import com.valvirix.library.json.survive.todo.TodoJSON;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.UserValues;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Takes no input and produces a Boolean that tells the controller whether setup succeeded. The
 * Activity, Controller and database are fixed by the constructor, so one instance is tied to one
 * screen and one database.
 */
public class InitializationTask extends AsyncTask<Void, Integer, Boolean>
{
	/**
	 * Resource IDs of the bundled JSON files. loadJSONFiles opens each one it reads once and hands
	 * the stream to the loader that matches the file's format.
	 */
	private static int KANA_FILE							= R.raw.kana;
	private static int KANA_YOUON_FILE						= R.raw.kana_youon;

	private static int JPN_VERBS							= R.raw.jpn_verbs;
	private static int JPN_FOOD								= R.raw.jpn_food;
	private static int JPN_NUMBERS							= R.raw.jpn_numbers;
	private static int JPN_COLORS							= R.raw.jpn_colors;
	private static int JPN_DAYS								= R.raw.jpn_days;
	private static int JPN_DATES							= R.raw.jpn_dates;
	private static int JPN_ADJECTIVES						= R.raw.jpn_adjectives;
	
	private static int JPN_PHRASE							= R.raw.jpn_phrase;
	
	private static int CONV_INTRODUCTION					= R.raw.conv_introduction;
	private static int CONV_PRICING							= R.raw.conv_pricing;

	private static int SURVIVE_CHARACTERS					= R.raw.survive_characters;
	private static int SURVIVE_CHARACTER_ITEMS				= R.raw.survive_items;
	
	private static int CHP0_ROOM							= R.raw.chp0;
	private static int CHP0_CONVERSATION					= R.raw.chp0_conversation;
	private static int CHP0_CONV_VALUES						= R.raw.chp0_conv_values;
	private static int CHP0_ACTION							= R.raw.chp0_actions;
	private static int CHP0_RESPONSE						= R.raw.chp0_response;
	private static int CHP0_INVENTORY						= R.raw.chp0_inventory;
	private static int CHP0_TODO							= R.raw.chp0_todo;
	private static int CHP0_STATUS							= R.raw.chp0_status;
	private static int CHP0_MATRIX							= R.raw.chp0_matrix;
	
	private static int NARITA_ROOM							= R.raw.chp1_narita;
	private static int NARITA_CONVERSATION					= R.raw.chp1_narita_conversation;
	private static int NARITA_CONV_VALUES					= R.raw.chp1_narita_conv_values;
	private static int NARITA_ACTION						= R.raw.chp1_narita_actions;
	private static int NARITA_RESPONSE						= R.raw.chp1_narita_response;
	private static int NARITA_INVENTORY						= R.raw.chp1_narita_inventory;
	private static int NARITA_TODO							= R.raw.chp1_narita_todo;
	private static int NARITA_STATUS						= R.raw.chp1_narita_status;
	private static int NARITA_MATRIX						= R.raw.chp1_narita_matrix;
	
	private static int NARITA_GEAR							= R.raw.chp1_gear;
	
	/**
	 * Used for raw resources, the external cache directory and toasts, so it must stay valid for
	 * the whole run.
	 */
	private _Activity mActivity;
	/**
	 * Receives the final success flag in onPostExecute.
	 */
	private Controller mController;
	/**
	 * Every table and row this task creates goes into this database, which the caller supplies.
	 */
	private SQLiteDatabase mDB;
		
	/**
	 * Only stores references; no work starts until the task is executed.
	 */
	public InitializationTask(_Activity activity, Controller controller, SQLiteDatabase db)
	{
		mActivity = activity;
		mController = controller;
		mDB = db;

	}
	
	@Override
	protected void onPreExecute()
	{
		
	}

	
	/**
	 * Runs off the UI thread, so all file, table and insert work happens there and any UI contact
	 * has to be posted back, as initializeSDCard does.
	 */
	@Override
	protected Boolean doInBackground(Void... params)
	{
		return startInitialization(mActivity, mDB);
		
	}

	protected void onProgressUpdate(int... status) {
		

	}

	/**
	 * Called on the UI thread after doInBackground. The value is false when external storage is
	 * not writeable, the cache folders throw, or table creation reports failure.
	 */
	@Override
	protected void onPostExecute(Boolean value)
	{
		mController.asyncComplete(value);
	}
	
	/**
	 * The order matters: the tables must exist before the default user and the JSON rows are
	 * inserted into them. Storage is checked first, so a run that stops there creates no tables
	 * and the next run can still create them. If external storage is not writeable, or table
	 * creation fails, no user or content is written and the result is false.
	 */
	private boolean startInitialization(_Activity activity, SQLiteDatabase db)
	{
		Logger.message("InitializationTask.startInitialization");
		boolean result = false;
		if(initializeSDCard(activity))
		{
			if(initializeDatabase(db))
			{
				createDefaultUser(db);
				// loadJSONFiles ends with return true, so once the storage and table steps succeed
				// the result here is true. The outcome therefore rests only on those two earlier
				// steps.
				result = loadJSONFiles(activity, db);
			}
		}
			
		
		return result;
	}
	
	/**
	 * Returns true only when external storage is writeable and the cache folders are set up
	 * without an exception. Otherwise it returns false, and in the unwritable case the storage
	 * state text is shown in a long toast.
	 */
	private boolean initializeSDCard(final _Activity activity)
	{
		boolean result = false;
		
		if(ExternalStorageHelper.externalStorageWriteable())
		{
			result = initalizeCacheDir(activity);
		}
		else
		{
			// This runs on the background thread, so the toast is shown on the UI thread.
			final String state = ExternalStorageHelper.checkExternalStorageState(activity);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showToastMessage(state, Toast.LENGTH_LONG);
				}
			});
		}
		
		return result;
	}
	
	/**
	 * For a cache directory C it makes C/json/, C/audio/, C/photo/ and C/video/. mkdir's boolean
	 * return is ignored, so an existing folder on a later run, or a folder that fails to appear,
	 * still leaves the result true. Only an exception makes it false, for example a
	 * NullPointerException when getExternalCacheDir returns null because storage is unavailable.
	 */
	private boolean initalizeCacheDir(_Activity activity)
	{
		boolean result = true;
		try
		{
			String cacheString = activity.getExternalCacheDir().toString();

			File jsonDir = new File(cacheString + "/json/");
			File audioDir = new File(cacheString + "/audio/");
			File photoDir = new File(cacheString + "/photo/");
			File videoDir = new File(cacheString + "/video/");

			jsonDir.mkdir();
			audioDir.mkdir();
			photoDir.mkdir();
			videoDir.mkdir();
		}
		catch(Exception e)
		{
			// The first log line names the step and the second, indented, carries the exception
			// text, so the two read as a pair under the appdev tag.
			Log.e("appdev", "InitializeApplication.initializeCacheDir");
			Log.e("appdev", "     " + e.toString());
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Collects every CREATE TABLE statement and hands the whole list to DBHelper.createTables in
	 * one call, returning its result. Only tblUser uses IF NOT EXISTS. In SQLite a plain CREATE
	 * TABLE on an existing table is an error, and how that shows up here depends on
	 * DBHelper.createTables.
	 */
	private boolean initializeDatabase(SQLiteDatabase db)
	{
		Logger.message("InitTask.initializeDatabase");
		
		ArrayList<String> table_list = new ArrayList<String>();
		// Kana reference table plus the kana matching-quiz results.
		table_list.add("CREATE TABLE tblKana (_id INTEGER PRIMARY KEY AUTOINCREMENT, kanaGroup TEXT, code TEXT, kanaType TEXT, modern TEXT, hiragana TEXT, katakana TEXT, romaji TEXT, hirCount INTEGER, katCount INTEGER, hirAnimation TEXT, katAnimation TEXT, defaultAudio TEXT, maleAudio TEXT, femaleAudio TEXT, userAudio TEXT);");
		table_list.add("CREATE TABLE tblKanaMatching (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, dateTaken TEXT, level INTEGER, totalTime TEXT, missed INTEGER, completed TEXT, kanaType TEXT, leftSide TEXT, rightSide TEXT, leftMissed TEXT, rightMissed TEXT);");
		
		// Vocabulary words and their per-character furigana breakdown.
		table_list.add("CREATE TABLE tblJpnWord(_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, jlpt INTEGER, kanji TEXT, yomi TEXT, romaji TEXT, rawRomaji TEXT, wordType TEXT, definition TEXT, translation TEXT, synonym TEXT, antonym TEXT, hasKanji TEXT, hasHiragana TEXT, hasKatakana TEXT, hasAlphaNumeric TEXT, specialReading TEXT);");
		table_list.add("CREATE TABLE tblFurigana (_id INTEGER PRIMARY KEY AUTOINCREMENT, kanjiWord TEXT, yomiWord TEXT, furiganaOrder INTEGER, kanji TEXT, yomi TEXT, romaji TEXT, rawRomaji TEXT);");

		table_list.add("CREATE TABLE tblPhraseJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, phrase TEXT, fullCasualKanji TEXT, fullCasualYomi TEXT, fullCasualRomaji TEXT, fullCasualRaw TEXT, casualKanji TEXT, casualYomi TEXT, casualRomaji TEXT, casualRaw TEXT, fullPoliteKanji TEXT, fullPoliteYomi TEXT, fullPoliteRomaji TEXT, fullPoliteRaw TEXT, politeKanji TEXT, politeYomi TEXT, politeRomaji TEXT, politeRaw TEXT, english TEXT, note TEXT);");
		table_list.add("CREATE TABLE tblConversationJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation TEXT, person TEXT, phraseOrder INTEGER, phraseOption INTEGER, optionType TEXT, phrase TEXT);");
		
		// Both quiz-result tables carry listId. updateToVersion3 brings older databases to this
		// same shape by creating tblVocabularySpellout and adding listId to
		// tblVocabularyPictureMatching.
		table_list.add("CREATE TABLE tblVocabularySpellout (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, dateTaken TEXT, level INTEGER, totalTime TEXT, missed INTEGER, completed TEXT,listId TEXT);");
		table_list.add("CREATE TABLE tblVocabularyPictureMatching (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, dateTaken TEXT, level INTEGER, totalTime TEXT, missed INTEGER, completed TEXT,listId TEXT);");
		
		// createDefaultUser writes the first row here, using the defaults from
		// UserValues.initializeUserValues.
		table_list.add("CREATE TABLE IF NOT EXISTS tblUser(_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, level INTEGER, experience INTEGER, credit INTEGER, health INTEGER, psionic INTEGER, chi INTEGER, healthBonus INTEGER, psionicBonus INTEGER, chiBonus INTEGER, healthBonusOld INTEGER, psionicBonusOld INTEGER, chiBonusOld INTEGER, attack INTEGER, defense INTEGER, capture INTEGER, headGear TEXT, leftGear TEXT, rightGear TEXT, bodyGear TEXT, footGear TEXT, legGear TEXT, lapelGear TEXT);");
		
		// Game content tables filled from the raw JSON files by loadJSONFiles.
		table_list.add("CREATE TABLE tblSurviveCharacterJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, characterCode TEXT, sex TEXT, nameFull TEXT, nameFormal TEXT, nameCasual TEXT, tags TEXT);");
		table_list.add("CREATE TABLE tblSurviveCharacterItemJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemCode TEXT, itemType TEXT, jpnName TEXT, engName TEXT, jpnValue TEXT, value TEXT);");
		table_list.add("CREATE TABLE tblSurviveRoom (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, name TEXT, code TEXT, description TEXT, direction TEXT, action TEXT, reaction TEXT, statusCheck TEXT);");
		table_list.add("CREATE TABLE tblSurviveConversation (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, roomCode TEXT, conversation TEXT, conversationCode TEXT);");
		table_list.add("CREATE TABLE tblSurviveConversationValues (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, roomCode TEXT, conversationCode TEXT, personCode TEXT, personName TEXT,variableCode TEXT, variableValue TEXT);");
		// Per-user position. createDefaultUser inserts the starting row, and updateToVersion2
		// reads it back through getUser.
		table_list.add("CREATE TABLE tblSurviveLocation (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, level INTEGER, location TEXT, roomCode TEXT);");

		table_list.add("CREATE TABLE tblSurviveActionsJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, name TEXT, code TEXT, kanji TEXT, yomi TEXT, translation TEXT);");
		// Several response fields are lists in ResponseObject (nextRoom, inventory, task and
		// others) but are stored as TEXT columns; convertObjectToArgs turns them into strings.
		table_list.add("CREATE TABLE tblSurviveResponseJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, code TEXT, pass TEXT, semiPass TEXT, fail TEXT,itemSelected TEXT, loseSelected TEXT, nextRoom TEXT, inventory TEXT, task TEXT, removeTask TEXT, status TEXT);");
		
		// Score tables start empty; nothing in this task writes to them.
		table_list.add("CREATE TABLE tblCharacterScore (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, characterCode TEXT, status TEXT, score INTEGER);");
		table_list.add("CREATE TABLE tblSpellloutScoreJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, kanji TEXT, yomi TEXT, score INTEGER);");
		table_list.add("CREATE TABLE tblConversationScoreJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, conversation TEXT, score INTEGER);");
		
		table_list.add("CREATE TABLE tblSurviveInventory (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, code TEXT, availability TEXT, info TEXT, picture TEXT, type TEXT, buyValue INTEGER, sellValue INTEGER);");
		table_list.add("CREATE TABLE tblSurviveInventoryUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, name TEXT, code TEXT, info TEXT, picture TEXT, type TEXT, count INTEGER);");
		table_list.add("CREATE TABLE tblSurviveGear (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, code TEXT, availability TEXT, info TEXT, picture TEXT, type TEXT, buyValue INTEGER, sellValue INTEGER, attack INTEGER, defense INTEGER, capture INTEGER, psionic INTEGER, health INTEGER);");
		table_list.add("CREATE TABLE tblSurviveGearUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, name TEXT, code TEXT, availability TEXT, info TEXT, picture TEXT, type TEXT, buyValue INTEGER, sellValue INTEGER, attack INTEGER, defense INTEGER, capture INTEGER, psionic INTEGER, health INTEGER,equipped TEXT, count INTEGER);");
		
		table_list.add("CREATE TABLE tblSurviveTodo (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, code TEXT, info TEXT, type TEXT, forLevel INTEGER, forLocation TEXT);");
		table_list.add("CREATE TABLE tblSurviveTodoUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, name TEXT, code TEXT, info TEXT, type TEXT, forLevel INTEGER, forLocation TEXT, completed TEXT);");

		table_list.add("CREATE TABLE tblSurviveStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, code TEXT, type TEXT);");
		table_list.add("CREATE TABLE tblSurviveStatusUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, level INTEGER, location TEXT, code TEXT, value INTEGER, type TEXT);");
		// Status matrix rows tie a status check in a room to a rank, filter type and next room.
		table_list.add("CREATE TABLE tblSurviveStatusMatrix (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, code TEXT, rank INTEGER, roomCode TEXT, statusMatrix TEXT, statusVariable TEXT, valueVariable TEXT, statusMust TEXT, valueMust TEXT, filterType TEXT, nextRoom TEXT);");
		
		// The creation result decides whether startInitialization goes on to the default user and
		// the content load.
		return DBHelper.createTables(db, table_list);

	}
	
	/**
	 * Opens each raw resource in a fixed sequence (kana, vocabulary, phrases, conversations,
	 * characters, character items, chapter 0, Narita) and passes the stream to a static loader
	 * together with the database. Files that share a format share a loader, so kana and kana_youon
	 * both go through KanaJSON, and the seven vocabulary lists go through JPNVocabJSON. The is
	 * variable is reassigned for each file.
	 */
	private boolean loadJSONFiles(Activity activity, SQLiteDatabase db)
	{
		Logger.message("    load JSON file");
		
		InputStream is = activity.getResources().openRawResource(KANA_FILE);
		KanaJSON.loadJSONFile(db, is);
		is = activity.getResources().openRawResource(KANA_YOUON_FILE);
		KanaJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(JPN_VERBS);
		JPNVocabJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(JPN_FOOD);
		JPNVocabJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(JPN_NUMBERS);
		JPNVocabJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(JPN_COLORS);
		JPNVocabJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(JPN_DAYS);
		JPNVocabJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(JPN_DATES);
		JPNVocabJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(JPN_ADJECTIVES);
		JPNVocabJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(JPN_PHRASE);
		PhraseJPNJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(CONV_INTRODUCTION);
		ConversationJPNJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(CONV_PRICING);
		ConversationJPNJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(SURVIVE_CHARACTERS);
		CharacterJPNJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(SURVIVE_CHARACTER_ITEMS);
		CharacterItemJPNJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(CHP0_ROOM);
		RoomJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(CHP0_CONVERSATION);
		ConversationJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(CHP0_CONV_VALUES);
		ConversationValueJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(CHP0_ACTION);
		ActionsJPNJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(CHP0_RESPONSE);
		ResponseJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(CHP0_INVENTORY);
		InventoryJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(CHP0_TODO);
		TodoJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(CHP0_STATUS);
		StatusJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(CHP0_MATRIX);
		StatusMatrixJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(NARITA_ROOM);
		RoomJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(NARITA_CONVERSATION);
		ConversationJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(NARITA_CONV_VALUES);
		ConversationValueJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(NARITA_ACTION);
		ActionsJPNJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(NARITA_RESPONSE);
		ResponseJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(NARITA_INVENTORY);
		InventoryJSON.loadJSONFile(db, is);

		is = activity.getResources().openRawResource(NARITA_TODO);
		TodoJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(NARITA_STATUS);
		StatusJSON.loadJSONFile(db, is);
		
		is = activity.getResources().openRawResource(NARITA_MATRIX);
		StatusMatrixJSON.loadJSONFile(db, is);
		
		return true;
	}
	
	/**
	 * Inserts one user row and one location row. Each follows the same sequence: createObject,
	 * fill defaults from UserValues, convertObjectToArgs, then addItem. The return values of the
	 * addItem calls are not checked, so an insert failure does not change the task result.
	 */
	private void createDefaultUser(SQLiteDatabase db)
	{
		User dbUser = new User(db);
		User.UserObject userObj = dbUser.createObject();
		userObj = UserValues.initializeUserValues(userObj);
		String[] args = dbUser.convertObjectToArgs(userObj);
		dbUser.addItem(args);
		
		// The location row gives the new user a starting level, location and room, which later
		// code such as updateToVersion2 reads through getUser.
		SurviveLocation dbLocation = new SurviveLocation(db);
		SurviveLocation.LocationObject locationObj = dbLocation.createObject();
		locationObj = UserValues.initializeUserLocation(locationObj);
		String[] location_args = dbLocation.convertObjectToArgs(locationObj);
		dbLocation.addItem(location_args);
		
	}
	
	/**
	 * Creates tblVocabularyPictureMatching in its current form, listId included. The result of
	 * createTables is ignored.
	 */
	public static void updateDBNull(SQLiteDatabase db, int old_version)
	{
		ArrayList<String> table_list = new ArrayList<String>();
		table_list.add("CREATE TABLE tblVocabularyPictureMatching (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, dateTaken TEXT, level INTEGER, totalTime TEXT, missed INTEGER, completed TEXT,listId TEXT);");

		DBHelper.createTables(db, table_list);
	}
	
	public static void updateDB(SQLiteDatabase db, String user, int old_version)
	{
		Logger.message("InitTask.updateDB: " + old_version);
		
		// each step falls through so older databases get every later upgrade
		switch (old_version)
		{
		case 1:
			updateToVersion2(db, user);
		case 2:
			updateToVersion3(db, user);
            break;
            
        default: 
        	break;
		}
	}
	
	/**
	 * Adds the Airplane aisle room AISLE_C2 and its pickup response. It then rewrites the fail
	 * text and next rooms of the existing AISLE_A1, AISLE_B1 and AISLE_C1 pickup responses so they
	 * also lead to AISLE_A2 or AISLE_C2.
	 */
	private static void updateToVersion2(SQLiteDatabase db, String user)
	{
		SurviveRoom dbRoom = new SurviveRoom(db);
		ArrayList<String> direction = new ArrayList<String>();
		direction.add("AISLE_C1");
		direction.add("AISLE_B1");
		direction.add("NONE");
		direction.add("NONE");
		ArrayList<String> action = new ArrayList<String>();
		action.add("ACTION_PICKUP");
		ArrayList<String> reaction = new ArrayList<String>();
		reaction.add("SPELLOUT");
		
		// The room fields are set on the object, then passed through convertObjectToArgs into
		// addItem, so the list fields above go in as strings.
		SurviveRoom.RoomObject roomObj = dbRoom.createObject();
		roomObj.level = 0;
		roomObj.location = "Airplane";
		roomObj.name = "Aisle";
		roomObj.code = "AISLE_C2";
		roomObj.description = "There's a notebook on the floor.\n\nUp ahead, you see a flight attendant standing next to the exit.\n\nBehind you is your seat.";
		roomObj.direction = direction;
		roomObj.action = action;
		roomObj.reaction = reaction;
		roomObj.statusCheck = false;
		
		String[] room_args = dbRoom.convertObjectToArgs(roomObj);
		dbRoom.addItem(room_args);
		
		// The response is built the same way as the room: fill the object, convert to arguments,
		// then add.
		SurviveResponse dbResponse = new SurviveResponse(db);
		SurviveResponse.ResponseObject respObj = dbResponse.createObject();
		
		ArrayList<String> items_selected = new ArrayList<String>();
		items_selected.add("NONE");
		ArrayList<String> next_room = new ArrayList<String>();
		next_room.add("AISLE_A2");
		next_room.add("AISLE_C2");
		ArrayList<String> inventory = new ArrayList<String>();
		inventory.add("NOTEBOOK_PAULSON");
		ArrayList<String> task = new ArrayList<String>();
		task.add("RETURN_PAULSON_NOTEBOOK");
		ArrayList<String> remove_task = new ArrayList<String>();
		ArrayList<String> status = new ArrayList<String>();
		status.add("+HAS_NOTEBOOK");
		
		respObj.level = 0;
		respObj.location = "Airplane";
		// The code joins the room code AISLE_C2 and the action ACTION_PICKUP, the same shape as
		// the AISLE_A1_ACTION_PICKUP codes looked up below.
		respObj.code = "AISLE_C2_ACTION_PICKUP";
		respObj.pass = "You pick up the notebook and have a vision of a man in a bookstore.\n\nOr is it because the notebook has a return address (written in English) to Mr. Paulson in Narita city with a bookstore logo on it.";
		respObj.semiPass = "After several tries, a kind old lady picks up the notebook and gives it to you.\n\nWhen you touch the notebook and have a vision of a man in a bookstore.\n\nOr is it because the notebook has a return address (written in English) to Mr. Paulson in Narita city with a bookstore logo on it.";
		respObj.fail = "While attempting to pick up the notebook, you lose your balance and begin to fall. \n\nAfter being out cold, you're in a daze but finally back on your feet.";
		respObj.itemSelected = items_selected;
		respObj.loseSelected = false;
		respObj.nextRoom = next_room;
		respObj.inventory = inventory;
		respObj.task = task;
		respObj.removeTask = remove_task;
		respObj.status = status;
		
		String[] response_args = dbResponse.convertObjectToArgs(respObj);
		dbResponse.addItem(response_args);
		
		// One list instance is shared by all three updates; each object is converted to arguments
		// before its own update call.
		ArrayList<String> new_room = new ArrayList<String>();
		new_room.add("AISLE_A2");
		new_room.add("AISLE_C2");
		
		// getCode fetches the existing version 1 row, and its id is what updateItem targets. The
		// returned object is dereferenced straight away, so the row must already exist. Only fail
		// and nextRoom change; the other fields go back as they were read.
		SurviveResponse.ResponseObject a1Obj = dbResponse.getCode("AISLE_A1_ACTION_PICKUP");
		a1Obj.fail = "While attempting to pick up the notebook, you lose your balance and begin to fall. \n\nAfter being out cold, you're in a daze but finally back on your feet.";
		a1Obj.nextRoom = new_room;
		dbResponse.updateItem(a1Obj.id, dbResponse.convertObjectToArgs(a1Obj));
		
		SurviveResponse.ResponseObject b1Obj = dbResponse.getCode("AISLE_B1_ACTION_PICKUP");
		b1Obj.fail = "While attempting to pick up the notebook, you lose your balance and begin to fall. \n\nAfter being out cold, you're in a daze but finally back on your feet.";
		b1Obj.nextRoom = new_room;
		dbResponse.updateItem(b1Obj.id, dbResponse.convertObjectToArgs(b1Obj));
		
		SurviveResponse.ResponseObject c1Obj = dbResponse.getCode("AISLE_C1_ACTION_PICKUP");
		c1Obj.fail = "While attempting to pick up the notebook, you lose your balance and begin to fall. \n\nAfter being out cold, you're in a daze but finally back on your feet.";
		c1Obj.nextRoom = new_room;
		dbResponse.updateItem(c1Obj.id, dbResponse.convertObjectToArgs(c1Obj));
		
		SurviveLocation dbLocation = new SurviveLocation(db);
		SurviveLocation.LocationObject locationObj = dbLocation.getUser(user);
		
		SurviveTodoUser dbTodo = new SurviveTodoUser(db);
		dbTodo.getTodoByCode(user, "RETURN_PAULSON_NOTEBOOK");

		new SurviveStatus(db);
		
		if(locationObj.level == 1)
		{
		}
	}
	
	/**
	 * Creates tblVocabularySpellout, which older databases lack, and adds the listId column to
	 * tblVocabularyPictureMatching. This brings both quiz tables to the schema initializeDatabase
	 * creates on a fresh install.
	 */
	private static void updateToVersion3(SQLiteDatabase db, String user)
	{
		Logger.message("InitializeTask.updateToVersion3");
		ArrayList<String> table_list = new ArrayList<String>();
		table_list.add("CREATE TABLE tblVocabularySpellout (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, dateTaken TEXT, level INTEGER, totalTime TEXT, missed INTEGER, completed TEXT,listId TEXT);");

		DBHelper.createTables(db, table_list);

		// In SQLite, ADD COLUMN appends the column to existing rows with a NULL value, so earlier
		// quiz results carry no list id.
		String modDb = "ALTER TABLE tblVocabularyPictureMatching ADD COLUMN listId TEXT";
		DBHelper.executeSQL(db, modDb);

	}
}

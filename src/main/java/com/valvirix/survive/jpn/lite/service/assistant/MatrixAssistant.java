package com.valvirix.survive.jpn.lite.service.assistant;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.status.SurviveStatusMatrix;
import com.valvirix.library.database.survive.status.SurviveStatusUser;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Chooses the next room from status rules: MUST records (exact values) are checked first, VARIABLE
 * records (stage counts) only when no MUST record matches.
 */
public class MatrixAssistant {
	private static final String EMPTY_MATRIX = "empty";
	
	

	//************************** NEXT ROOM matrix methods *******************************

	public static String openStatusMatrix(Activity activity, String user, SurviveRoom.RoomObject roomObj) {
		/*
		return response from following:
			1. MUST_SIMPLE
			2. VARIABLE_SIMPLE
			3. empty (case 1 and 2 not met) 
		*/
		
		Logger.message("CoreService.openStatusMatrix");
		Logger.message("     room: " + roomObj.code);

		/*
		create the following user status map (status, value)
		run through STATUS matrix to determine which matrix applies
			- must pick (1), if none meet, find (2)
		*/
		HashMap<String, SurviveStatusUser.StatusUserObject> userStatus_map = StatusAssistant.getUserStatusMap(activity, user, roomObj.level, roomObj.location);
		
		// first run through MUST-SIMPLE matrix list and filter out valid cases
		String nextRoom = getNextRoomFromMustMatrix(activity, roomObj, userStatus_map);
		
		// no match in MUST matrix, so look in the VARIABLE-SIMPLE matrix
		if (nextRoom.equalsIgnoreCase(EMPTY_MATRIX)){
			Logger.message("          invalid MustMatrix");

			nextRoom = getNextRoomFromVariableMatrix(activity, roomObj, userStatus_map);
		}

		return nextRoom;
		
	}
	

	
	//	========== MUST MATRIX methods ==========
	public static String getNextRoomFromMustMatrix(Activity activity, SurviveRoom.RoomObject roomObj, HashMap<String, SurviveStatusUser.StatusUserObject> userStatusValue_map) {
		
		Logger.message("");
		Logger.message("MatrixAssistant.getNextRoomFromMustMatrix: ");
		
		// get all the must matrix records for this level, location, room
		// sorted by rank ascending
		SQLiteDatabase db = CoreService.openDatabase(activity);
		SurviveStatusMatrix dbMatrix = new SurviveStatusMatrix(db);
		ArrayList<SurviveStatusMatrix.StatusMatrixObject> must_matrix = dbMatrix.getMatriaxByLevelLocationRoom(roomObj.level, roomObj.location,
									roomObj.code, "must_simple", "rank ASC");
		Logger.message("     must_matrix: " + must_matrix.size());
		
		// The records are already loaded into the list, so the connection can close before
		// filtering.
		db.close();

		
		// collect the user's values for the statuses checked by the first matrix record
		if(must_matrix.size() > 0){
			HashMap<String, Integer> userMustValue_map = new HashMap<String, Integer>();

			// Only the first record's status codes fill the value map. Every code that any record
			// checks in statusMust must be among them, and each must be in userStatusValue_map, or
			// the lookups throw.
			ArrayList<String> statusCode_check = must_matrix.get(0).statusMatrix;
			int count = statusCode_check.size();
			
			for(int i = 0; i < count; i++){
				String statusCode = statusCode_check.get(i);
				Logger.message("          statusCode: " + statusCode);

				SurviveStatusUser.StatusUserObject userStatusObj = userStatusValue_map.get(statusCode);
				userMustValue_map.put(userStatusObj.code, userStatusObj.value);
			}

			return simpleMustValueFilter(must_matrix, userMustValue_map);
		}
		else{
			return EMPTY_MATRIX;
		}
		

	}
	
	public static String simpleMustValueFilter(ArrayList<SurviveStatusMatrix.StatusMatrixObject> room_matrix, HashMap<String, Integer> userMustValue_map) {
		
		Logger.message("MatrixAssistant.simpleMustValueFilter");
		ArrayList<SurviveStatusMatrix.StatusMatrixObject> valid_matrix = new ArrayList<SurviveStatusMatrix.StatusMatrixObject>();
		int count = room_matrix.size();
		
		// look through each rule for this room
		for (int i = 0; i < count; i++){
			SurviveStatusMatrix.StatusMatrixObject matrixObj = room_matrix.get(i);
			
			Logger.message("     matrix: " + matrixObj.code);
			if(validMatrixForSimpleMustFilter(matrixObj, userMustValue_map)){
				valid_matrix.add(matrixObj);
			}
		}

		// no matching cases gives empty, multiple valid cases gives the last one, single valid gives only (only one)
		int validListSize = valid_matrix.size();
		
		// With one match, index 0 is also the last, so the result is always the last valid record
		// in rank-ascending order.
		return (validListSize == 0) ? EMPTY_MATRIX : (valid_matrix.size() > 1) ? valid_matrix.get(validListSize - 1).nextRoom : valid_matrix.get(0).nextRoom;

	}
	
	private static boolean validMatrixForSimpleMustFilter(SurviveStatusMatrix.StatusMatrixObject matrixObj, HashMap<String, Integer> userMustValue_map) {
		Logger.message("MatrixAssistant.validMatrixForSimpleMustFilter: ");
		
		ArrayList<String> status_list = matrixObj.statusMust;
		ArrayList<Integer> value_list = matrixObj.valueMust;
		// Loops over value_list, so status_list must be at least as long. An empty value list
		// makes the record valid.
		int count = value_list.size();
		
		for (int i = 0; i < count; i++) {

			String statusCode = status_list.get(i);
			int statusValue = value_list.get(i).intValue();
			int userValue = userMustValue_map.get(statusCode).intValue();

			if(userValue != statusValue)
				return false;
		}



		Logger.message("          VALID - simpleMustMatrix");

		return true;
	}

	
	
	
	//	========== VARIABLE MATRIX methods ==========
	public static String getNextRoomFromVariableMatrix(Activity activity, SurviveRoom.RoomObject roomObj, HashMap<String, SurviveStatusUser.StatusUserObject> userStatusValue_map ) {
		// get all the variable matrix records for this level, location, room
		// sorted by rank ascending

		Logger.message("MatrixAssistant.getNextRoomFromVariableMatrix: " + roomObj.code);

		SQLiteDatabase db = CoreService.openDatabase(activity);
		SurviveStatusMatrix dbMatrix = new SurviveStatusMatrix(db);
		ArrayList<SurviveStatusMatrix.StatusMatrixObject> variable_matrix = dbMatrix.getMatriaxByLevelLocationRoom(roomObj.level, roomObj.location,
									roomObj.code, "variable_simple", "rank ASC");

		db.close();

		if(variable_matrix.size() > 0){
			return simpleVariableValueFilter(variable_matrix, userStatusValue_map);
		}
		else {
			Logger.message("     INVALID - variable Matrix");

			return EMPTY_MATRIX;
		}

	}

	
	
	private static HashMap<Integer, Integer> initializeVariableMatrixMap(){
		HashMap<Integer, Integer> variable_map = new HashMap<Integer, Integer>();
		int[] stage_array = SurviveStatusMatrix.STATUS_STAGE;
		int count = stage_array.length;
		
		for(int i = 0; i < count; i++){
			variable_map.put(stage_array[i], 0);
		}
		
		return variable_map;
	}

	
	/**
	 * Buckets a status value into stages and counts it at its own stage and every lower one. The
	 * map must already hold keys 100, 75, 50, 25 and 0, or unboxing a missing key throws. Values
	 * below 0 leave section at -1 and count nowhere.
	 */
	private static void updateVariableMatrix(HashMap<Integer, Integer> variable_map, int value) {
		int section = -1;
		final int STAGE_0 = 0;
		final int STAGE_25 = 1;
		final int STAGE_50 = 2;
		final int STAGE_75 = 3;
		final int STAGE_100 = 4;

		if(value >= 100)
			section = STAGE_100;
		else if(value < 100 && value >= 75) 
			section = STAGE_75;
		else if(value < 75 && value >= 50) 
			section = STAGE_50;
		else if(value < 50 && value >= 25) 
			section = STAGE_25;
		else if(value < 25 && value >= 0) 
			section = STAGE_0;

		
		
		// rather than using if statements, switch allows stacking - setting of one variable also sets lower tiers
		int count;
		
		// Example: 80 falls in STAGE_75 and adds one each at 75, 50, 25 and 0; 100 or more also
		// adds at 100.
		switch (section) {
		case STAGE_100: 
			count = variable_map.get(100) + 1;
			variable_map.put(100, count);

		case STAGE_75:
			count = variable_map.get(75) + 1;
			variable_map.put(75, count);

		case STAGE_50:
			count = variable_map.get(50) + 1;
			variable_map.put(50, count);

		case STAGE_25:
			count = variable_map.get(25) + 1;
			variable_map.put(25, count);
			//intentional stacking (no break)

		case STAGE_0: 
			count = variable_map.get(0) + 1;
			variable_map.put(0, count);
			break;
			
		}

		
	}
	
	private static String simpleVariableValueFilter(ArrayList<SurviveStatusMatrix.StatusMatrixObject> variable_matrix, HashMap<String, SurviveStatusUser.StatusUserObject> userStatusValue_map) {
		ArrayList<SurviveStatusMatrix.StatusMatrixObject> valid_matrix = new ArrayList<SurviveStatusMatrix.StatusMatrixObject>();
		
		int matrixCount = variable_matrix.size();
		for (int i = 0; i < matrixCount; i++){
			SurviveStatusMatrix.StatusMatrixObject matrixObj = variable_matrix.get(i);
			
			ArrayList<String> statusCode_check = matrixObj.statusMatrix;
			ArrayList<Integer> variable_check = matrixObj.statusVariable;
			ArrayList<Integer> count_check = matrixObj.valueVariable;
			
			// A fresh stage map per record, so counts from one record's statuses never leak into
			// the next.
			HashMap<Integer, Integer> variableValue_map = initializeVariableMatrixMap();

			// get actual status of user for checks in current matrix
			int statusCount = statusCode_check.size();
			for (int k = 0; k < statusCount; k++){
				
				String statusCode = statusCode_check.get(k);
				SurviveStatusUser.StatusUserObject userStatusObj = userStatusValue_map.get(statusCode);

				// Each listed status must be in userStatusValue_map, or reading .value throws.
				updateVariableMatrix(variableValue_map, userStatusObj.value);
			}
			
			
			// check if current variable matrix matches actual user status
			if (validMatrixForSimpleVariableFilter(variable_check, count_check, variableValue_map)){
				valid_matrix.add(matrixObj);
			}
			
		}

		
		// no matching cases gives empty, multiple valid cases gives the last one, single valid gives only (only one)
		int validListSize = valid_matrix.size();
		// Same tie rule as the MUST filter: the last valid record in rank order wins.
		return (validListSize == 0) ? EMPTY_MATRIX :
								(valid_matrix.size() > 1) ? valid_matrix.get(validListSize - 1).nextRoom : valid_matrix.get(0).nextRoom;

	}
	
	
	/**
	 * Every (stage, minimum count) pair must hold; empty lists pass. Example: statuses 80, 30 and
	 * 10 give counts {0:3, 25:2, 50:1, 75:1, 100:0}, so the pair (50, 2) fails. A stage missing
	 * from the map throws on unboxing.
	 */
	private static boolean validMatrixForSimpleVariableFilter(ArrayList<Integer> variable_check, ArrayList<Integer> count_check, HashMap<Integer, Integer> variableValue_map) {

		Logger.message("MatrixAssistant.validMatrixForSimpleVariableFilter");
		
		int count = variable_check.size();

		for(int i = 0; i < count; i++){
			
			Integer variableValue = variable_check.get(i);
			Integer variableCount = count_check.get(i);
			Integer mapCount = variableValue_map.get(variableValue);
			
			Logger.message("     variableCount: " + variableCount);
			Logger.message("     mapCount: " + mapCount);
			
			// check if current map value is at least as high as variable set
			if (mapCount < variableCount)
				return false;
			
			
		}

		return true;
	}
	
	

}

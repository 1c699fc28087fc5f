/*
 * String codes naming rooms. The stored value can differ from the name: ROOM_BARGE_INN_DINNING
 * holds BARGE_DINNING.
 */
package com.valvirix.library.survive.jpn;

public class RoomConstants {
	
	public static final String ROOM_PEANUT_FRONT = "PEANUT_FRONT";
	
	public static final String ROOM_BARGE_INN_DINNING = "BARGE_DINNING";
	public static final String ROOM_JR_VENDING_MACHINE = "JR_VENDING_MACHINE";
	public static final String ROOM_RAMEN_VENDING_MACHINE = "RAMEN_VENDING_MACHINE";
	public static final String ROOM_RAMEN_FRONT ="RAMEN_FRONT";
	
	public static final String ROOM_BOOKSTORE_BACK ="BOOKSTORE_BACK";
	
	public static final String ROOM_UNIQLO_FRONT = "UNIQLO_FRONT";
	
}

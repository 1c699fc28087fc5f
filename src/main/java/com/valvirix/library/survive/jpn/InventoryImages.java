/*
 * Maps item codes to drawable resource ids for inventory pictures. The map is filled once, in the
 * static block when the class loads, and is only read afterwards. getImageResid logs each request
 * and falls back to one default image for codes it doesn't know.
 */
package com.valvirix.library.survive.jpn;

import com.valvirix.library.helper.Logger;

import java.util.HashMap;

public class InventoryImages {

	/**
	 * Keys mix ItemConstants values with literal strings such as gear_blowgun. Since they share
	 * one map, a repeated key would make the later put replace the earlier image.
	 */
	private static HashMap<String, Integer> mImage_map = new HashMap();
	
	static{
		//icons
		mImage_map.put(ItemConstants.ITEM_MISC_NOTEBOOK_PAULSON, R.drawable.item_notebook_paulson);
		mImage_map.put("gear_blowgun", R.drawable.gear_blowgun);
		mImage_map.put("gear_hardhat", R.drawable.gear_hardhat);
		mImage_map.put("gear_poncho", R.drawable.gear_poncho);
		mImage_map.put("gear_watergun", R.drawable.gear_watergun);
		mImage_map.put(ItemConstants.ITEM_KEY_FAMILY_MART, R.drawable.item_key_silver1);
		mImage_map.put(ItemConstants.ITEM_MISC_NEWSPAPER_OLD, R.drawable.item_newspaper_old);
		mImage_map.put("stone_empty", R.drawable.stone_empty);
		mImage_map.put(ItemConstants.ITEM_STONE_BLUE, R.drawable.item_stone_blue);
		mImage_map.put(ItemConstants.ITEM_STONE_RED, R.drawable.item_stone_red);
		mImage_map.put(ItemConstants.ITEM_STONE_YELLOW, R.drawable.item_stone_yellow);
		mImage_map.put(ItemConstants.ITEM_STONE_WHITE, R.drawable.item_stone_white);
		mImage_map.put(ItemConstants.ITEM_STONE_GREEN, R.drawable.item_stone_green);
		mImage_map.put(ItemConstants.ITEM_STONE_PURPLE, R.drawable.item_stone_purple);
		mImage_map.put(ItemConstants.ITEM_STONE_PINK, R.drawable.item_stone_pink);
		mImage_map.put(ItemConstants.ITEM_STONE_ORANGE, R.drawable.item_stone_orange);
		mImage_map.put(ItemConstants.ITEM_STONE_LIGHT_BLUE, R.drawable.item_stone_light_blue);
		mImage_map.put(ItemConstants.ITEM_STONE_BLACK, R.drawable.item_stone_black);
		mImage_map.put(ItemConstants.ITEM_STONE_GRAY, R.drawable.item_stone_gray);
		mImage_map.put(ItemConstants.ITEM_STONE_BROWN, R.drawable.item_stone_brown);
		mImage_map.put(ItemConstants.ITEM_GEOMETRY_CUBE, R.drawable.item_geometry_cube);
		mImage_map.put(ItemConstants.ITEM_GEOMETRY_SPHERE, R.drawable.item_geometry_sphere);
		mImage_map.put(ItemConstants.ITEM_GEOMETRY_PYRAMID, R.drawable.item_geometry_pyramid);
		mImage_map.put(ItemConstants.ITEM_MISC_POUCH, R.drawable.option_pouch_32);
	}
	
	/**
	 * An unknown code gets the gear_poncho drawable. For example, KEY_EMPLOYEE, which has no
	 * entry, and null, which HashMap treats as just another missing key, both return it.
	 */
	public static int getImageResid(String picture){
	    Logger.message("InventoryImages.getImageResid: "+picture);
		if (mImage_map.containsKey(picture))
			return mImage_map.get(picture);
		else
			return R.drawable.gear_poncho;
	}
	
}

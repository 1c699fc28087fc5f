/*
 * String codes for inventory items, grouped as misc objects, keys, colored stones and geometry
 * shapes.
 */
package com.valvirix.library.survive.jpn;

public class ItemConstants
{
    /**
     * InventoryImages keys its image map on the value strings, not the names, so changing a value
     * without updating the map sends that item to the default image.
     */
    public static final String ITEM_MISC_NOTEBOOK_PAULSON = "NOTEBOOK_PAULSON";
    public static final String ITEM_MISC_NEWSPAPER_OLD = "NEWSPAPER_OLD";
    public static final String ITEM_MISC_POUCH = "POUCH";

	public static final String ITEM_KEY_EMPLOYEE = "KEY_EMPLOYEE";
    public static final String ITEM_KEY_FAMILY_MART = "KEY_FAMILY_MART";
    
	/**
	 * There are twelve stone colors, and each must keep a distinct value, since two equal codes
	 * would share one image entry.
	 */
	public static final String ITEM_STONE_BLACK = "STONE_BLACK";
	public static final String ITEM_STONE_BLUE = "STONE_BLUE";
	public static final String ITEM_STONE_BROWN = "STONE_BROWN";
	public static final String ITEM_STONE_GRAY = "STONE_GRAY";
	public static final String ITEM_STONE_GREEN = "STONE_GREEN";
	public static final String ITEM_STONE_LIGHT_BLUE = "STONE_LIGHT_BLUE";
	public static final String ITEM_STONE_ORANGE = "STONE_ORANGE";
	public static final String ITEM_STONE_PINK = "STONE_PINK";
	public static final String ITEM_STONE_PURPLE = "STONE_PURPLE";
	public static final String ITEM_STONE_RED = "STONE_RED";
	public static final String ITEM_STONE_WHITE = "STONE_WHITE";
	public static final String ITEM_STONE_YELLOW = "STONE_YELLOW";
	
	public static final String ITEM_GEOMETRY_CUBE = "GEOMETRY_CUBE";
	public static final String ITEM_GEOMETRY_SPHERE = "GEOMETRY_SPHERE";
	public static final String ITEM_GEOMETRY_PYRAMID = "GEOMETRY_PYRAMID";
}

/*
 * Mutable record of one item row that the table classes fill from cursors and turn into argument
 * arrays.
 */
package com.valvirix.library.database.survive.inventory;

public class InventoryObject
{
    public int id;
    public String name;
    public String code;
    public String availability;
    public String info;
    public String picture;
    public String type;
    public int buyValue;
    public int sellValue;
}

package com.valvirix.library.database.survive.todo;

public class TodoObject {
    /**
     * Core Variables of the TodoObject
     */
    public int id;
    public String name;
    public String code;
    public String info;
    public String type;
    /**
     * Stored as an INTEGER column but converted to a string when used as a query argument.
     */
    public int forLevel;
    public String forLocation;
}

/*
 * Plain holder for one status row: its id, level, location, code and type.
 */
package com.valvirix.library.database.survive.status;

public class StatusObject {
    public int id;
    public int level;
    public String location;
    public String code;
    public String type;
}

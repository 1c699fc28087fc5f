/*
 * Keeps the per-user status rows in step with the status definitions and with the status changes
 * scripted into responses. getUserStatusMap makes sure the user has a row for every defined
 * status, creating missing ones at zero, and returns them keyed by status code. updateStatus runs
 * from ResponseAssistant after a passing response; it sets or clears the named statuses and
 * creates any row that does not exist yet. Both methods open and close their own single
 * connection.
 */
package com.valvirix.survive.jpn.lite.service.assistant;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.survive.room.SurviveResponse;
import com.valvirix.library.database.survive.status.StatusObject;
import com.valvirix.library.database.survive.status.SurviveStatus;
import com.valvirix.library.database.survive.status.SurviveStatusUser;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;

public class StatusAssistant {

    /**
     * Reads every status definition and, for each one, either creates the user's row or loads the
     * existing one. The returned map therefore holds one entry per defined code.
     */
    public static HashMap<String, SurviveStatusUser.StatusUserObject> getUserStatusMap(Activity act, final String user, final int current_level, final String current_location) {
        Logger.message("StatusAssistant.getUserStatusMap");
        final HashMap<String, SurviveStatusUser.StatusUserObject> value_map = new HashMap<String, SurviveStatusUser.StatusUserObject>();
        SurviveStatusUser.StatusUserObject status_user_item = null;
        StatusObject status_item = null;

        SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveStatus sstat = new SurviveStatus(db);
        final ArrayList<StatusObject> status_list = sstat.getAllStatus(null);
        final SurviveStatusUser sstat_user = new SurviveStatusUser(db);
        final int stat_length = status_list.size();

        for(int i = 0; i < stat_length; i++) {
            status_item = status_list.get(i);

            // A new row copies level, location and type from the definition and starts at value 0.
            // It is written to the database before being added to the map.
            if(!sstat_user.alreadyInDatabase(user, status_item.code)) {
                status_user_item = sstat_user.createObject();
                status_user_item.user = user;
                status_user_item.level = status_item.level;
                status_user_item.location = status_item.location;
                status_user_item.code = status_item.code;
                status_user_item.value = 0;
                status_user_item.type = status_item.type;
                sstat_user.addItem(sstat_user.convertObjectToArgs(status_user_item));
            } else {
                status_user_item = sstat_user.getCode(user, status_item.code);
            }

            Logger.message("     " + status_user_item.code + ": " + status_user_item.value);
            value_map.put(status_user_item.code, status_user_item);
        }

        db.close();

        return value_map;
    }

    public static void updateStatus(Activity act, final String user, final SurviveResponse.ResponseObject res) {
        Logger.message("ResponseAssistant.updateStatus");

        // Each entry is a one-character flag followed by a status code.
        final ArrayList<String> status_list = res.status;
        final int status_size = status_list.size();

        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveStatusUser sstat = new SurviveStatusUser(db);

        Logger.message("     status list: " + status_size);

        for(int i = 0; i < status_size; i++) {
            final String status_code = status_list.get(i);

            if(!status_code.equals("")) {
                // first character is the flag ("+" sets the status), the rest is the status code
                final String status_flag = status_code.substring(0,1);
                final String status_item = status_code.substring(1);
                SurviveStatusUser.StatusUserObject sobj = null;
                int value = 0;

                // Only "+" gives 100, and any other flag, such as "-", gives 0. Example: "+hungry"
                // sets hungry to 100, and "-hungry" sets it to 0.
                if(status_flag.equals("+")) {
                    value = 100;
                } else {
                    value = 0;
                }

                Logger.message("          flag: " + status_flag);
                Logger.message("          code: " + status_item);
                Logger.message("          value: " + value);

                // A status not yet stored for the user is created with type "person" and the
                // response's level and location. An existing row keeps those fields, and only its
                // value is overwritten by id.
                if(!sstat.alreadyInDatabase(user, status_item)) {
                    sobj = sstat.createObject();
                    sobj.user = user;
                    sobj.level = res.level;
                    sobj.location = res.location;
                    sobj.code = status_item;
                    sobj.value = value;
                    sobj.type = "person";
                    sstat.addItem(sstat.convertObjectToArgs(sobj));
                } else {
                    sobj = sstat.getCode(user, status_item);
                    sobj.value = value;
                    sstat.updateItem(sobj.id, sstat.convertObjectToArgs(sobj));
                }
            }
        }

        db.close();
    }
}

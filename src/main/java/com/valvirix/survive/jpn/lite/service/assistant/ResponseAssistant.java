/*
 * Picks the scripted response for an action in the player's current room, then applies its outcome
 * to the user's saved game state. A caller first calls one of the getResponse overloads, which
 * reads the response from the database and resets the shared static message and lost-item fields.
 * It then passes that response and a score to getResponseResult. On a passing score this grants
 * items and tasks, removes a matched item, completes tasks and updates statuses, and returns the
 * message, next room and the collected notices in a four-slot array. Each method here that queries
 * the database opens its own connection and closes it before returning.
 */
package com.valvirix.survive.jpn.lite.service.assistant;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.database.survive.room.SurviveResponse;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.todo.SurviveTodo;
import com.valvirix.library.database.survive.todo.TodoObject;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class ResponseAssistant {
    /**
     * Number of slots in the array from getResponseResult, indexed by the RESULT_ constants 0 to
     * 3.
     */
    private static final int RUSULT_ARRAY_SIZE = 4;
    private static String mMsgInventory;
    private static String mMsgTask;

    /**
     * Item matched by the five-argument getResponse and read later by loseInventory. The lost item
     * therefore applies only if getResponseResult follows that call with no other getResponse in
     * between, since every getResponse resets it.
     */
    private static InventoryObject mLostInventoryObj;

    /**
     * Slot indexes into the result array: 0 message, 1 next room, 2 inventory notice, 3 task
     * notice.
     */
    public static final int RESULT_NEXT_ROOM        = 1;
    public static final int RESULT_INVENTORY        = 2;
    public static final int RESULT_TASK             = 3;
    public static final int RESULT_MSG              = 0;

    /**
     * Looks up the response for this room and code with the item selector "NONE", for actions made
     * without an item. It also clears the shared messages and lost item so no state carries over
     * from an earlier action.
     */
    public static SurviveResponse.ResponseObject getResponse(Activity act, final String code_flag, final int result, final SurviveRoom.RoomObject current_room) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveResponse srv = new SurviveResponse(db);
        final SurviveResponse.ResponseObject res = srv.getResponse(current_room.level, current_room.location, code_flag, "NONE");
        db.close();

        mMsgInventory   = "";
        mMsgTask        = "";
        mLostInventoryObj   = null;

        return res;
    }

    /**
     * Sets the matched item only when a response names it, and clears it otherwise.
     */
    public static SurviveResponse.ResponseObject getResponse(Activity act, final String code_flag, final int result, final SurviveRoom.RoomObject current_room, final InventoryObject checking_item) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveResponse srv = new SurviveResponse(db);
        SurviveResponse.ResponseObject res = null;

        mMsgInventory   = "";
        mMsgTask        = "";
        mLostInventoryObj   = null;

        // With an item, the candidates are all responses for the room and code regardless of
        // selector. The first one whose selected-item text contains the item's code wins.
        if(checking_item != null) {
            final ArrayList<SurviveResponse.ResponseObject> response_list = srv.getResponseByLevelLocationCode(current_room.level, current_room.location, code_flag, null);
            boolean found = false;

            // The !found test stops the scan at the first match, so list order decides between
            // several responses naming the same item.
            for(int j = 0, j_max = response_list.size(); j < j_max && !found; j++) {
                final String inventory_selected = response_list.get(j).itemSelected.toString();

                Logger.message("          inventoryItems: " + inventory_selected);

                if(inventory_selected.contains(checking_item.code) == true) {
                    res = response_list.get(j);
                    mLostInventoryObj = checking_item;
                    found = true;
                }
            }

            // No response named the item, so fall back to the response meant for any item;
            // mLostInventoryObj stays null and nothing is lost.
            if(res == null) {
                res = srv.getResponse(current_room.level, current_room.location, code_flag, "ANY");
            }

        } else {
            res = srv.getResponse(current_room.level, current_room.location, code_flag, "NONE");
        }

        db.close();
        return res;
    }

    /**
     * Turns a score into the outcome array, and only scores from 50 to 100 change game state.
     * Example: 85 selects the pass text and the first next room, and 60 selects semiPass and the
     * first next room. A score of 40 or 120 selects the fail text and the second next room, with
     * no state change and slots 2 and 3 left null.
     */
    public static String[] getResponseResult(Activity act, final String user, final SurviveResponse.ResponseObject res, final int result) {
        final String[] result_arr = new String[RUSULT_ARRAY_SIZE];

        if(result <= 100 && result >= 70) {
            updateCharacter(act, user, res, result_arr);
            result_arr[RESULT_MSG] = res.pass;
            result_arr[RESULT_NEXT_ROOM] = res.nextRoom.get(0);
        } else if(result < 70 && result >= 50) {
            updateCharacter(act, user, res, result_arr);
            result_arr[RESULT_MSG] = res.semiPass;
            result_arr[RESULT_NEXT_ROOM] = res.nextRoom.get(0);
        } else {
            result_arr[RESULT_MSG] = res.fail;
            result_arr[RESULT_NEXT_ROOM] = res.nextRoom.get(1);
        }

        return result_arr;
    }

    /**
     * Applies a passing response in a fixed order: items gained, the matched item lost, tasks
     * added, tasks completed, then statuses. The notices are kept in the shared message fields and
     * copied into slots 2 and 3.
     */
    private static void updateCharacter(Activity act, final String user, final SurviveResponse.ResponseObject res, final String[] result_arr) {
        mMsgInventory = addInventory(act, user, res);

        // Joins the gained and lost notices with a blank line only when something was gained, so a
        // lost-only notice has no leading break.
        if(!mMsgInventory.equals("")) {
            mMsgInventory += "\n\n" + loseInventory(act, user, res);
        } else {
            mMsgInventory = loseInventory(act, user, res);
        }

        mMsgTask = addTask(act, user, res);

        if(!mMsgTask.equals("")) {
            mMsgTask += "\n\n" + removeTask(act, user, res);
        } else {
            mMsgTask = removeTask(act, user, res);
        }

        StatusAssistant.updateStatus(act, user, res);

        result_arr[RESULT_INVENTORY] = mMsgInventory;
        result_arr[RESULT_TASK] = mMsgTask;
    }

    /**
     * Grants each item code listed in the response and builds a notice naming only the items that
     * addUserInventoryItem accepted. Example: codes A, empty, B with both accepted give the
     * new-item header, then A's name and B's name, each on its own tab-indented line.
     */
    private static String addInventory(Activity act, final String user, final SurviveResponse.ResponseObject res) {
        Logger.message("ResponseAssistant.addInventory: " + user);

        String inventoryMsg = "";

        final ArrayList<String> inventory_list = res.inventory;
        final SQLiteDatabase db = CoreService.openDatabase(act);

        final SurviveInventory sinv = new SurviveInventory(db);
        int inventory_size = inventory_list.size();

        Logger.message("     inventory: " + inventory_size);

        for(int j = 0; j < inventory_size; j++) {
            final String code = inventory_list.get(j);

            // Empty codes are skipped rather than looked up.
            if(!code.equalsIgnoreCase("")) {
                final InventoryObject inventory_item = sinv.getInventoryByCode(code);

                Logger.message("          item: " + inventory_item.code);

                // Passes the open connection, so the add runs on the same database handle that is
                // closed after the loop.
                boolean validItem = InventoryAssistant.addUserInventoryItem(db, user, inventory_item);

                if(validItem == true) {
                    if(inventoryMsg.equals("")) {
                        inventoryMsg = act.getString(R.string.scr_new_item) + "\n\t" + inventory_item.name;
                    } else {
                        inventoryMsg += "\n\t" + inventory_item.name;
                    }
                }
            }
        }

        db.close();

        return  inventoryMsg;
    }

    /**
     * Removes the item matched by getResponse only when the response also has loseSelected set;
     * otherwise returns an empty notice.
     */
    private static String loseInventory(Activity act, final String user, final SurviveResponse.ResponseObject res) {
        Logger.message("ResponseAssistant.checkRemoveInventory");

        String lostMessage = "";

        if(mLostInventoryObj != null && res.loseSelected == true) {
            lostMessage = act.getString(R.string.scr_lost_item) + "\n\t" + mLostInventoryObj.name;
            InventoryAssistant.removeUserInventory(act, user, mLostInventoryObj);
        }

        return lostMessage;
    }

    private static String addTask(Activity act, final String user, final SurviveResponse.ResponseObject res) {
        String taskMsg = "";
        Logger.message("ResponseAssitant.addTask");

        final ArrayList<String> todo_list = res.task;
        final SQLiteDatabase db = CoreService.openDatabase(act);

        final SurviveTodo stodo = new SurviveTodo(db);
        final int todo_size = todo_list.size();

        for(int j = 0; j < todo_size; j++) {
            final String code = todo_list.get(j);

            if(!code.equalsIgnoreCase("")) {
                final TodoObject todo_item = stodo.getTodoByCode(code);

                // Returns false when the user already has this task, which keeps duplicates out of
                // the notice.
                boolean validItem = TaskAssistant.addTodoItem(db, user, todo_item);

                Logger.message("     todo: " + todo_item.code);
                Logger.message("          name: " + todo_item.name);

                if(validItem == true) {
                    if(taskMsg.equalsIgnoreCase("")) {
                        taskMsg = act.getString(R.string.scr_new_task) + "\n\t" + todo_item.name;
                    } else {
                        taskMsg += "\n\t" + todo_item.name;
                    }
                }
            }
        }

        db.close();

        Logger.message("     addTask: " + taskMsg);

        return taskMsg;
    }

    /**
     * Marks each listed task completed for the user and lists its name under the completed-task
     * header. Unlike addTask, every non-empty code is listed whether or not it was already
     * completed.
     */
    private static String removeTask(Activity act, final String user, final SurviveResponse.ResponseObject res) {
        Logger.message("ResponseAssistant.removeTask");

        final ArrayList<String> remove_task = res.removeTask;
        final int todo_size = remove_task.size();
        String taskMsg = "";

        for(int j = 0; j < todo_size; j++) {
            final String remove_task_code = remove_task.get(j);

            if(!remove_task_code.equals("")) {
                // The definition lookup only supplies the display name, and its connection is
                // closed before updateUserTodo opens its own.
                final SQLiteDatabase db = CoreService.openDatabase(act);
                final SurviveTodo stodo = new SurviveTodo(db);
                final TodoObject removeObj = stodo.getTodoByCode(remove_task_code);
                db.close();

                TaskAssistant.updateUserTodo(act, user, remove_task_code, true);

                if(taskMsg.equals("")) {
                    taskMsg = act.getString(R.string.scr_completed_task) + "\n\t" + removeObj.name;
                } else {
                    taskMsg += "\n\t" + removeObj.name;
                }
            }
        }

        return taskMsg;
    }

}

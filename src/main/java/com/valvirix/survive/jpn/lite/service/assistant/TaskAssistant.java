package com.valvirix.survive.jpn.lite.service.assistant;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.survive.todo.SurviveTodo;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.todo.TodoObject;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class TaskAssistant {
    /**
     * Uses the caller's open connection and leaves it open, so several adds can share one handle;
     * ResponseAssistant.addTask closes it after its loop.
     */
    public static boolean addTodoItem(SQLiteDatabase db, final String user, final TodoObject todo) {
        final SurviveTodoUser stodo = new SurviveTodoUser(db);
        boolean valid = false;
        final boolean already_added = stodo.alreadyInDatabase(user, todo.code);

        // New entries copy the definition's name, info, type and target level and location, and
        // start not completed.
        if(!already_added) {
            final SurviveTodoUser.TodoUserObject to = stodo.createObject();
            to.user = user;
            to.name = todo.name;
            to.code = todo.code;
            to.info = todo.info;
            to.type = todo.type;
            to.forLevel = todo.forLevel;
            to.forLocation = todo.forLocation;
            to.completed = false;
            stodo.addItem(stodo.convertObjectToArgs(to));
            valid = true;
        }

        return valid;
    }

    /**
     * Same insert as the connection overload, but it opens and closes its own database connection.
     */
    public static boolean addTodoItem(Activity act, final String user, final TodoObject todo) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveTodoUser stodo = new SurviveTodoUser(db);
        boolean valid = false;
        final boolean already_added = stodo.alreadyInDatabase(user, todo.code);

        if(!already_added) {
            final SurviveTodoUser.TodoUserObject to = stodo.createObject();
            to.user = user;
            to.name = todo.name;
            to.code = todo.code;
            to.info = todo.info;
            to.type = todo.type;
            to.forLevel = todo.forLevel;
            to.forLocation = todo.forLocation;
            to.completed = false;
            stodo.addItem(stodo.convertObjectToArgs(to));
            valid = true;
        }

        db.close();
        return valid;
    }

    /**
     * Loads the definition by code first, on the same connection used for the insert.
     */
    public static boolean addTodoItem(Activity act, final String user, final String todo_code) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveTodo sdef = new SurviveTodo(db);

        final TodoObject todo = sdef.getTodoByCode(todo_code);

        final SurviveTodoUser stodo = new SurviveTodoUser(db);
        boolean valid = false;
        final boolean already_added = stodo.alreadyInDatabase(user, todo.code);

        if(!already_added) {
            final SurviveTodoUser.TodoUserObject to = stodo.createObject();
            to.user = user;
            to.name = todo.name;
            to.code = todo.code;
            to.info = todo.info;
            to.type = todo.type;
            to.forLevel = todo.forLevel;
            to.forLocation = todo.forLocation;
            to.completed = false;
            stodo.addItem(stodo.convertObjectToArgs(to));
            valid = true;
        }

        db.close();
        return valid;
    }

    public static SurviveTodoUser.TodoUserObject getUserTodoItem(Activity act, final String user, final String code) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveTodoUser stodo = new SurviveTodoUser(db);

        SurviveTodoUser.TodoUserObject to = stodo.getTodoByCode(user, code);
        db.close();

        return to;
    }

    /**
     * Returns the user's entries for one location and type with the given completed state, sorted
     * by target location and then by name.
     */
    public static ArrayList<SurviveTodoUser.TodoUserObject> getUserTodo(Activity act, final String user, final String current_location, final String type, boolean completed) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveTodoUser stodo = new SurviveTodoUser(db);


        ArrayList<SurviveTodoUser.TodoUserObject> todo_list = stodo.getTodoByLocationType(
                user,
                current_location,
                type,
                completed,
                "forLocation ASC, name ASC");

        db.close();

        return todo_list;
    }

    /**
     * Loads the user's entry for the code, sets its completed flag and writes the whole row back
     * by id. ResponseAssistant.removeTask uses this to mark tasks done.
     */
    public static void updateUserTodo(Activity act, final String user, final String task_code, boolean completed) {
        final SQLiteDatabase db = CoreService.openDatabase(act);
        final SurviveTodoUser stodo = new SurviveTodoUser(db);

        final SurviveTodoUser.TodoUserObject obj = stodo.getTodoByCode(user, task_code);
        obj.completed = completed;
        stodo.updateItem(obj.id, stodo.convertObjectToArgs(obj));

        db.close();
    }
}

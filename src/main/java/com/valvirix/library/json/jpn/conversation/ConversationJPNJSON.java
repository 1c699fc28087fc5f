/*
 * Loads Japanese conversation lines from a JSON array into the database through ConversationJPN.
 * loadJSONFile stores the database in the shared static mDB and reads the stream to text. When
 * that succeeds, addDataToDatabase parses the array and inserts each line that is not already
 * present. Every entry needs the keys conversation, person, order, option, option_type and phrase.
 */
package com.valvirix.library.json.jpn.conversation;

import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.jpn.conversation.ConversationJPN;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationJPNJSON extends _BaseJSON {

// ----------------- JSON TAGS -------------------------------------------------------------
   public static final String CONVERSATION                  = "conversation";
   public static final String PERSON                        = "person";
   public static final String PHRASE                        = "phrase";
   public static final String ORDER                         = "order";
   public static final String OPTION_TYPE                   = "option_type";
   public static final String OPTION                        = "option";



   //=====================================================================================
   // [@MainStart]
   //=====================================================================================

  /** --------------------------------------------------------------------------------------------------
    * populate database with raw json file data
    *
    * @param database
    * @param inputStream
    */
   public static void loadJSONFile (SQLiteDatabase database, InputStream inputStream) {
      // Set before addDataToDatabase, which builds ConversationJPN from mDB; it replaces any
      // database an earlier loader left there.
      mDB = database;
      mWriter = _BaseJSON.processRawJSONFile(inputStream);
      
      if (mWriter != null) {
         // Runs only when reading succeeded; a null writer means the error was already logged and
         // nothing is inserted.
         addDataToDatabase(mWriter.toString());
         
      }
   }


  /** --------------------------------------------------------------------------------------------------
   * insert conversation data into database
   * 
   * @param json_string
   */
   private static void addDataToDatabase (String json_string) {
      ConversationJPN convo = new ConversationJPN(mDB);

      try {
         JSONArray json_array = new JSONArray(json_string);
         int json_count = json_array.length();
         for (int index = 0; index < json_count; index++) {
            // getString turns JSON numbers into text, so order and option may be written as
            // numbers or strings. A missing key throws JSONException and stops the remaining
            // entries.
            JSONObject json_obj = json_array.getJSONObject(index);
            
            // Positional values that follow the column comments. Order comes before option and
            // option_type, and phrase comes last, which is not the order the tags are declared in.
            String[] itemValue = {
               "",                                           // _id
               json_obj.getString(CONVERSATION),             // conversation
               json_obj.getString(PERSON),                   // person
               json_obj.getString(ORDER),                    // order
               json_obj.getString(OPTION),                   // option
               json_obj.getString(OPTION_TYPE),              // option_type
               json_obj.getString(PHRASE)                    // phrase
            };
            
            // A line is identified by its conversation plus numeric order and option. For example,
            // order "2" and option "0" are checked as 2 and 0. Text that is not an integer makes
            // Integer.valueOf throw NumberFormatException, which the JSONException handler below
            // does not catch.
            if (convo.alreadyInDatabase(itemValue[1], 
                                        Integer.valueOf(itemValue[3]),   // order
                                        Integer.valueOf(itemValue[4])    // option
            ) == false) {
               convo.addItem(itemValue);
            }
         }
      } catch (JSONException error) {
         android.util.Log.e("zoe", "ConversationJSON.addDataToDatabase");
         android.util.Log.e("zoe", "          error: " + error.toString());
      }
   }

}

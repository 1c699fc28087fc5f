/*
 * Loads English word entries from a JSON array into the database through EngWord. loadJSONFile
 * stores the database in the shared static mDB and reads the stream to text. If that succeeds,
 * addDataToDatabase parses the array and inserts each entry not already present. Every entry needs
 * "word", "word_type" and a "definition" array.
 */
package com.valvirix.library.json.eng;

import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.eng.word.EngWord;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngJSON extends _BaseJSON {

// ----------------- JSON TAGS -------------------------------------------------------------
   public static final String ENG_WORD                      = "word";
   public static final String WORD_TYPE                     = "word_type";
   public static final String DEFINITION                    = "definition";
   public static final String SYNONYM                       = "synonym";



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
      // Must be set before addDataToDatabase, which builds its EngWord from mDB.
      mDB = database;
      mWriter = _BaseJSON.processRawJSONFile(inputStream);
      
      if (mWriter != null) {
         addDataToDatabase(mWriter.toString());
         
      }
   }


  /** --------------------------------------------------------------------------------------------------
   * insert word data into database
   * 
   * @param json_string
   */
   private static void addDataToDatabase (String json_string) {
      EngWord engWord = new EngWord(mDB);

      try {
         JSONArray json_array = new JSONArray(json_string);
         int json_count = json_array.length();
         for (int index = 0; index < json_count; index++) {
            // A missing key, a non-object element or a definition that is not an array throws
            // JSONException, which ends the whole loop; entries inserted before it stay in the
            // database.
            JSONObject json_obj = json_array.getJSONObject(index); 
            
            // Values are positional and follow the column comments. Synonym and story stay empty,
            // and every entry gets the same fixed ids value. A definition array ["x","y"] is
            // stored as "x::y".
            String[] itemValue = {
               "",                                           // _id
               "iSC_0225722012",                             // ids
               json_obj.getString(ENG_WORD),                 // word
               json_obj.getString(WORD_TYPE),                // word_type
               _BaseJSON.convertJSONArrayToString(json_obj.getJSONArray(DEFINITION)),  // definition
               "",                                           // synonym
               ""                                            // story
            };
            
            // Duplicates are matched on ids, word and word type together, so the same word with a
            // different word type is still added.
            if (engWord.alreadyInDatabase(itemValue[1], itemValue[2], itemValue[3]) == false) {
               engWord.addItem(itemValue);
            }
         }
      } catch (JSONException error) {
         android.util.Log.e("zoe", "EngJSON.addDataToDatabase");
         android.util.Log.e("zoe", "          error: " + error.toString());
      }
   }

}

/*
 * Loads kana entries from a JSON array into the database through Kana. loadJSONFile stores the
 * database in the shared static mDB and reads the stream as text. When that succeeds,
 * addDataToDatabase parses the array and inserts each entry whose code is not yet stored. Each
 * entry holds group, code, type, modern, the hiragana, katakana and romaji forms, hirCount and
 * katCount, two animation fields and four audio fields.
 */
package com.valvirix.library.json.jpn.kana;

import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KanaJSON extends _BaseJSON {

// ----------------- JSON TAGS -------------------------------------------------------------
   public static final String GROUP                         = "group";
   public static final String CODE                          = "code";
   public static final String TYPE                          = "type";
   public static final String MODERN                        = "modern";
   public static final String HIRAGANA                      = "hiragana";
   public static final String KATAKANA                      = "katakana";
   public static final String ROMAJI                        = "romaji";
   public static final String HIR_COUNT                     = "hirCount";
   public static final String KAT_COUNT                     = "katCount";
   public static final String HIR_ANIMATION                 = "hirAnimation";
   public static final String KAT_ANIMATION                 = "katAnimation";
   public static final String DEFAULT_AUDIO                 = "defaultAudio";
   public static final String MALE_AUDIO                    = "maleAudio";
   public static final String FEMALE_AUDIO                  = "femaleAudio";
   public static final String USER_AUDIO                    = "userAudio";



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
      // Set before addDataToDatabase, which builds Kana from mDB; it replaces any database an
      // earlier loader left there.
      mDB = database;
      mWriter = _BaseJSON.processRawJSONFile(inputStream);
      
      if (mWriter != null) {
         // Runs only when reading succeeded; on a read error processRawJSONFile has already logged
         // it and returned null.
         addDataToDatabase(mWriter.toString());
         
      }
   }


  /** --------------------------------------------------------------------------------------------------
   * insert kana data into database
   * 
   * @param json_string
   */
   private static void addDataToDatabase (String json_string) {
      Kana kana = new Kana(mDB);

      try {
         // A body that is not a JSON array throws here, before any entry is inserted.
         JSONArray json_array = new JSONArray(json_string);
         int json_count = json_array.length();
         for (int index = 0; index < json_count; index++) {
            // A non-object element or a missing key throws JSONException and stops the import at
            // that point; entries before it remain inserted.
            JSONObject json_obj = json_array.getJSONObject(index); 
            
            // Sixteen values in column-comment order, with an empty _id first. getString turns
            // JSON numbers and booleans into text, so a hirCount of 3 is stored as "3".
            String[] itemValue = {
               "",                                           // _id
               json_obj.getString(GROUP),                    // group
               json_obj.getString(CODE),                     // code
               json_obj.getString(TYPE),                     // type  
               json_obj.getString(MODERN),                   // modern  
               json_obj.getString(HIRAGANA),                 // hiragana  
               json_obj.getString(KATAKANA),                 // katakana  
               json_obj.getString(ROMAJI),                   // romaji  
               json_obj.getString(HIR_COUNT),                // hirCount  
               json_obj.getString(KAT_COUNT),                // katCount  
               json_obj.getString(HIR_ANIMATION),            // hirAnimation  
               json_obj.getString(KAT_ANIMATION),            // katAnimation  
               json_obj.getString(DEFAULT_AUDIO),            // defaultAudio  
               json_obj.getString(MALE_AUDIO),               // maleAudio  
               json_obj.getString(FEMALE_AUDIO),             // femaleAudio  
               json_obj.getString(USER_AUDIO)                // userAudio  
            };
            
            // Only the code decides duplicates. When entries share a code, the one already stored,
            // or else the first one in the file, is kept and later ones are skipped.
            if (kana.alreadyInDatabase(itemValue[2]) == false) {
               kana.addItem(itemValue);
            }
         }
      } catch (JSONException error) {
         android.util.Log.e("zoe", "Kana.addDataToDatabase");
         android.util.Log.e("zoe", "          error: " + error.toString());
      }
   }

}

/*
 * Loads Japanese phrase records from a JSON array into the database through PhraseJPN.
 * loadJSONFile stores the database in the shared static mDB and reads the whole stream as text.
 * When that succeeds, addDataToDatabase parses the array and inserts each phrase that is not yet
 * stored. Each record carries four groups of kanji, yomi, romaji and raw text, plus an English
 * rendering and a note.
 */
package com.valvirix.library.json.jpn.conversation;

import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.jpn.conversation.PhraseJPN;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseJPNJSON extends _BaseJSON {

// ----------------- JSON TAGS -------------------------------------------------------------
   public static final String CONVERSATION                  = "conversation";
   public static final String PHRASE                        = "phrase";
   public static final String F_C_KANJI                     = "full_casual_kanji";
   public static final String F_C_YOMI                      = "full_casual_yomi";
   public static final String F_C_ROMAJI                    = "full_casual_romaji";
   public static final String F_C_RAW                       = "full_casual_raw";
   public static final String C_KANJI                       = "casual_kanji";
   public static final String C_YOMI                        = "casual_yomi";
   public static final String C_ROMAJI                      = "casual_romaji";
   public static final String C_RAW                         = "casual_raw";
   public static final String F_P_KANJI                     = "full_polite_kanji";
   public static final String F_P_YOMI                      = "full_polite_yomi";
   public static final String F_P_ROMAJI                    = "full_polite_romaji";
   public static final String F_P_RAW                       = "full_polite_raw";
   public static final String P_KANJI                       = "polite_kanji";
   public static final String P_YOMI                        = "polite_yomi";
   public static final String P_ROMAJI                      = "polite_romaji";
   public static final String P_RAW                         = "polite_raw";
   public static final String ENGLISH                       = "english";
   public static final String NOTE                          = "note";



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
      // Set before addDataToDatabase, which builds PhraseJPN from mDB; it replaces whatever
      // database an earlier loader left there.
      mDB = database;
      mWriter = _BaseJSON.processRawJSONFile(inputStream);
      
      if (mWriter != null) {
         // Skipped when the writer is null, since processRawJSONFile has already logged the read
         // error and there is no text to parse.
         addDataToDatabase(mWriter.toString());
         
      }
   }


  /** --------------------------------------------------------------------------------------------------
   * insert phrase data into database
   * 
   * @param json_string
   */
   private static void addDataToDatabase (String json_string) {
      PhraseJPN phrase = new PhraseJPN(mDB);

      try {
         JSONArray json_array = new JSONArray(json_string);
         int json_count = json_array.length();
         for (int index = 0; index < json_count; index++) {
            // All twenty keys are required. getString throws JSONException for any missing one,
            // which ends the loop; earlier phrases stay inserted and later ones are skipped.
            JSONObject json_obj = json_array.getJSONObject(index);
            
            // Twenty values in a fixed order: an empty _id, the phrase, then the full_casual,
            // casual, full_polite and polite groups of kanji, yomi, romaji and raw, then english
            // and note. The order must follow the column comments, because two swapped entries are
            // stored in each other's columns without any error.
            String[] itemValue = {
               "",                                           // _id
               json_obj.getString(PHRASE),                   // phrase
               json_obj.getString(F_C_KANJI),                // full_casual_kanji
               json_obj.getString(F_C_YOMI),                 // full_casual_yomi
               json_obj.getString(F_C_ROMAJI),               // full_casual_romaji
               json_obj.getString(F_C_RAW),                  // full_casual_raw
               json_obj.getString(C_KANJI),                  // casual_kanji
               json_obj.getString(C_YOMI),                   // casual_yomi
               json_obj.getString(C_ROMAJI),                 // casual_romaji
               json_obj.getString(C_RAW),                    // casual_raw
               json_obj.getString(F_P_KANJI),                // full_polite_kanji
               json_obj.getString(F_P_YOMI),                 // full_polite_yomi
               json_obj.getString(F_P_ROMAJI),               // full_polite_romaji
               json_obj.getString(F_P_RAW),                  // full_polite_raw
               json_obj.getString(P_KANJI),                  // polite_kanji
               json_obj.getString(P_YOMI),                   // polite_yomi
               json_obj.getString(P_ROMAJI),                 // polite_romaji
               json_obj.getString(P_RAW),                    // polite_raw
               json_obj.getString(ENGLISH),                  // english
               json_obj.getString(NOTE)                      // note
            };
            
            // Duplicates are judged by the phrase value alone, so a record whose phrase already
            // exists is skipped even if its other fields differ.
            if (phrase.alreadyInDatabase(itemValue[1]) == false) {
               phrase.addItem(itemValue);
            }
         }
      } catch (JSONException error) {
         // The loop and the array parse share this one handler, so a malformed top-level array and
         // a bad single record end the import the same way.
         android.util.Log.e("zoe", "PhraseJSON.addDataToDatabase");
         android.util.Log.e("zoe", "          error: " + error.toString());
      }
   }


}

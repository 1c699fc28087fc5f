/*
 * Shared helpers for the JSON loaders: reading a whole input stream as UTF-8 text, and turning a
 * JSON array of strings into one joined string or a list. Subclasses call processRawJSONFile
 * first, then parse the text and insert rows through the static database handle mDB. mDB and
 * mWriter are static, so every loader subclass shares one copy, and each load replaces whatever
 * the previous load left there.
 */
package com.valvirix.library.json;

import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class _BaseJSON {

   protected static SQLiteDatabase mDB;
// ----------------- staticic values -------------------------------------------------------
   private static String mEncodingType;

// ----------------- variables -------------------------------------------------------------
   protected static Writer mWriter;   


   //=====================================================================================
   // [@MainStart]
   //=====================================================================================

  /** --------------------------------------------------------------------------------------------------
   * reads the raw JSON text from the stream into a writer
   *
   * @param inputStream
   * @return writer holding the raw text, or null on a read error
   */
   protected static Writer processRawJSONFile (InputStream inputStream) {

      // Reset on every call; the name goes straight to InputStreamReader, which throws
      // UnsupportedEncodingException if it is not recognized.
      mEncodingType = JSONConstants.ENCODING_UTF8;
 
      Writer writer = new StringWriter();
      // Text is copied in chunks of up to 1024 chars; read returns -1 at end of stream, and n can
      // be smaller than the buffer, so only the first n chars of each pass are written.
      char[] buffer = new char[1024];
      try {
         Reader reader = new BufferedReader(new InputStreamReader(inputStream, mEncodingType));
         int n;
         while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
         }
      } catch (UnsupportedEncodingException error) {
         android.util.Log.e("zoe", "          error: " + error.toString());
         // Any decoding or read failure drops the partial text and returns null, and the callers
         // then skip the import.
         return null;
      } catch (IOException error) {
         android.util.Log.e("zoe", "          error: " + error.toString());
         return null;
      } finally {
         // The stream is closed here whether reading succeeded or not, so callers cannot reuse it
         // afterwards; a failure to close is only logged.
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException error) {
               android.util.Log.e("zoe", "          error: " + error.toString());
            }
         }
      }
      return writer;
   }



   //=====================================================================================
   // [@Misc]
   //=====================================================================================

   
  /** --------------------------------------------------------------------------------------------------
   * convert JSON array to one long string with two colons (::) as seperator
   *
   * @param  json_list
   * @return string version of JSON array
   */
   protected static String convertJSONArrayToString (JSONArray json_list) {
      // Example: ["a","b","c"] gives "a::b::c" and an empty array gives "". If an element cannot
      // be read, the text built so far is returned.
      String returnString = "";
      try {
         for (int index = 0; index < json_list.length(); index++) {
            if (index == 0) {
               returnString = json_list.getString(index);
            } else {
               returnString += "::" + json_list.getString(index);
            }
         }
      } catch (JSONException error) {
         error.printStackTrace();
      }
      return returnString;
   }


  /** --------------------------------------------------------------------------------------------------
   * convert JSON array to array list of strings
   *
   * @param  json_list
   * @return arrayList version of JSON array
   */
   protected static ArrayList<String> convertJSONArrayToList (JSONArray json_list) {
      // Same walk as above but keeps each element separately; on a JSONException the list holds
      // only the elements read before it.
      ArrayList<String> arrayList = new ArrayList<String>();

      try {
         for (int index = 0; index < json_list.length(); index++) {
            arrayList.add(json_list.getString(index));
         }
      } catch (JSONException error) {
         error.printStackTrace();
      }

      return arrayList;
   }

}

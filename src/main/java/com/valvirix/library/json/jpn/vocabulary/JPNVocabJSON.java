/*
 * Reads a JSON array of vocabulary entries from a stream and inserts each new entry as a word row.
 * Entries whose hasKanji value is "true" also get reading rows, one per part. loadJSONFile stores
 * the database in the inherited static mDB and the processed stream in mWriter. addDataToDatabase
 * and addFuriganaToDatabase both read that shared static state, so they depend on loadJSONFile
 * running first. Each entry becomes a fixed-position String array handed to JpnWord, and the
 * word's kanji and yomi strings link its furigana rows back to it.
 */
package com.valvirix.library.json.jpn.vocabulary;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.jpn.furigana.Furigana;
import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPNVocabJSON extends _BaseJSON {

    /**
     * Keys read from each top-level entry object; getString on a missing key throws JSONException,
     * which ends the whole load.
     */
    public static final String
            KANJI = "kanji",
            YOMI = "yomi",
            ROMAJI  = "romaji",
            RAW = "raw",
            WORD_TYPE  = "wordType",
            TRANSLATION  = "translation",
            HAS_KANJI  = "hasKanji",
            HAS_HIRAGANA  = "hasHiragana",
            HAS_KATAKANA  = "hasKatakana",
            HAS_ALPHA_NUMERIC = "hasAlphaNumeric",
            SPECIAL_READING  = "specialReading";

    /**
     * Keys of four parallel arrays that split a word into parts; they are read only when the
     * entry's hasKanji value is "true".
     */
    public static final String
            BD_KANJI = "bdKanji",
            BD_YOMI = "bdYomi",
            BD_ROMAJI  = "bdRomaji",
            BD_RAW = "bdRaw";


    public static void loadJSONFile(SQLiteDatabase pDB, InputStream pRawJSONFile) {

        // Both fields are static and shared with the other loader methods, so they hold the
        // database and stream contents of the most recent call.
        mDB = pDB;
        mWriter = processRawJSONFile(pRawJSONFile);
        // When processing yields null, nothing is parsed or written.
        if(mWriter != null) addDataToDatabase(mWriter.toString());
    }





    private static void addDataToDatabase(String pJSONString) {

        JpnWord dbWord = new JpnWord(mDB);

        try {
            JSONArray json_array = new JSONArray(pJSONString);
            int length = json_array.length();
            for(int x = 0; x < length; x++){

                JSONObject jsonObj = json_array.getJSONObject(x);

                // Positions are the ones JpnWord.addItem receives, so inserting or reordering an
                // element shifts every later column and the indexes used below. Android's
                // getString coerces booleans and numbers to text, so a JSON true becomes "true".
                String[] vocabWordFields = {
                        "",
                        "default_user",
                        "-1",
                        jsonObj.getString(KANJI),
                        jsonObj.getString(YOMI),
                        jsonObj.getString(ROMAJI),
                        jsonObj.getString(RAW),
                        jsonObj.getString(WORD_TYPE),
                        "",
                        convertJSONArrayToString(jsonObj.getJSONArray(TRANSLATION)),
                        "",
                        "",
                        jsonObj.getString(HAS_KANJI),
                        jsonObj.getString(HAS_HIRAGANA),
                        jsonObj.getString(HAS_KATAKANA),
                        jsonObj.getString(HAS_ALPHA_NUMERIC),
                        jsonObj.getString(SPECIAL_READING) };

                // user, kanji and yomi identify a word; index 12 holds the "has kanji" flag
                if(!dbWord.alreadyInDatabase(vocabWordFields[1], vocabWordFields[3], vocabWordFields[4])) {
                    // Furigana is written only for words inserted on this pass; a word already
                    // present is skipped along with its furigana.
                    dbWord.addItem(vocabWordFields);
                    // This is an exact, case-sensitive match, so a value of "True" or "1" skips
                    // the furigana step.
                    if(vocabWordFields[12].equals("true")) {
                        addFuriganaToDatabase(jsonObj);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException on any entry stops the loop; entries before it stay in the database
            // and the rest are not loaded.
            Log.e("jsonloader", "JpnWord.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }


    private static void addFuriganaToDatabase(JSONObject pJSONObj) {

        Furigana dbFurigana = new Furigana(mDB);

        try {
            JSONArray kanjiList = pJSONObj.getJSONArray(BD_KANJI);
            JSONArray yomiList = pJSONObj.getJSONArray(BD_YOMI);
            JSONArray romajiList = pJSONObj.getJSONArray(BD_ROMAJI);
            JSONArray rawList = pJSONObj.getJSONArray(BD_RAW);

            // The kanji array's length drives the loop. If the yomi, romaji or raw array is
            // shorter, getString(x) throws and the remaining parts are dropped; extra items in
            // longer arrays are ignored. For example, with 3 kanji parts and 2 yomi parts, parts 0
            // and 1 are written and part 2 throws.
            int length = kanjiList.length();
            for(int x = 0; x < length; x++){

                // Each part row carries the parent word's kanji and yomi plus its position x as
                // text, so a word with two parts yields rows at positions "0" and "1".
                String[] furiganaFields = {
                        "",
                        pJSONObj.getString(KANJI),
                        pJSONObj.getString(YOMI),
                        String.valueOf(x),
                        kanjiList.getString(x),
                        yomiList.getString(x),
                        romajiList.getString(x),
                        rawList.getString(x) };

                // The duplicate check takes the numeric x, while the stored field holds its string
                // form.
                if(!dbFurigana.alreadyInDatabase(furiganaFields[1], furiganaFields[2], x)) {
                    dbFurigana.addItem(furiganaFields);
                }
            }

        } catch (JSONException e) {
            // Failures here are only printed, so the parent word row added just before is left
            // with some or none of its parts.
            e.printStackTrace();
        }
    }

}

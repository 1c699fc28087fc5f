/*
 * Builds fixed lists of Japanese vocabulary, resolves each entry to a stored word object, and maps
 * English food names to picture resources. Each list method builds codes of the form written form,
 * separator, reading, and hands them to gatherVocabulary. gatherVocabulary opens the database
 * through CoreSingleton, looks each code up for the given user, falls back to the "default_user"
 * entries, and closes the database before returning. The picture map is filled once when the class
 * loads and is only read afterward.
 */
package com.valvirix.library.survive.jpn;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class VocabListConstants
{

    /**
     * The seven VOCAB_ constants are consecutive ints from 0 to 6, so a new set must take the next
     * unused value to keep them distinct.
     */
    public static final int VOCAB_FOOD1 = 0;

    public static final int VOCAB_COLOR1 = 1;

    public static final int VOCAB_NUMBER1 = 2;

    public static final int VOCAB_DAYS = 3;

    public static final int VOCAB_DATES = 4;

    public static final int VOCAB_ADJECTIVES1 = 5;

    public static final int VOCAB_ADJECTIVES2 = 6;

    // separates the written form from the reading in a vocabulary code
    public static final String SEPERATOR = "::";

    /**
     * Keyed by exact English text; HashMap uses String equality, so lookups are case-sensitive and
     * "Banana" would miss the "banana" entry.
     */
    private static HashMap<String, Integer> mVocabPic_map;

    /**
     * Runs once when the class is first used, so the map is complete before getVocabularyPics can
     * read it.
     */
    static
    {
        mVocabPic_map = new HashMap<String, Integer>();

        // food1
        mVocabPic_map.put("sausage", R.drawable.food_sausage);
        mVocabPic_map.put("bacon", R.drawable.food_bacon);
        mVocabPic_map.put("ham", R.drawable.food_ham);
        mVocabPic_map.put("cheese", R.drawable.food_cheese);
        mVocabPic_map.put("salad", R.drawable.food_salad);
        mVocabPic_map.put("sandwich", R.drawable.food_sandwich);
        mVocabPic_map.put("fruit", R.drawable.food_fruits);
        mVocabPic_map.put("banana", R.drawable.food_banana);
        mVocabPic_map.put("orange", R.drawable.food_orange);
        mVocabPic_map.put("tomato", R.drawable.food_tomato);
        mVocabPic_map.put("ice cream", R.drawable.food_ice_cream);
        mVocabPic_map.put("yogurt", R.drawable.food_yogurt);
        mVocabPic_map.put("butter", R.drawable.food_butter);
        mVocabPic_map.put("melon", R.drawable.food_melon);
        mVocabPic_map.put("lemon", R.drawable.food_lemon);
    }

    /**
     * Returns the drawable id stored under the exact English key. Any key outside the fifteen food
     * entries, including null (no null key is ever put), yields the bacon picture, so the result
     * is never null.
     */
    public static Integer getVocabularyPics(String english)
    {
        Integer id = mVocabPic_map.get(english);
        if (id == null)
        {
            id = R.drawable.food_bacon;
        }

        return id;
    }

    /**
     * Fifteen food codes in the same order as the food entries in the picture map. The written
     * form and the reading are the same katakana string here, so both halves of each code match.
     * The result keeps this order, one element per code.
     */
    public static ArrayList<JpnWord.JapaneseWordObject> getFoodList(Activity activity, String user)
    {
        ArrayList<String> vocab_list = new ArrayList<String>();

        vocab_list.add("ソーセージ" + SEPERATOR + "ソーセージ");
        vocab_list.add("ベーコン" + SEPERATOR + "ベーコン");

        vocab_list.add("ハム" + SEPERATOR + "ハム");
        vocab_list.add("チーズ" + SEPERATOR + "チーズ");

        vocab_list.add("サラダ" + SEPERATOR + "サラダ");
        vocab_list.add("サンドイッチ" + SEPERATOR + "サンドイッチ");

        vocab_list.add("フルーツ" + SEPERATOR + "フルーツ");
        vocab_list.add("バナナ" + SEPERATOR + "バナナ");

        vocab_list.add("オレンジ" + SEPERATOR + "オレンジ");
        vocab_list.add("トマト" + SEPERATOR + "トマト");

        vocab_list.add("アイスクリーム" + SEPERATOR + "アイスクリーム");
        vocab_list.add("ヨーグルト" + SEPERATOR + "ヨーグルト");

        vocab_list.add("バター" + SEPERATOR + "バター");
        vocab_list.add("メロン" + SEPERATOR + "メロン");
        vocab_list.add("レモン" + SEPERATOR + "レモン");

        return gatherVocabulary(activity, user, vocab_list);
    }

    /**
     * Ten codes, each a kanji numeral with its reading; result index i holds the number i + 1,
     * e.g. index 0 is 一.
     */
    public static ArrayList<JpnWord.JapaneseWordObject> getNumberList(Activity activity, String user)
    {
        ArrayList<String> vocab_list = new ArrayList<String>();

        vocab_list.add("一" + SEPERATOR + "いち");
        vocab_list.add("二" + SEPERATOR + "に");
        vocab_list.add("三" + SEPERATOR + "さん");
        vocab_list.add("四" + SEPERATOR + "よん");
        vocab_list.add("五" + SEPERATOR + "ご");
        vocab_list.add("六" + SEPERATOR + "ろく");
        vocab_list.add("七" + SEPERATOR + "なな");
        vocab_list.add("八" + SEPERATOR + "はち");
        vocab_list.add("九" + SEPERATOR + "きゅう");
        vocab_list.add("十" + SEPERATOR + "じゅう");

        return gatherVocabulary(activity, user, vocab_list);
    }

    public static ArrayList<JpnWord.JapaneseWordObject> getColorList(Activity activity, String user)
    {
        ArrayList<String> vocab_list = new ArrayList<String>();

        vocab_list.add("青" + SEPERATOR + "あお");
        vocab_list.add("赤" + SEPERATOR + "あか");
        vocab_list.add("緑" + SEPERATOR + "みどり");
        vocab_list.add("黒" + SEPERATOR + "くろ");
        vocab_list.add("白" + SEPERATOR + "しろ");
        vocab_list.add("黄色" + SEPERATOR + "きいろ");
        vocab_list.add("水色" + SEPERATOR + "みずいろ");
        vocab_list.add("紫" + SEPERATOR + "むらさき");
        vocab_list.add("橙色" + SEPERATOR + "だいだいいろ");
        // The reading is built from two literals, which Java joins at compile time into one
        // constant, so this code splits the same way as the others.
        vocab_list.add("桃色" + SEPERATOR + "もも" + "いろ");

        return gatherVocabulary(activity, user, vocab_list);
    }

    /**
     * Ten codes; index i holds day i + 1 of the month, e.g. index 2 is 三日 read みっか.
     */
    public static ArrayList<JpnWord.JapaneseWordObject> getDateList(Activity activity, String user)
    {
        ArrayList<String> vocab_list = new ArrayList<String>();

        vocab_list.add("一日" + SEPERATOR + "ついたち");
        vocab_list.add("二日" + SEPERATOR + "ふつか");
        vocab_list.add("三日" + SEPERATOR + "みっか");
        vocab_list.add("四日" + SEPERATOR + "よっか");
        vocab_list.add("五日" + SEPERATOR + "いつか");
        vocab_list.add("六日" + SEPERATOR + "むいか");
        vocab_list.add("七日" + SEPERATOR + "なのか");
        vocab_list.add("八日" + SEPERATOR + "ようか");
        vocab_list.add("九日" + SEPERATOR + "ここのか");
        vocab_list.add("十日" + SEPERATOR + "とおか");

        return gatherVocabulary(activity, user, vocab_list);
    }

    /**
     * Ten codes, each pairing the kanji spelling of an adjective with its kana reading.
     */
    public static ArrayList<JpnWord.JapaneseWordObject> getAdjectiveList1(Activity activity, String user)
    {
        ArrayList<String> vocab_list = new ArrayList<String>();

        vocab_list.add("大きい" + SEPERATOR + "おおきい");
        vocab_list.add("小さい" + SEPERATOR + "ちいさい");
        vocab_list.add("長い" + SEPERATOR + "ながい");
        vocab_list.add("短い" + SEPERATOR + "みじかい");
        vocab_list.add("太い" + SEPERATOR + "ふとい");
        vocab_list.add("薄い" + SEPERATOR + "うすい");
        vocab_list.add("広い" + SEPERATOR + "ひろい");
        vocab_list.add("狭い" + SEPERATOR + "せまい");
        vocab_list.add("重い" + SEPERATOR + "おもい");
        vocab_list.add("軽い" + SEPERATOR + "かるい");

        return gatherVocabulary(activity, user, vocab_list);
    }

    /**
     * Same form as getAdjectiveList1, with ten further adjectives.
     */
    public static ArrayList<JpnWord.JapaneseWordObject> getAdjectiveList2(Activity activity, String user)
    {
        ArrayList<String> vocab_list = new ArrayList<String>();

        vocab_list.add("遠い" + SEPERATOR + "とおい");
        vocab_list.add("近い" + SEPERATOR + "ちかい");
        vocab_list.add("古い" + SEPERATOR + "ふるい");
        vocab_list.add("若い" + SEPERATOR + "わかい");
        vocab_list.add("明るい" + SEPERATOR + "あかるい");
        vocab_list.add("暗い" + SEPERATOR + "くらい");
        vocab_list.add("強い" + SEPERATOR + "つよい");
        vocab_list.add("弱い" + SEPERATOR + "よわい");
        vocab_list.add("速い" + SEPERATOR + "はやい");
        vocab_list.add("遅い" + SEPERATOR + "おそい");

        return gatherVocabulary(activity, user, vocab_list);
    }

    // looks up each word for the user, falling back to the default user's entry
    private static ArrayList<JpnWord.JapaneseWordObject> gatherVocabulary(Activity activity, String user,
                                                                  ArrayList<String> vocab_code)
    {
        // A fresh handle is opened on each call and closed before returning, so every list method
        // call costs one open and one close.
        CoreSingleton cSingleton = CoreSingleton.getInstance();
        SQLiteDatabase db = cSingleton.openDatabase(activity);
        JpnWord dbWord = new JpnWord(db);

        ArrayList<JpnWord.JapaneseWordObject> vocab_list = new ArrayList<JpnWord.JapaneseWordObject>();
        JpnWord.JapaneseWordObject wordObj;
        String[] code_split;
        for (int i = 0, count = vocab_code.size(); i < count; i++)
        {
            // split takes a regex, but "::" has no metacharacters, so it splits on the literal
            // pair: "青::あお" becomes ["青", "あお"]. A code without the separator would make
            // code_split[1] throw ArrayIndexOutOfBoundsException.
            code_split = vocab_code.get(i).split(SEPERATOR);

            // get word
            wordObj = dbWord.getWord(user, code_split[0], code_split[1]);
            // A null result for this user triggers a second lookup under "default_user". If that
            // is also null, null is still added, so the list size always equals the code count and
            // positions stay aligned with the codes.
            if (wordObj == null)
            {
                wordObj = dbWord.getWord("default_user", code_split[0], code_split[1]);
            }
            vocab_list.add(wordObj);
        }
        // Closed only after every lookup, since dbWord reads through this handle for the whole
        // loop.
        db.close();

        return vocab_list;
    }
}

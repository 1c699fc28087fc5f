/*
 * Maps each exact introduction phrase to its raw audio resource id. The map is filled once, when
 * the class loads, and callers look phrases up through the one static getter.
 */
package com.valvirix.survive.jpn.lite;

import java.util.HashMap;

public class ConversationAudio {

    private static HashMap<String, Integer> mSimpleIntroduction_map;

    static {
        mSimpleIntroduction_map = new HashMap<String, Integer>();
        mSimpleIntroduction_map.put("Yamada Tadashi desu.", R.raw.conv_intro_yamada_tadashi_desu);
        mSimpleIntroduction_map.put("Hajimemashite.", R.raw.conv_intro_haji);
        mSimpleIntroduction_map.put("Onamae wa?"  , R.raw.conv_intro_onamae_wa);
        mSimpleIntroduction_map.put("Douzo yoroshiku onegaishimasu.", R.raw.conv_intro_douzo_yoroshiku);
        mSimpleIntroduction_map.put("Kochira koso yoroshiku onegaishimasu.", R.raw.conv_intro_kochira_koso);
    }

    /**
     * Returns the resource id only when the key matches exactly, including case and the final
     * period. Any other key, null included, gives -1, so callers must check for -1 before using
     * the id.
     */
    public static int getSimpleIntroductionAudio(String key) {
        int value;

        if (mSimpleIntroduction_map.containsKey(key)) {
            value = mSimpleIntroduction_map.get(key);
        } else {
            value = -1;
        }

        return value;
    }

}

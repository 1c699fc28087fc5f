package com.valvirix.library.database;

public final class R {
    public static final class layout {
        public static final int main=2130903068;
    }
    public static final class raw {
        public static final int kana=2131034149;
        public static final int kana_youon=2131034150;
        public static final int vocab_jpn=2131034153;
    }
    public static final class string {
        public static final int app_name=2131099649;
        public static final int hello=2131099648;
    }
}

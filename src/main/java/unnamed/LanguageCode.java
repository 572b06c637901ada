package unnamed;

import android.util.SparseArray;

import java.util.Locale;

/**
 * The languages the app offers, by the language id that the server takes as "langID".
 */
public class LanguageCode {

    public static final int ZH_CN = 1;
    public static final int ZH_TW = 2;
    public static final int EN_US = 3;
    public static final int KM_KH = 4;
    public static final int MS_MY = 5;
    public static final int PT_BR = 6;

    public static final int CHINESE_SIMPLIFIED = ZH_CN;
    public static final int CHINESE_TRADITIONAL = ZH_TW;
    public static final int ENGLISH = EN_US;

    public enum Language {
        CHS(ZH_CN, "简体中文", Locale.SIMPLIFIED_CHINESE),
        CH_TW(ZH_TW, "繁體中文", Locale.TRADITIONAL_CHINESE),
        EN(EN_US, "English", Locale.US),
        CAMBODIA(KM_KH, "ភាសាខ្មែរ", new Locale("km", "KH")),
        MALAY(MS_MY, "Bahasa Melayu", new Locale("ms", "MY")),
        BRAZIL(PT_BR, "Português", new Locale("pt", "BR"));

        public final int id;
        public final String name;
        public final Locale locale;

        Language(int id, String name, Locale locale) {
            this.id = id;
            this.name = name;
            this.locale = locale;
        }
    }

    public static final Language[] languages = Language.values();

    public static final SparseArray<Language> languagesById = new SparseArray<Language>();

    /**
     * Position of each language id in languages.
     */
    public static final SparseArray<Integer> indexById = new SparseArray<Integer>();

    static {
        for (int i = 0; i < languages.length; i++) {
            languagesById.put(languages[i].id, languages[i]);
            indexById.put(languages[i].id, i);
        }
    }

    public static int count() {
        return languages.length;
    }
}

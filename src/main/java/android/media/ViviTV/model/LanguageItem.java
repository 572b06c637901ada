package android.media.ViviTV.model;

import unnamed.LanguageCode;

/**
 * A row of the language list: the name shown and the language it selects.
 */
public class LanguageItem {

    private String name;

    private LanguageCode.Language langEnum;

    public LanguageItem(String name, LanguageCode.Language langEnum) {
        this.name = name;
        this.langEnum = langEnum;
    }

    public String getName() {
        return name;
    }

    public LanguageCode.Language getLangEnum() {
        return langEnum;
    }
}

package tw.solvetro.android.view;

import tw.solvetro.android.utils.ChineseToEnglish;

/** Turns a Chinese name into its pinyin, lower case, e.g. "北京" into "beijing". */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        return ChineseToEnglish.getFullSpell(chs).toLowerCase();
    }
}

/*
 * Converts Chinese text to lowercase toneless pinyin one char at a time with pinyin4j, taking the
 * first reading of each char and copying any char without a reading as it is.
 */
package tw.solvetro.android.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），没有读音的字符原样保留。
 */
public class ChineseToEnglish {

    /**
     * 全拼，小写，不带声调和分隔符，如 "顺丰" → "shunfeng"
     */
    public static String getFullSpell(String chinese) {
        if (BaseUtils.isEmpty(chinese)) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V, ü is written as "v", so "女" comes out as "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] spells = null;
            try {
                // Returns null for chars that have no Hanyu reading, such as Latin letters and
                // digits; those fall through to String.valueOf(c) below.
                spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // For chars with several readings, only the first one returned is used, so a
            // polyphonic char may get a reading that does not fit its context.
            sb.append(spells != null && spells.length > 0 ? spells[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}

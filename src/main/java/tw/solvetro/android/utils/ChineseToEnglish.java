package tw.solvetro.android.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

import zdyl.cust.android.R;

/**
 * 汉字转拼音。读音表在 res/raw/city_pinyin.txt（省、城市和快递公司名里的字），
 * 表里没有的字符原样保留。
 */
public class ChineseToEnglish {

    private static Map<Character, String> table;

    /**
     * 全拼，小写，不带声调和分隔符，如 "顺丰" → "shunfeng"
     */
    public static String getFullSpell(String chinese) {
        if (BaseUtils.isEmpty(chinese)) {
            return "";
        }
        Map<Character, String> map = getTable();
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String spell = map.get(c);
            sb.append(spell != null ? spell : String.valueOf(c));
        }
        return sb.toString();
    }

    private static synchronized Map<Character, String> getTable() {
        if (table == null) {
            Map<Character, String> map = new HashMap<>();
            InputStream in = x.app().getResources().openRawResource(R.raw.city_pinyin);
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    int space = line.indexOf(' ');
                    if (line.startsWith("#") || space <= 0) {
                        continue;
                    }
                    String spell = line.substring(0, space);
                    for (char c : line.substring(space + 1).trim().toCharArray()) {
                        map.put(c, spell);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            table = map;
        }
        return table;
    }
}

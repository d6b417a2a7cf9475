package com.miravel.widget.contact.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音, as far as the contact index needs it: each common Chinese character (GB2312 level 1,
 * which is in pinyin order) becomes the first letter of its pinyin, found from the first character
 * of each letter in that order; other characters stay as they are. getSelling("张三") is "zs".
 */
public class CharacterParser {

    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** Just past the last level 1 character. */
    private static final int LEVEL1_END = 0xD7FA;

    private static CharacterParser instance;
    private final int[] firstCodes = new int[FIRST_CHARS.length()];

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        for (int i = 0; i < firstCodes.length; i++) {
            firstCodes[i] = gbCode(FIRST_CHARS.charAt(i));
        }
    }

    /** The GB2312 code of c, or -1 if it has none of two bytes. */
    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            return bytes.length == 2 ? ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff) : -1;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            int code = c < 0x80 ? -1 : gbCode(c);
            if (code < firstCodes[0] || code >= LEVEL1_END) {
                buffer.append(c);
                continue;
            }
            int letter = firstCodes.length - 1;
            while (code < firstCodes[letter]) {
                letter--;
            }
            buffer.append(LETTERS.charAt(letter));
        }
        return buffer.toString();
    }
}

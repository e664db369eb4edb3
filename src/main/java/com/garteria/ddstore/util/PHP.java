/*
 * Java copies of a few PHP string functions, plus the upload path parts used by the subclasses to
 * build image URLs. The site root comes from the application host with "/upload" appended. The
 * ATTACH_* fragments are joined onto that root by callers.
 */
package com.garteria.ddstore.util;

import com.garteria.ddstore.TDDApplication;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PHP {

    static String DS = "/";
    static String ATTACH_UPLOAD = DS + "upload";
    static String ATTACH_PATH = "mall";
    static String ATTACH_COMMON = DS + "common";
    static String ATTACH_STORE = ATTACH_PATH + "/" + "store";
    static String ATTACH_GOODS = ATTACH_PATH + "/" + "store/goods";

    /**
     * Read fresh on each call, so a change of application host affects later URLs.
     */
    public static String getUploadSiteUrl() {
        String UPLOAD_SITE_URL = TDDApplication.getInstance().getHost()
                + ATTACH_UPLOAD;
        return UPLOAD_SITE_URL;
    }

    /**
     * split treats separator as a regular expression and drops trailing empty strings, unlike PHP.
     */
    public static String[] explode(String separator, String string) {
        return string.split(separator);
    }

    /**
     * Removes leading characters found in charlist, one at a time. The string must stay non-empty,
     * because substring(0, 1) on an empty string throws.
     */
    public static String ltrim(String string, String charlist) {
        if (charlist != null) {
            while (charlist.contains(string.substring(0, 1))) {
                string = string.substring(1);
            }
        }
        return string;
    }

    public static boolean in_array(String search, String[] array) {
        return Arrays.asList(array).contains(search);
    }

    public static boolean empty(String string) {
        if (string == null || string.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Replacements are applied in array order, so an earlier entry can change what later ones
     * match.
     */
    public static String str_ireplace(String[] find, String replace,
                                      String string) {
        for (String f : find) {
            string = str_ireplace(f, replace, string);
        }
        return string;
    }

    /**
     * Case-insensitive literal replace built on a regex. The backslash is escaped first so the
     * backslashes added for later characters are not escaped again. replace is not escaped, so '$'
     * and '\' in it keep their replaceAll meaning.
     */
    public static String str_ireplace(String find, String replace, String string) {
        if (!(find == null || find.length() == 0)) {
            // escape regex metacharacters so find is matched literally
            String[] regexMetaChars = {"\\", "$", "(", ")", "*", "+", ".", "[", "]",
                    "?", "^", "{", "}", "|"};
            for (String key : regexMetaChars) {
                if (find.contains(key)) {
                    find = find.replace(key, "\\" + key);
                }
            }
        }
        Pattern pattern = Pattern.compile(find, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(string);
        string = matcher.replaceAll(replace);
        return string;
    }

    public static String basename(String path) {
        if (path != null) {
            File file = new File(path);
            path = file.getName();
        }
        return path;
    }

    /**
     * True only when the first token parses as an int: "12" and "12 x" are true, while "3.5" and
     * "12abc" are false.
     */
    public static boolean is_numeric(String string) {
        Scanner sc = new Scanner(string);
        return sc.hasNextInt();
    }

    /**
     * The third argument is a length, not an end index: substr("ab_c", 0, 2) gives "ab".
     */
    public static String substr(String string, int start, int length) {
        return string.substring(start, start + length);
    }

    /**
     * Returns -1 when find is absent.
     */
    public static int strpos(String string, String find) {
        return string.indexOf(find);
    }


    /**
     * Only the two keys put here resolve. Any other key gives null.
     */
    public static String C(String key) {
        Map<String, String> settings = new HashMap<String, String>();
        settings.put("default_goods_image", "default_store_avatar.gif");
        settings.put("default_store_avatar", "default_store_logo.gif");
        return settings.get(key);
    }

}

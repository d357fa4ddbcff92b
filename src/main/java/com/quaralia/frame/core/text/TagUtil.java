/*
 * Helpers that pull digits out of text or find the first <name>...</name> pair, returning an empty
 * string instead of throwing when nothing usable is found.
 */
package com.quaralia.frame.core.text;

public class TagUtil {

    /**
     * 提取字符串中的数字
     */
    public static String extractDigits(String str) {
        // Character.isDigit also accepts non-ASCII digits; "a1b22" gives "122", and null gives
        // empty.
        if (str != null) {
            char[] chars = str.toCharArray();
            StringBuffer sb = new StringBuffer();
            for (char ch : chars) {
                if (Character.isDigit(ch)) {
                    sb.append(ch);
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 提取指定标签名称的标签内容，例如文本：abc<a>asdfasdf</a>zzzz ，标签名称：a，输出：asdfasdf
     */
    public static String getTagValue(String text, String tagName) {
        String result = "";
        if (text != null && tagName != null) {
            try {
                String startTag = "<" + tagName + ">";
                String endTag = "</" + tagName + ">";

                int startIndex = text.indexOf(startTag);
                int endIndex = text.indexOf(endTag);
                // For "x<a>hi</a>" the start moves from 1 to 4, past the tag, and the end is 6,
                // giving "hi".
                if (startIndex >= 0) startIndex += startTag.length();

                // A missing tag leaves an index at -1, or the range runs backwards; substring then
                // throws and the catch leaves the result empty.
                result = text.substring(startIndex, endIndex);

            }catch(Exception ex){ex.printStackTrace();}
        }
        return result;
    }


    /**
     * 提取指定标签的内容并重新用该标签包装，例如文本：abc<a>asdfasdf</a>zzzz ，标签名称：a，输出：<a>asdfasdf</a>
     */
    public static String wrapWithTag(String text, String tagName) {
        String result = "";
        try {
            String str = getTagValue(text, tagName);
            // Text without the tag still yields an empty tag pair.
            result = "<" + tagName + ">" + str + "</" + tagName + ">";
        }catch(Exception ex){ex.printStackTrace();}
        return result;
    }

    /**
     * 提取指定标签名称的标签内容，例如文本：abc<a>asdfasdf</a>zzzz ，标签名称：a，输出：<a>asdfasdf</a>
     */
    public static String getTagBlock(String text, String tagName) {
        String result = "";
        try {
            String startTag = "<" + tagName + ">";
            String endTag = "</" + tagName + ">";

            int startIndex = text.indexOf(startTag);
            int endIndex = text.indexOf(endTag);
            // For "x<a>hi</a>z" the end moves from 6 to 10, so the result is "<a>hi</a>"; a
            // missing tag or null text ends in the catch.
            if (endIndex >= 0) endIndex += endTag.length();

            result = text.substring(startIndex, endIndex);
        }catch(Exception ex){ex.printStackTrace();}
        return result;
    }
}

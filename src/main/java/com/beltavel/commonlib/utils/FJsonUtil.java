/*
 * Pretty-prints JSON text in one pass without parsing it. Outside strings, each opening bracket,
 * closing bracket and comma starts a new line indented four spaces per nesting level. Everything
 * else, including existing whitespace, is copied as it is.
 */
package com.beltavel.commonlib.utils;

/**
 * JSON 格式化：按括号和逗号换行缩进，字符串内的内容不变
 */
public class FJsonUtil {

    public static String formatJson(String json) {
        // Null input gives an empty string rather than an exception.
        if (json == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"' && !escaped) {
                inString = !inString;
            }
            // escaped is true only right after an unescaped backslash inside a string, so an
            // escaped quote does not end the string, while a doubled backslash clears it again.
            escaped = inString && c == '\\' && !escaped;
            if (inString) {
                sb.append(c);
                continue;
            }
            switch (c) {
                case '{':
                case '[':
                    sb.append(c).append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // The level is not checked against zero; with more closing than opening
                    // brackets it turns negative and appendIndent adds nothing.
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c).append('\n');
                    appendIndent(sb, indent);
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
    }
}

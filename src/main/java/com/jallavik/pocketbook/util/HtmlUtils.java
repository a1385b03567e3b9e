package com.jallavik.pocketbook.util;

/** Turns scraped HTML into text. */
public class HtmlUtils {

    /**
     * Case-insensitive, and "." also matches line breaks. The lazy match and \1 end each block at
     * the first closing tag of the same name, so a script block goes with its contents.
     */
    private static final String SCRIPT_STYLE = "(?is)<(script|style)[^>]*>.*?</\\1>";

    /** The text of the page: scripts, styles and every tag removed. */
    public static String delHTMLTag(String html) {
        return html.replaceAll(SCRIPT_STYLE, "").replaceAll("<[^>]*>", "").trim();
    }

    /** Readable text of an HTML fragment: line and paragraph breaks kept, tags removed, entities decoded. */
    public static String getHtml(String html) {
        // Order matters. Line and paragraph tags become newlines before the other tags are
        // stripped, and &amp; goes last so "&amp;lt;" ends as "&lt;", not "<".
        String text = html.replaceAll(SCRIPT_STYLE, "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</?p[^>]*>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        // Runs of blank lines collapse into one newline, so "a\n \n\nb" becomes "a\nb".
        return text.replaceAll("\n\\s*\n+", "\n").trim();
    }

    /** The HTML without scripts, styles and tags other than paragraphs and line breaks. */
    public static String clean(String html) {
        // The lookahead keeps <p>, </p>, <br> and <br/>. The \b stops tags such as <pre> from
        // being kept as well.
        return html.replaceAll(SCRIPT_STYLE, "").replaceAll("(?i)<(?!/?(p|br)\\b)[^>]*>", "");
    }
}

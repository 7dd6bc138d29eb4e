/*
 * Holds one row of a language list: its display title, language code, selection state and flag
 * drawable resource id.
 */
package app.ui;

/**
 * One row of the language list.
 */
public class LanguageItem {
    public String title;
    public String code;
    public Boolean selected;
    public int flagRes;

    public LanguageItem(String title, String code, boolean selected, int flagRes) {
        this.title = title;
        this.code = code;
        this.selected = selected;
        this.flagRes = flagRes;
    }
}

/*
 * Holds one intro page's data: a title, an image resource id and the body text shown with it.
 */
package app.ui.intro;

/**
 * One intro page.
 */
public class GuideItem {
    public String title;
    public int imageRes;
    public String content;

    public GuideItem(String title, int imageRes, String content) {
        this.title = title;
        this.imageRes = imageRes;
        this.content = content;
    }
}

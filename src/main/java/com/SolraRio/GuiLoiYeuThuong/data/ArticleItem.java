/*
 * Immutable holder of four values set once in the constructor; only title and link have getters,
 * so id and extra are stored but never read by this class.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A list row with a title and the link it opens. */
public class ArticleItem {
    private final int id;
    private final String title;
    private final String link;
    private final String extra;

    public ArticleItem(int id, String title, String link, String extra) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}

/*
 * Builds an ArticleItem whose extra is always the empty string.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A list row with a title and the page it opens. */
public class ContentItem extends ArticleItem {

    public ContentItem(int id, String title, String link) {
        super(id, title, link, "");
    }
}

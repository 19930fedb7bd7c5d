package com.SolraRio.GuiLoiYeuThuong.data;

/** A list row with a title and the page it opens. */
public class ContentItem {
    private final int id;
    private final String title;
    private final String link;

    public ContentItem(int id, String title, String link) {
        this.id = id;
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}

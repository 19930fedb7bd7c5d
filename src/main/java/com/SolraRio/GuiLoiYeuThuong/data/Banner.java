/*
 * Immutable holder of three strings set at construction, each returned unchanged by its getter;
 * nothing is checked, so null or empty values pass straight through.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A banner row: its title, its picture and the page it opens. */
public class Banner {
    private final String title;
    private final String image;
    private final String content;

    public Banner(String title, String image, String content) {
        this.title = title;
        this.image = image;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Immutable holder of four values set in the constructor; only title and content have getters, so
 * id and folder are stored but never read through this class.
 */
package com.SolraRio.GuiLoiYeuThuong.exitdialog;

/** One section of a book list: its title and the base name of its asset page. */
public class QuoteItem {
    private final int id;
    private final String title;
    private final String folder;
    private final String content;

    public QuoteItem(int id, String title, String folder, String content) {
        this.id = id;
        this.title = title;
        this.folder = folder;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

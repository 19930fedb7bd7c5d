/*
 * Serializable value holding a quote's index, text, author and level. getCatId returns the index,
 * and getIdLove and setIdLove read and write the level.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import java.io.Serializable;

public class Quote implements Serializable {

    private int index;
    /**
     * author is an empty string when the source table has none.
     */
    private String text, author;
    private int level;

    public Quote(int index, String text, String author, int level) {
        this.index = index;
        this.text = text;
        this.author = author;
        this.level = level;
    }

    public int getCatId() {
        return index;
    }

    public void setIdLove(int level) {
        this.level = level;
    }

    public int getIdLove() {
        return level;
    }

    public String getContent() {
        return text;
    }

    public String getAuthor() {
        return author;
    }
}

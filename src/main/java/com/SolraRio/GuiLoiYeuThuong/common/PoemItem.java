package com.SolraRio.GuiLoiYeuThuong.common;

/** A poem of ThoTinh.json: its title and its text. */
public class PoemItem {
    private final int id;
    private final String title;
    private final String linkData;
    private final String extra;

    public PoemItem(int id, String title, String linkData, String extra) {
        this.id = id;
        this.title = title;
        this.linkData = linkData;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkData() {
        return linkData;
    }
}

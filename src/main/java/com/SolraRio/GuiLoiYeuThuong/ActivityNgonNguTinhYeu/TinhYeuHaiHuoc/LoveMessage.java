package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc;

import java.io.Serializable;

/**
 * Row value object. It is Serializable, so it can travel in Intent extras or a Bundle. Only love
 * can change, through setIdLove.
 */
public class LoveMessage implements Serializable {

    private int id;
    private String content;
    private String author;
    private int love;

    public LoveMessage(int id, String content, String author, int love) {
        this.id = id;
        this.content = content;
        this.author = author;
        this.love = love;
    }

    public int getCatId() {
        return id;
    }

    public void setIdLove(int love) {
        this.love = love;
    }

    public int getIdLove() {
        return love;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

}

/*
 * Holds a set id and a changeable love value; setLove stores any int it is given, with no check
 * that it is 0 or 1.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A row of table Datalove: its Id and whether it is liked (love 1) or not (0). */
public class FavoriteItem {
    private final int id;
    private int love;

    public FavoriteItem(int id, int love) {
        this.id = id;
        this.love = love;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }
}

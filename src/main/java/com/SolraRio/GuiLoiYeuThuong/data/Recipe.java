/*
 * Adds nothing to FavoriteItem; the constructor forwards the id and love value.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A dish's row of table Datalove: its Id and whether it is liked (love 1) or not (0). */
public class Recipe extends FavoriteItem {

    public Recipe(int id, int love) {
        super(id, love);
    }
}

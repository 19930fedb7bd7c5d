/*
 * Immutable pair of an int id and a title, both set at construction and returned unchanged by
 * their getters.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

/** A chapter of a book: the page it starts on and its title. */
public class Dish2 {
    private final int id;
    private final String title;

    public Dish2(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

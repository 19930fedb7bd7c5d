/*
 * Adds nothing to ArticleItem; the constructor passes all four values through unchanged.
 */
package com.SolraRio.GuiLoiYeuThuong.common;

import com.SolraRio.GuiLoiYeuThuong.data.ArticleItem;

/** A poem of ThoTinh.json: its title, and its text as the link. */
public class PoemItem extends ArticleItem {

    public PoemItem(int id, String title, String linkData, String extra) {
        super(id, title, linkData, extra);
    }
}

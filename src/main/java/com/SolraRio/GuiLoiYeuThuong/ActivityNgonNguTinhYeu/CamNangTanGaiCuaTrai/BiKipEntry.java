/*
 * Holds a tip's title and decrypted content for the list and detail screens; the constructor also
 * takes id and touch but stores only the two strings.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai;

import java.io.Serializable;

public class BiKipEntry implements Serializable {

    private String title;
    private String content;

    public BiKipEntry(int id, String title, String content, int touch) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }


}

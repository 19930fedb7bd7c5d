/*
 * Reuses QuoteListAdapter as it stands and overrides only readerClass, the activity class a tapped
 * row starts, here Activity_NoiDung_ReadHtml_Asset2.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.content.Context;

import java.util.List;

/**
 * QuoteListAdapter's list for the chapters of NgonNguCuaTinhYeu: a row opens
 * Activity_NoiDung_ReadHtml_Asset2, which reads that folder.
 */
public class PhraseAdapter extends QuoteListAdapter {

    public PhraseAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    @Override
    protected Class<?> readerClass() {
        return Activity_NoiDung_ReadHtml_Asset2.class;
    }
}

/*
 * Html tag handler that marks text inside mxgsa tags with a clickable span. The opening tag
 * records the current output length, and the closing tag spans from that point to the new length.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;

import org.xml.sax.XMLReader;

public class MxgsaTagHandler implements Html.TagHandler {

    private final Context mContext;
    private int sIndex = 0;
    private int eIndex = 0;
    
    public MxgsaTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The match ignores case, so MXGSA also matches; all other tags are left to Html.
        if (tag.toLowerCase().equals("mxgsa")) {
            if (opening) {
                sIndex = output.length();
            } else {
                eIndex = output.length();
                output.setSpan(new MxgsaSpan(this), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

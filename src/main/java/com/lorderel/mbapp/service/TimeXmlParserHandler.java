/*
 * SAX handler that turns a document of "hour" elements, each holding "minute" elements, into a
 * list of HourModel objects that each carry their MinuteModel children. Start tags build a fresh
 * model from the element's first two attributes. End tags attach the finished minute to the
 * current hour, or the finished hour to the result list. Text content is ignored. Read the result
 * through getDataList once parsing has finished.
 */
package com.lorderel.mbapp.service;

import com.lorderel.mbapp.bean.HourModel;
import com.lorderel.mbapp.bean.MinuteModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TimeXmlParserHandler extends DefaultHandler {

    // 存储所有的解析对象
    private List<HourModel> hourList = new ArrayList<HourModel>();
    /**
     * Holds the hour currently being filled. It is replaced at each "hour" start tag, so every
     * minute is attached to the most recently opened hour.
     */
    HourModel hourModel = new HourModel();
    MinuteModel minuteModel = new MinuteModel();

    public TimeXmlParserHandler() {
    }

    public List<HourModel> getDataList() {
        return this.hourList;
    }

    @Override
    public void startDocument() {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        if (qName.equals("hour")) {
            hourModel = new HourModel();
            // Attributes are read by position, not by name: index 0 is the name and index 1 is the
            // code. Swapping their order in the XML swaps the two fields.
            hourModel.setName(attributes.getValue(0));
            hourModel.setCode(attributes.getValue(1));
            // Each hour gets its own empty minute list here, which the minute end tags then append
            // to.
            hourModel.setMinuteList(new ArrayList<MinuteModel>());
        } else if (qName.equals("minute")) {
            minuteModel = new MinuteModel();
            minuteModel.setName(attributes.getValue(0));
            minuteModel.setCode(attributes.getValue(1));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {

    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("minute")) {
            // A minute is added only at its end tag. Its fields are already set from the start tag
            // because characters() collects nothing.
            hourModel.getMinuteList().add(minuteModel);
        } else if (qName.equals("hour")) {
            // The hour is appended only at its end tag, after all of its minutes have been added
            // to it.
            hourList.add(hourModel);
        }
    }
}

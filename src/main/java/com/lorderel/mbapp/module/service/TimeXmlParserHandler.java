/*
 * Builds a list of HourModel objects, each with its MinuteModel entries, from SAX events: an
 * opening hour or minute tag creates a fresh model and takes its name and code from attributes 0
 * and 1 in that order. A closing minute tag appends the current minute to the current hour, and a
 * closing hour tag appends that hour to the list, which getDataList returns after parsing.
 */
package com.lorderel.mbapp.module.service;

import com.lorderel.mbapp.entity.HourModel;
import com.lorderel.mbapp.entity.MinuteModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TimeXmlParserHandler extends DefaultHandler {

	private List<HourModel> hourList = new ArrayList<HourModel>();
	HourModel hourModel = new HourModel();
	MinuteModel minuteModel = new MinuteModel();
	@Override
	public void characters(char[] ch, int start, int length)
	{
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("minute"))
		{
			hourModel.getMinuteList().add(minuteModel);
		}
		else if (qName.equals("hour")) {
			hourList.add(hourModel);
		}
	}

	public List<HourModel> getDataList() {
		return hourList;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("hour")) {
			hourModel = new HourModel();
			hourModel.setName(attributes.getValue(0));
			hourModel.setCode(attributes.getValue(1));
			hourModel.setMinuteList(new ArrayList<MinuteModel>());
		}
		else if (qName.equals("minute"))
		{
			minuteModel = new MinuteModel();
			minuteModel.setName(attributes.getValue(0));
			minuteModel.setCode(attributes.getValue(1));
		}
	}

}

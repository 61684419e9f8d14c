package com.lorderel.mbapp.service;

import com.lorderel.mbapp.bean.CityModel;
import com.lorderel.mbapp.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for assets/province_data.xml: "province" elements (attribute name), each holding
 * "city" elements (attributes name and code).
 */
public class XmlParserHandler extends DefaultHandler {

    // 存储所有的解析对象
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel provinceModel;

    public XmlParserHandler() {
    }

    /**
     * Returns the handler's own list, which is filled in as parsing proceeds.
     */
    public List<ProvinceModel> getDataList() {
        return this.provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city") && provinceModel != null) {
            provinceModel.getCityList().add(new CityModel(attributes.getValue("name"), attributes.getValue("code")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("province")) {
            // A province is only added at its end tag, after all its cities.
            provinceList.add(provinceModel);
            provinceModel = null;
        }
    }
}

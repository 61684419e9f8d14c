/*
 * Callback contract for a molecule detail screen. An implementation receives the wiki base record,
 * error text and a collected flag, then one detail section per method. Most sections arrive as
 * lists, while the MSDS and toxic sections each arrive as a single string.
 */
package com.lorderel.mbapp.module.dictionary.view;

import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;

import java.util.List;

public interface WikiView {

    void setWikiDetail(WikiBaseInfo info);
    void setServerError(String message);
    /**
     * The method name is spelled this way in implementers too, so renaming it means changing every
     * implementing class.
     */
    void setColletcView(boolean collected);
    void setMolDataDetailStream(DetailUpDown upDown);
    void setMolDataDetailRoute(List<DetailRoute> routes);
    void setMolDataDetailMap(List<DetailNmr> detailImageLists);
    /**
     * The MSDS section is passed as one string rather than as a list of entries.
     */
    void setMolDataDetailMSDS(String imageString);
    void setMolDataDetailPc(List<DetailKeyValue> keyValueLists);
    void setMolDataDetailPhy(List<Detail_KeyValue> keyValueLists);
    void setMolDataDetailCustoms(List<DetailCustoms> customLists);
    void setMolDataDetailToxic(String imageString);
    void setMolDataDetailSecurity(List<Detail_KeyValue> keyValueLists);

}

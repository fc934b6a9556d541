package com.welnoto.shzx.utils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One entry of assets/city.json: a province, city or district with its children in data.
 */
public class CityBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> data;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getData() {
        return data;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}

package com.welnoto.shzx.utils;

import com.welnoto.shzx.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the country names of the economic calendar (e.g. "美国") to their flag drawables.
 * The table lives between init() and unInit().
 */
public class CountryUtil {

    private static CountryUtil instance;
    private Map<String, Integer> icons;

    public static synchronized CountryUtil instance() {
        if (instance == null) {
            instance = new CountryUtil();
        }
        return instance;
    }

    public void init() {
        icons = new HashMap<>();
        icons.put("中国", R.drawable.ic_country_cn);
        icons.put("美国", R.drawable.ic_country_us);
        icons.put("欧元区", R.drawable.ic_country_eu);
        icons.put("日本", R.drawable.ic_country_jp);
        icons.put("英国", R.drawable.ic_country_gb);
        icons.put("德国", R.drawable.ic_country_de);
        icons.put("法国", R.drawable.ic_country_fr);
        icons.put("意大利", R.drawable.ic_country_it);
        icons.put("澳大利亚", R.drawable.ic_country_au);
        icons.put("新西兰", R.drawable.ic_country_nz);
        icons.put("加拿大", R.drawable.ic_country_ca);
        icons.put("瑞士", R.drawable.ic_country_ch);
        icons.put("香港", R.drawable.ic_country_hk);
        icons.put("中国香港", R.drawable.ic_country_hk);
    }

    public void unInit() {
        icons = null;
    }

    /**
     * The flag's drawable id; an unknown country (or no table) gives the default icon n25.
     */
    public int getCountryIcon(String country) {
        Integer id = icons == null || country == null ? null : icons.get(country.trim());
        return id != null ? id : R.drawable.n25;
    }
}

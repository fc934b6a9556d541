/*
 * Loads a three-level region tree from the city.json asset and flattens it into parallel lists for
 * a cascading picker. getJson reads the asset into one string, and parseData turns each top-level
 * JSON object into a CityBean with Gson. Each initJsonData variant then walks the tree to fill the
 * four static lists. The variants run the same build and differ only in what they return, so each
 * call rereads the asset and replaces every static list. Index i of the second-level, third-level
 * and code lists belongs to entry i of the first-level list, and index c inside them belongs to
 * child c.
 */
package com.welnoto.shzx.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OptionLists2 {

    /**
     * First-level entries as parsed. Each build reassigns this field to the list from parseData,
     * so a caller holding a list returned earlier keeps the old one.
     */
    private static ArrayList<CityBean> options1Items;
    /**
     * Child names for each first-level entry. An entry with no children gets an empty list here.
     */
    private static  List<ArrayList<String>> options2Items ;
    /**
     * Grandchild names for each first-level entry and child. A missing level is filled with a
     * single empty string, so every position still has a list.
     */
    private static  List<ArrayList<ArrayList<String>>> options3Items ;
    /**
     * Same shape as options3Items but holds codes. Where a level is missing, the code of the
     * deepest level that exists is stored, so each position has at least one code.
     */
    private static  List<ArrayList<ArrayList<String>>> options3Itemscode ;

    /**
     * Builds all four lists and returns their toString forms in this order: first level, child
     * names, grandchild names, codes. The first of these uses CityBean's own toString.
     */
    public static String[] initJsonData(Context context) {//解析数据
        // Fresh lists are made on each call, so a second call does not append to the first call's
        // results.
        options1Items = new ArrayList<CityBean> ();
        options2Items = new ArrayList<ArrayList<String>>();
        options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
        options3Itemscode = new ArrayList<ArrayList<ArrayList<String>>>();
        // An unreadable asset gives an empty or partial string. parseData turns that into an empty
        // or partial list, so the lists come out empty or short instead of the call throwing.
        String JsonData = getJson(context, "city.json");//获取assets目录下的json文件数据
        options1Items = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级
            ArrayList<String> options2Items_temp = new ArrayList<String> ();//二级名字
            // Code rows and name rows for this entry are built in step, so code row k always
            // matches name row k.
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//编号
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();//三级名字
            // Childless entry: options2Items gets an empty list, but the names and codes each get
            // one row, [""] and [first-level code]. This lets third-level index 0 still resolve to
            // a code.
            if (options1Items.get(i).getData() == null || options1Items.get(i).getData().size() == 0) {//没有下级单位
                ArrayList<String> city_AreaList = new ArrayList<String>();
                city_AreaList.add("");//空的三级名字
                province_AreaList.add(city_AreaList);
                ArrayList<String> city_AreaListcode = new ArrayList<String>();
                // Appending an empty string turns the code into a String whatever type getCode
                // returns. A null object code would become the text "null".
                city_AreaListcode.add(options1Items.get(i).getCode() + "");//添加一级编号
                Province_AreaList.add(city_AreaListcode);
            } else {
                for (int c = 0; c < options1Items.get(i).getData().size(); c++) {//遍历二级
                    String AreaName = options1Items.get(i).getData().get(c).getName();
                    options2Items_temp.add(AreaName);//添加二级

                    ArrayList<String> city_AreaList = new ArrayList<String>();//该二级下的三级名字
                    ArrayList<String> city_AreaListcode = new ArrayList<String>();//该二级下的编号
                    // Child without grandchildren: it gets one empty name and its own code. For
                    // example, a child coded q with no data gives names [""] and codes ["q"].
                    if (options1Items.get(i).getData().get(c).getData() == null
                            || options1Items.get(i).getData().get(c).getData().size() == 0) {//没有三级时用二级编号
                        city_AreaList.add("");
                        city_AreaListcode.add(options1Items.get(i).getData().get(c).getCode()+"");
                    }else {
                        for (int d = 0; d < options1Items.get(i).getData().get(c).getData().size(); d++) {//遍历三级
                            String CityName = options1Items.get(i).getData().get(c).getData().get(d).getName();
                            city_AreaList.add(CityName);//添加三级
                            // Grandchild codes are added without conversion, so getCode here must
                            // already yield a String, and a null code stays null.
                            city_AreaListcode.add(options1Items.get(i).getData().get(c).getData().get(d).getCode());
                        }
                    }

                    // Worked example: a first-level entry with child P (grandchildren A and B,
                    // coded a and b) and child Q (no grandchildren, coded q) ends with names [P,
                    // Q], grandchild names [[A, B], [""]] and codes [[a, b], [q]].
                    province_AreaList.add(city_AreaList);
                    Province_AreaList.add(city_AreaListcode);
                }
            }

            // All three per-entry lists are added together, which keeps index i aligned across the
            // static lists.
            options2Items.add(options2Items_temp);
            options3Items.add(province_AreaList);
            options3Itemscode.add(Province_AreaList);
        }

        String[] data={options1Items.toString(), options2Items.toString(), options3Items.toString(), options3Itemscode.toString()};
        return data;
    }

    /**
     * Runs the same build as initJsonData and returns the first-level list itself, the same object
     * now held in options1Items.
     */
    public static ArrayList<CityBean> initJsonData1(Context context) {//解析数据
        options1Items = new ArrayList<CityBean> ();
        options2Items = new ArrayList<ArrayList<String>>();
        options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
        options3Itemscode = new ArrayList<ArrayList<ArrayList<String>>>();
        String JsonData = getJson(context, "city.json");//获取assets目录下的json文件数据
        options1Items = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级
            ArrayList<String> options2Items_temp = new ArrayList<String> ();//二级名字
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//编号
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();//三级名字
            if (options1Items.get(i).getData() == null || options1Items.get(i).getData().size() == 0) {//没有下级单位
                ArrayList<String> city_AreaList = new ArrayList<String>();
                city_AreaList.add("");//空的三级名字
                province_AreaList.add(city_AreaList);
                ArrayList<String> city_AreaListcode = new ArrayList<String>();
                city_AreaListcode.add(options1Items.get(i).getCode() + "");//添加一级编号
                Province_AreaList.add(city_AreaListcode);
            } else {
                for (int c = 0; c < options1Items.get(i).getData().size(); c++) {//遍历二级
                    String AreaName = options1Items.get(i).getData().get(c).getName();
                    options2Items_temp.add(AreaName);//添加二级

                    ArrayList<String> city_AreaList = new ArrayList<String>();//该二级下的三级名字
                    ArrayList<String> city_AreaListcode = new ArrayList<String>();//该二级下的编号
                    if (options1Items.get(i).getData().get(c).getData() == null
                            || options1Items.get(i).getData().get(c).getData().size() == 0) {//没有三级时用二级编号
                        city_AreaList.add("");
                        city_AreaListcode.add(options1Items.get(i).getData().get(c).getCode()+"");
                    }else {
                        for (int d = 0; d < options1Items.get(i).getData().get(c).getData().size(); d++) {//遍历三级
                            String CityName = options1Items.get(i).getData().get(c).getData().get(d).getName();
                            city_AreaList.add(CityName);//添加三级
                            city_AreaListcode.add(options1Items.get(i).getData().get(c).getData().get(d).getCode());
                        }
                    }

                    province_AreaList.add(city_AreaList);
                    Province_AreaList.add(city_AreaListcode);
                }
            }

            options2Items.add(options2Items_temp);
            options3Items.add(province_AreaList);
            options3Itemscode.add(Province_AreaList);
        }

        String[] data={options1Items.toString(), options2Items.toString(), options3Items.toString(), options3Itemscode.toString()};
        return options1Items;
    }

    /**
     * Same build. Returns the child-name lists, one per first-level entry, with an empty list for
     * each entry that has no children.
     */
    public static List<ArrayList<String>> initJsonData2(Context context) {//解析数据
        options1Items = new ArrayList<CityBean> ();
        options2Items = new ArrayList<ArrayList<String>>();
        options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
        options3Itemscode = new ArrayList<ArrayList<ArrayList<String>>>();
        String JsonData = getJson(context, "city.json");//获取assets目录下的json文件数据
        options1Items = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级
            ArrayList<String> options2Items_temp = new ArrayList<String> ();//二级名字
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//编号
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();//三级名字
            if (options1Items.get(i).getData() == null || options1Items.get(i).getData().size() == 0) {//没有下级单位
                ArrayList<String> city_AreaList = new ArrayList<String>();
                city_AreaList.add("");//空的三级名字
                province_AreaList.add(city_AreaList);
                ArrayList<String> city_AreaListcode = new ArrayList<String>();
                city_AreaListcode.add(options1Items.get(i).getCode() + "");//添加一级编号
                Province_AreaList.add(city_AreaListcode);
            } else {
                for (int c = 0; c < options1Items.get(i).getData().size(); c++) {//遍历二级
                    String AreaName = options1Items.get(i).getData().get(c).getName();
                    options2Items_temp.add(AreaName);//添加二级

                    ArrayList<String> city_AreaList = new ArrayList<String>();//该二级下的三级名字
                    ArrayList<String> city_AreaListcode = new ArrayList<String>();//该二级下的编号
                    if (options1Items.get(i).getData().get(c).getData() == null
                            || options1Items.get(i).getData().get(c).getData().size() == 0) {//没有三级时用二级编号
                        city_AreaList.add("");
                        city_AreaListcode.add(options1Items.get(i).getData().get(c).getCode()+"");
                    }else {
                        for (int d = 0; d < options1Items.get(i).getData().get(c).getData().size(); d++) {//遍历三级
                            String CityName = options1Items.get(i).getData().get(c).getData().get(d).getName();
                            city_AreaList.add(CityName);//添加三级
                            city_AreaListcode.add(options1Items.get(i).getData().get(c).getData().get(d).getCode());
                        }
                    }

                    province_AreaList.add(city_AreaList);
                    Province_AreaList.add(city_AreaListcode);
                }
            }

            options2Items.add(options2Items_temp);
            options3Items.add(province_AreaList);
            options3Itemscode.add(Province_AreaList);
        }

        String[] data={options1Items.toString(), options2Items.toString(), options3Items.toString(), options3Itemscode.toString()};
        return options2Items;
    }

    /**
     * Same build. Returns the grandchild names, indexed first by first-level entry and then by
     * child.
     */
    public static List<ArrayList<ArrayList<String>>> initJsonData3(Context context) {//解析数据
        options1Items = new ArrayList<CityBean> ();
        options2Items = new ArrayList<ArrayList<String>>();
        options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
        options3Itemscode = new ArrayList<ArrayList<ArrayList<String>>>();
        String JsonData = getJson(context, "city.json");//获取assets目录下的json文件数据
        options1Items = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级
            ArrayList<String> options2Items_temp = new ArrayList<String> ();//二级名字
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//编号
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();//三级名字
            if (options1Items.get(i).getData() == null || options1Items.get(i).getData().size() == 0) {//没有下级单位
                ArrayList<String> city_AreaList = new ArrayList<String>();
                city_AreaList.add("");//空的三级名字
                province_AreaList.add(city_AreaList);
                ArrayList<String> city_AreaListcode = new ArrayList<String>();
                city_AreaListcode.add(options1Items.get(i).getCode() + "");//添加一级编号
                Province_AreaList.add(city_AreaListcode);
            } else {
                for (int c = 0; c < options1Items.get(i).getData().size(); c++) {//遍历二级
                    String AreaName = options1Items.get(i).getData().get(c).getName();
                    options2Items_temp.add(AreaName);//添加二级

                    ArrayList<String> city_AreaList = new ArrayList<String>();//该二级下的三级名字
                    ArrayList<String> city_AreaListcode = new ArrayList<String>();//该二级下的编号
                    if (options1Items.get(i).getData().get(c).getData() == null
                            || options1Items.get(i).getData().get(c).getData().size() == 0) {//没有三级时用二级编号
                        city_AreaList.add("");
                        city_AreaListcode.add(options1Items.get(i).getData().get(c).getCode()+"");
                    }else {
                        for (int d = 0; d < options1Items.get(i).getData().get(c).getData().size(); d++) {//遍历三级
                            String CityName = options1Items.get(i).getData().get(c).getData().get(d).getName();
                            city_AreaList.add(CityName);//添加三级
                            city_AreaListcode.add(options1Items.get(i).getData().get(c).getData().get(d).getCode());
                        }
                    }

                    province_AreaList.add(city_AreaList);
                    Province_AreaList.add(city_AreaListcode);
                }
            }

            options2Items.add(options2Items_temp);
            options3Items.add(province_AreaList);
            options3Itemscode.add(Province_AreaList);
        }

        String[] data={options1Items.toString(), options2Items.toString(), options3Items.toString(), options3Itemscode.toString()};
        return options3Items;
    }

    /**
     * Same build. Returns the code lists, shaped like initJsonData3's result, so the same three
     * indices that pick a name also pick its code.
     */
    public static List<ArrayList<ArrayList<String>>> initJsonData4(Context context) {//解析数据
        options1Items = new ArrayList<CityBean> ();
        options2Items = new ArrayList<ArrayList<String>>();
        options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
        options3Itemscode = new ArrayList<ArrayList<ArrayList<String>>>();
        String JsonData = getJson(context, "city.json");//获取assets目录下的json文件数据
        options1Items = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级
            ArrayList<String> options2Items_temp = new ArrayList<String> ();//二级名字
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//编号
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();//三级名字
            if (options1Items.get(i).getData() == null || options1Items.get(i).getData().size() == 0) {//没有下级单位
                ArrayList<String> city_AreaList = new ArrayList<String>();
                city_AreaList.add("");//空的三级名字
                province_AreaList.add(city_AreaList);
                ArrayList<String> city_AreaListcode = new ArrayList<String>();
                city_AreaListcode.add(options1Items.get(i).getCode() + "");//添加一级编号
                Province_AreaList.add(city_AreaListcode);
            } else {
                for (int c = 0; c < options1Items.get(i).getData().size(); c++) {//遍历二级
                    String AreaName = options1Items.get(i).getData().get(c).getName();
                    options2Items_temp.add(AreaName);//添加二级

                    ArrayList<String> city_AreaList = new ArrayList<String>();//该二级下的三级名字
                    ArrayList<String> city_AreaListcode = new ArrayList<String>();//该二级下的编号
                    if (options1Items.get(i).getData().get(c).getData() == null
                            || options1Items.get(i).getData().get(c).getData().size() == 0) {//没有三级时用二级编号
                        city_AreaList.add("");
                        city_AreaListcode.add(options1Items.get(i).getData().get(c).getCode()+"");
                    }else {
                        for (int d = 0; d < options1Items.get(i).getData().get(c).getData().size(); d++) {//遍历三级
                            String CityName = options1Items.get(i).getData().get(c).getData().get(d).getName();
                            city_AreaList.add(CityName);//添加三级
                            city_AreaListcode.add(options1Items.get(i).getData().get(c).getData().get(d).getCode());
                        }
                    }

                    province_AreaList.add(city_AreaList);
                    Province_AreaList.add(city_AreaListcode);
                }
            }

            options2Items.add(options2Items_temp);
            options3Items.add(province_AreaList);
            options3Itemscode.add(Province_AreaList);
        }

        String[] data={options1Items.toString(), options2Items.toString(), options3Items.toString(), options3Itemscode.toString()};
        return options3Itemscode;
    }

    /**
     * Parses the text as a JSON array and maps each element to a CityBean by rendering it back to
     * a string and passing that to Gson.
     */
    public static ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<CityBean>();
        try {
            // Empty or invalid text throws here, and the catch then returns an empty list.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so toString
                // throws. The returned list then holds only the beans parsed before that element.
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // Errors are only printed, so callers cannot tell a failed parse from an empty array.
            e.printStackTrace();
        }

        return detail;
    }

    /**
     * Reads a whole asset file as one string. A missing file or a read error returns whatever was
     * read so far, which is often an empty string.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // InputStreamReader uses the platform default charset, so the asset must be stored in
            // that encoding for names to decode correctly.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped, not replaced, so two tokens separated only by a newline
                // would run together.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null when the asset cannot be opened, which is why the close is guarded.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

}

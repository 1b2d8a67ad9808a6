/*
 * Holds one province for a picker: its name, which getPickerViewText returns as the text to show,
 * and its cities, each with a name and a list of area names. @Keep stops code shrinking from
 * removing or renaming these classes and their members.
 */
package com.selterel.module_user.bean;

import androidx.annotation.Keep;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

@Keep
public class ProvinceBean implements IPickerViewData {

    private String name;
    /**
     * The field is named city, but its accessors are getCityList and setCityList.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns null if no name has been set.
        return this.name;
    }

    @Keep
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}

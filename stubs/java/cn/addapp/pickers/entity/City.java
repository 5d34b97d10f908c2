/*
 * Stands in for cn.addapp.pickers.entity.City of the cn.addapp "pickers" library, which no
 * registry reachable here serves. Only what the app and its AddressPickTask use: the name, and
 * the counties read from assets/city.json.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    /**
     * The name, as the picker wheel shows it.
     */
    @Override
    public String toString() {
        return areaName;
    }
}

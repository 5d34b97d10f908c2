/*
 * Stands in for cn.addapp.pickers.entity.Province of the cn.addapp "pickers" library, which no
 * registry reachable here serves. Only what the app and its AddressPickTask use: the name, and
 * the cities read from assets/city.json.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * The name, as the picker wheel shows it.
     */
    @Override
    public String toString() {
        return areaName;
    }
}

/*
 * Stands in for cn.addapp.pickers.entity.County of the cn.addapp "pickers" library, which no
 * registry reachable here serves. Only the name, which the app reads and assets/city.json holds.
 */
package cn.addapp.pickers.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * The name, as the picker wheel shows it.
     */
    @Override
    public String toString() {
        return areaName;
    }
}

/*
 * Pairs a city name with a selection flag. There is no no-argument constructor, so both values are
 * given at creation and setSelect changes the flag later.
 */
package cn.garberio.lafengbao.model.pojo;

public class CityModel {

    private String city;
    private boolean select;

    public CityModel(String city, boolean select) {
        this.city = city;
        this.select = select;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

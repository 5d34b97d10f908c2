/*
 * Holds a search title and a list of area strings. setAreas keeps the caller's list reference and
 * getAreas returns that same list, so later changes to it show through.
 */
package cn.garberio.lafengbao.model.pojo;

import java.util.List;

public class SearchCondition {

    private String title;
    private List<String> areas;

    public SearchCondition() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getAreas() {
        return areas;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }
}

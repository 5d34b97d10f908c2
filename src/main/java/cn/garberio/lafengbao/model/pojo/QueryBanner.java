/*
 * Pairs an image address with a link address for one banner entry; both are plain strings, null
 * when absent and unchecked.
 */
package cn.garberio.lafengbao.model.pojo;

public class QueryBanner {

    private String img;
    private String url;

    public QueryBanner() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

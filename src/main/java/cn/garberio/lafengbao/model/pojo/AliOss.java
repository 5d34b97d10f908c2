/*
 * Carries the endpoint, access id, access key, token and bucket name used for object-storage
 * uploads as plain bean fields, with no checks on any of them. Any field the input leaves out
 * stays null.
 */
package cn.garberio.lafengbao.model.pojo;

/**
 * OSS upload settings handed out by the backend.
 */
public class AliOss {

    /**
     * Each getter returns the stored string unchanged, so a caller that reads one of these values
     * must check it for null before using it.
     */
    private String endpoint;
    private String accessid;
    private String accesskey;
    private String token;
    private String bucketName;

    public AliOss() {
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}

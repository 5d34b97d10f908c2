package cn.garberio.lafengbao.model.pojo;

/**
 * status: 0 in review, 1 approved, 2 refused (with reason).
 */
public class UpgradeStatus {

    private int status;
    private String reason;

    public UpgradeStatus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

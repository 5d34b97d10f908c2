/*
 * Holds a freight breakdown of three int amounts and a free-text note, and carries it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair that
 * write and read the same four fields in the same order. CREATOR is how the platform rebuilds
 * instances from that stream.
 */
package cn.garberio.lafengbao.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Freight implements Parcelable {

    private int intervalFreight;
    private int transfer;
    private int insurance;
    private String other;

    public Freight() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, then the string. Reordering
     * either side shifts every later field.
     */
    protected Freight(Parcel in) {
        intervalFreight = in.readInt();
        transfer = in.readInt();
        insurance = in.readInt();
        other = in.readString();
    }

    public static final Creator<Freight> CREATOR = new Creator<Freight>() {
        @Override
        public Freight createFromParcel(Parcel in) {
            return new Freight(in);
        }

        @Override
        public Freight[] newArray(int size) {
            return new Freight[size];
        }
    };

    @Override
    public String toString() {
        // Renders a brace-wrapped key:value list, for example {intervalFreight:5, transfer:0,
        // insurance:2, other:'x'}; a null note prints as 'null'.
        return "{" +
                "intervalFreight:" + intervalFreight +
                ", transfer:" + transfer +
                ", insurance:" + insurance +
                ", other:'" + other +
                '\'' +
                '}';
    }

    public int getIntervalFreight() {
        return intervalFreight;
    }

    public void setIntervalFreight(int intervalFreight) {
        this.intervalFreight = intervalFreight;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intervalFreight);
        dest.writeInt(transfer);
        dest.writeInt(insurance);
        dest.writeString(other);
    }
}

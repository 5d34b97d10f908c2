/*
 * Turns numeric codes and a freight JSON string into Chinese display text, returning an empty
 * string for codes it does not know or for input it cannot read.
 */
package cn.garberio.lafengbao.util;

import android.text.TextUtils;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.pojo.Freight;

public class SBUtil {

    /**
     * Codes 1 to 3 map to text; any other value, such as 0, yields an empty string.
     */
    public static String getArriveType(int arr){
        String s="";
        if (arr==1) {
            s="直达对方";
        } else if (arr==2) {
            s="到附近卸货点";
        } else if (arr==3) {
            s="到达卸货点再中转";
        }
        return s;
    }

    /**
     * Empty or null JSON, or a parse failure caught below, gives an empty string. Example:
     * intervalFreight 0, transfer nonzero, insurance 0 and other "X" yield "中转费用  X", with the
     * empty insurance part leaving a double space.
     */
    public static String getFreight(String freightJson){
        String  s="";
        if (!TextUtils.isEmpty(freightJson)) {
            try {
                Freight freight = AppService.getGson().fromJson(freightJson.trim(), Freight.class);
                String interval=freight.getIntervalFreight()==0 ? "" : "区间运费";
                String trans=freight.getTransfer()==0? "" :"中转费用";
                String insur=freight.getInsurance()==0 ? "" : "保险费用";
                s=TextUtils.isEmpty(interval) ? trans+" " +insur+" "+freight.getOther() : interval+" "+trans+" " +insur+" "+freight.getOther();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    /**
     * Codes 0 to 2 map to text; any other value yields an empty string.
     */
    public static String getPayType(int pay){
        String s="";
        if (pay == 0) {
            s="发货前付款";
        } else if (pay== 1) {
            s="到达目的地付款";
        } else if (pay == 2) {
            s="到卸货点后支付";
        }
        return s;
    }

}

/*
 * Stand-in for the app's backend: the records it keeps in memory. Fields that are not transient
 * carry the names of the app's POJOs (cn.garberio.lafengbao.model.pojo), so Gson writes them as
 * the app reads them; transient fields are the server's own bookkeeping.
 */
package stubs.backend;

/**
 * The records of the stand-in backend.
 */
final class Records {

    private Records() {
    }

    /** An account; written out as the app's User (plus token). */
    static final class UserRec {
        int id;
        String nickname;
        String avatar;
        String phone;
        String intro;
        int gender;
        String job;
        String cover;
        transient String pwd;
        /** 1 for a new user, 2 once approved as a logistics company. */
        transient int role = 1;
        transient long created;
        transient String deviceToken;
    }

    /** An inquiry (MyQuery). role, name, leaveNum and askerNum are worked out when written out. */
    static final class Inquiry {
        int id;
        String goodUse;
        int goodNum;
        String goodUnit;
        String toProvince;
        String toCity;
        String toArea;
        String detailAddress;
        int categoryId;
        String categoryName;
        String goodProvince;
        String goodCity;
        String goodArea;
        String goodAddress;
        String toAddress;
        int arriveType;
        String freight;
        int payType;
        int totalNum;
        String goodCover;
        String title;
        long goodTime;
        int goodPassTime;
        int showPhone;
        String phone;
        long created;
        int creater;
        /** 1 once an order was placed from a reply. */
        int status;
    }

    /** A reply to an inquiry (QueryMsg); name and avatar come from the replier. */
    static final class Comment {
        int id;
        int uid;
        String content;
        long created;
        transient int inquiryId;
        /** Read by the inquiry's owner. */
        transient boolean read;
    }

    /** An order placed by an inquiry's owner (buyer) with one of its repliers (seller). */
    static final class Order {
        int id;
        String orderNum;
        long orderCreated;
        int inquiryId;
        int buyer;
        int seller;
        /** The inquiry as it was when the order was placed. */
        Inquiry inquiry;
        boolean buyerDeleted;
        boolean sellerDeleted;
    }

    /** A message to a user (Message). */
    static final class Msg {
        int id;
        String title;
        String content;
        long created;
        transient int uid;
        transient boolean read;
    }

    /** A saved goods name (NameIndex). */
    static final class NameRec {
        int id;
        String name;
        transient int uid;
    }

    /** A saved loading address (Address). */
    static final class AddressRec {
        int id;
        String province;
        String city;
        String area;
        String address;
        transient int uid;
        transient int type;
    }

    /** A company record, made by an application (Company). */
    static final class CompanyRec {
        int id;
        String idCardA;
        String idCardB;
        String idCardHand;
        String idCard;
        String name;
        int categoryId;
        String categoryName;
        String product;
        String companyName;
        String province;
        String city;
        String area;
        String address;
        String cover;
        String license;
        String roadTransportLicense;
        /** 0 in review, 1 approved, 2 refused. */
        int status;
        String reason;
        String contact;
        transient int uid;
        transient int type;
        transient long updated;
        /** When it was first approved; 0 before. */
        transient long approved;
    }

    /** A banner from banners.json (QueryBanner: img, url). */
    static final class Banner {
        int type;
        String img;
        String title;
    }
}

/*
 * Through HttpFactory.create, Retrofit turns this interface into calls that each return an RxJava
 * Observable. The request runs on subscription and passes the shared interceptor that adds the
 * Authorization token, and the Gson converter parses a 2xx body into the declared type. Void
 * methods discard the body, so their subscribers learn only success or failure. Arguments bind by
 * position, and the paging pair varies: getNames, getAddress, getRecCompanys, getSendOrder and
 * getAcceptOrder take size before start, while the other paged methods take start before size.
 */
package cn.garberio.lafengbao.model.http;

import cn.garberio.lafengbao.model.pojo.Address;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Category;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.Message;
import cn.garberio.lafengbao.model.pojo.MessageCount;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.NameIndex;
import cn.garberio.lafengbao.model.pojo.OrderDetail;
import cn.garberio.lafengbao.model.pojo.PreOrder;
import cn.garberio.lafengbao.model.pojo.QueryBanner;
import cn.garberio.lafengbao.model.pojo.QueryMsg;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.model.pojo.UpgradeStatus;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.pojo.UserInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend. Every call is a POST to api/<method name>, its parameters sent as form fields named
 * as below. A failed call answers a non-2xx status with {"code": int, "msg": "..."} (see
 * HttpErrorHelper); 401 means the token is bad or missing.
 */
public interface HttpApi {

    /**
     * A rejected login reaches onError, not a User, and HttpErrorHelper extracts its msg.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<User> login(@Field("phone") String phone, @Field("pwd") String pwd, @Field("type") int type,
            @Field("model") String model);

    @FormUrlEncoded
    @POST("api/bindPush")
    Observable<Void> bindPush(@Field("deviceToken") String deviceToken, @Field("model") String model,
            @Field("versionCode") int versionCode, @Field("versionName") String versionName,
            @Field("type") int type, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("api/sendCode")
    Observable<Void> sendCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * Sends the code with the new account's pwd and role, and answers the new User; GenApplication
     * documents role 2 as a logistics company.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<User> register(@Field("phone") String phone, @Field("code") String code,
            @Field("pwd") String pwd, @Field("type") int type, @Field("model") String model,
            @Field("role") int role);

    /**
     * Names the account by phone and code rather than uid, unlike changePwd, which needs uid and
     * oldPwd.
     */
    @FormUrlEncoded
    @POST("api/findPwd")
    Observable<Void> findPwd(@Field("phone") String phone, @Field("code") String code,
            @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("api/changePwd")
    Observable<Void> changePwd(@Field("uid") int uid, @Field("oldPwd") String oldPwd,
            @Field("newPwd") String newPwd);

    @FormUrlEncoded
    @POST("api/logout")
    Observable<Void> logout(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("api/fetchUpgradeInfo")
    Observable<UserInfo> fetchUpgradeInfo(@Field("uid") int uid);

    /**
     * Sends uid and all six profile values in one request. gender is an int, and any null String
     * among nickname, intro, avatar, job or cover is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/updateProfile")
    Observable<Void> updateProfile(@Field("uid") int uid, @Field("nickname") String nickname,
            @Field("intro") String intro, @Field("gender") int gender, @Field("avatar") String avatar,
            @Field("job") String job, @Field("cover") String cover);

    @POST("api/fetchOss")
    Observable<AliOss> fetchOss();

    @FormUrlEncoded
    @POST("api/getUnreadNum")
    Observable<MessageCount> getUnreadNum(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("api/getRecUnRead")
    Observable<MessageCount> getRecUnRead(@Field("uid") int uid);

    /**
     * Paged by start then size; the JSON array in the answer becomes a list of Message.
     */
    @FormUrlEncoded
    @POST("api/getMessageList")
    Observable<List<Message>> getMessageList(@Field("uid") int uid, @Field("start") int start,
            @Field("size") int size);

    /**
     * Sends only uid and no message id, so the request names a user, not a message.
     */
    @FormUrlEncoded
    @POST("api/changeMessageState")
    Observable<Void> changeMessageState(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("api/deleteMsg")
    Observable<Void> deleteMsg(@Field("uid") int uid, @Field("id") int id);

    /**
     * Takes twenty-five positional fields, mostly String or int, so swapping two of the same type,
     * such as toCity and toArea, still compiles and sends the wrong values. goodTime is the only
     * long, and freight goes out as a String.
     */
    @FormUrlEncoded
    @POST("api/queryPan")
    Observable<Void> queryPan(@Field("goodUse") String goodUse, @Field("goodNum") int goodNum,
            @Field("goodUnit") String goodUnit, @Field("toProvince") String toProvince,
            @Field("toCity") String toCity, @Field("toArea") String toArea,
            @Field("detailAddress") String detailAddress, @Field("categoryId") int categoryId,
            @Field("categoryName") String categoryName, @Field("goodProvince") String goodProvince,
            @Field("goodCity") String goodCity, @Field("goodArea") String goodArea,
            @Field("goodAddress") String goodAddress, @Field("toAddress") String toAddress,
            @Field("arriveType") int arriveType, @Field("freight") String freight,
            @Field("payType") int payType, @Field("totalNum") int totalNum,
            @Field("goodCover") String goodCover, @Field("title") String title,
            @Field("goodTime") long goodTime, @Field("uid") int uid, @Field("goodPassTime") int goodPassTime,
            @Field("showPhone") int showPhone, @Field("phone") String phone);

    /**
     * Takes the same twenty-five fields as queryPan in the same order, preceded by the record's
     * id.
     */
    @FormUrlEncoded
    @POST("api/updatePan")
    Observable<Void> updatePan(@Field("id") int id, @Field("goodUse") String goodUse,
            @Field("goodNum") int goodNum, @Field("goodUnit") String goodUnit,
            @Field("toProvince") String toProvince, @Field("toCity") String toCity,
            @Field("toArea") String toArea, @Field("detailAddress") String detailAddress,
            @Field("categoryId") int categoryId, @Field("categoryName") String categoryName,
            @Field("goodProvince") String goodProvince, @Field("goodCity") String goodCity,
            @Field("goodArea") String goodArea, @Field("goodAddress") String goodAddress,
            @Field("toAddress") String toAddress, @Field("arriveType") int arriveType,
            @Field("freight") String freight, @Field("payType") int payType, @Field("totalNum") int totalNum,
            @Field("goodCover") String goodCover, @Field("title") String title,
            @Field("goodTime") long goodTime, @Field("uid") int uid, @Field("goodPassTime") int goodPassTime,
            @Field("showPhone") int showPhone, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/getQueryDetail")
    Observable<MyQuery> getQueryDetail(@Field("id") int id);

    /**
     * The only inquiry list that sends no uid; getRecInquirys and getMyInquirys add uid, and
     * getMyInquirys adds a type as well.
     */
    @FormUrlEncoded
    @POST("api/getInquirys")
    Observable<List<MyQuery>> getInquirys(@Field("start") int start, @Field("size") int size);

    /**
     * GenApplication.sDistrict is documented as the district asked for here; a null district is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("api/fetchQueryBanner")
    Observable<List<QueryBanner>> fetchQueryBanner(@Field("district") String district,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("api/getRecInquirys")
    Observable<List<MyQuery>> getRecInquirys(@Field("uid") int uid, @Field("start") int start,
            @Field("size") int size);

    @FormUrlEncoded
    @POST("api/getMyInquirys")
    Observable<List<MyQuery>> getMyInquirys(@Field("uid") int uid, @Field("type") int type,
            @Field("start") int start, @Field("size") int size);

    @FormUrlEncoded
    @POST("api/deleteQuery")
    Observable<Void> deleteQuery(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/getQueryMsgs")
    Observable<List<QueryMsg>> getQueryMsgs(@Field("inquiryId") int inquiryId, @Field("start") int start,
            @Field("size") int size);

    @FormUrlEncoded
    @POST("api/deleteComment")
    Observable<Void> deleteComment(@Field("inquiryId") int inquiryId, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("api/readComment")
    Observable<Void> readComment(@Field("inquiryId") int inquiryId);

    /**
     * Sends inquiryId with both uid and sellerId; the two are ints, so their order matters.
     */
    @FormUrlEncoded
    @POST("api/placeOrder")
    Observable<Void> placeOrder(@Field("inquiryId") int inquiryId, @Field("uid") int uid,
            @Field("sellerId") int sellerId);

    @POST("api/getCommentWords")
    Observable<List<String>> getCommentWords();

    @FormUrlEncoded
    @POST("api/addComment")
    Observable<Void> addComment(@Field("uid") int uid, @Field("inquiryId") int inquiryId,
            @Field("content") String content);

    /**
     * Takes size before start: getNames(uid, 20, 0) sends size=20 and start=0, while passing start
     * first would send size=0.
     */
    @FormUrlEncoded
    @POST("api/getNames")
    Observable<List<NameIndex>> getNames(@Field("uid") int uid, @Field("size") int size,
            @Field("start") int start);

    @FormUrlEncoded
    @POST("api/deleteName")
    Observable<Void> deleteName(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/addName")
    Observable<Void> addName(@Field("uid") int uid, @Field("name") String name);

    /**
     * Also takes size before start, with type last; addAddress sends a type field too.
     */
    @FormUrlEncoded
    @POST("api/getAddress")
    Observable<List<Address>> getAddress(@Field("uid") int uid, @Field("size") int size,
            @Field("start") int start, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/deleteAddress")
    Observable<Void> deleteAddress(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/addAddress")
    Observable<Void> addAddress(@Field("uid") int uid, @Field("province") String province,
            @Field("city") String city, @Field("area") String area, @Field("address") String address,
            @Field("type") int type);

    /**
     * condition goes out as one String beside the six start and end place names;
     * getSearchCondition takes the same six places without paging.
     */
    @FormUrlEncoded
    @POST("api/searchRec")
    Observable<List<CompanyInfo>> searchRec(@Field("startProvince") String startProvince,
            @Field("startCity") String startCity, @Field("startArea") String startArea,
            @Field("endProvince") String endProvince, @Field("endCity") String endCity,
            @Field("endArea") String endArea, @Field("condition") String condition, @Field("start") int start,
            @Field("size") int size);

    @FormUrlEncoded
    @POST("api/getSearchCondition")
    Observable<SearchCondition> getSearchCondition(@Field("startProvince") String startProvince,
            @Field("startCity") String startCity, @Field("startArea") String startArea,
            @Field("endProvince") String endProvince, @Field("endCity") String endCity,
            @Field("endArea") String endArea);

    /**
     * Answers the same SearchCondition type as getSearchCondition, but is keyed by a single id
     * instead of place names.
     */
    @FormUrlEncoded
    @POST("api/getFilterCities")
    Observable<SearchCondition> getFilterCities(@Field("id") int id);

    /**
     * The order is id, area, size, start, so the paging values come after the filter.
     */
    @FormUrlEncoded
    @POST("api/getRecCompanys")
    Observable<List<CompanyInfo>> getRecCompanys(@Field("id") int id, @Field("area") String area,
            @Field("size") int size, @Field("start") int start);

    @FormUrlEncoded
    @POST("api/readRec")
    Observable<Void> readRec(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/getUpgradeStatus")
    Observable<UpgradeStatus> getUpgradeStatus(@Field("uid") int uid);

    @POST("api/getQCategory")
    Observable<List<Category>> getQCategory();

    /**
     * Takes nineteen positional fields, all String except uid, categoryId and type, so two String
     * arguments swapped by mistake still compile.
     */
    @FormUrlEncoded
    @POST("api/upgrade")
    Observable<Void> upgrade(@Field("uid") int uid, @Field("idCardA") String idCardA,
            @Field("idCardB") String idCardB, @Field("idCardHand") String idCardHand,
            @Field("idCard") String idCard, @Field("name") String name, @Field("categoryId") int categoryId,
            @Field("categoryName") String categoryName, @Field("product") String product,
            @Field("companyName") String companyName, @Field("province") String province,
            @Field("city") String city, @Field("area") String area, @Field("address") String address,
            @Field("cover") String cover, @Field("license") String license,
            @Field("roadTransportLicense") String roadTransportLicense, @Field("type") int type,
            @Field("contact") String contact);

    @FormUrlEncoded
    @POST("api/getInfo")
    Observable<Company> getInfo(@Field("uid") int uid);

    /**
     * Takes the same fields as upgrade in the same order, with id inserted after uid; both are
     * ints, so swapping them compiles.
     */
    @FormUrlEncoded
    @POST("api/updateInfo")
    Observable<Void> updateInfo(@Field("uid") int uid, @Field("id") int id, @Field("idCardA") String idCardA,
            @Field("idCardB") String idCardB, @Field("idCardHand") String idCardHand,
            @Field("idCard") String idCard, @Field("name") String name, @Field("categoryId") int categoryId,
            @Field("categoryName") String categoryName, @Field("product") String product,
            @Field("companyName") String companyName, @Field("province") String province,
            @Field("city") String city, @Field("area") String area, @Field("address") String address,
            @Field("cover") String cover, @Field("license") String license,
            @Field("roadTransportLicense") String roadTransportLicense, @Field("type") int type,
            @Field("contact") String contact);

    /**
     * Keyed by id, not uid, and answers CompanyInfo; fetchPersonalInfo takes the same kind of
     * argument and answers UserInfo.
     */
    @FormUrlEncoded
    @POST("api/fetchUserInfo")
    Observable<CompanyInfo> fetchUserInfo(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/fetchPersonalInfo")
    Observable<UserInfo> fetchPersonalInfo(@Field("id") int id);

    /**
     * size comes before start here, as in getAcceptOrder; both answer PreOrder lists for the given
     * uid.
     */
    @FormUrlEncoded
    @POST("api/getSendOrder")
    Observable<List<PreOrder>> getSendOrder(@Field("uid") int uid, @Field("size") int size,
            @Field("start") int start);

    @FormUrlEncoded
    @POST("api/getAcceptOrder")
    Observable<List<PreOrder>> getAcceptOrder(@Field("uid") int uid, @Field("size") int size,
            @Field("start") int start);

    @FormUrlEncoded
    @POST("api/deleteOrder")
    Observable<Void> deleteOrder(@Field("id") int id);

    /**
     * Sends both the order id and uid, whereas deleteOrder takes only id.
     */
    @FormUrlEncoded
    @POST("api/getOrderDetail")
    Observable<OrderDetail> getOrderDetail(@Field("id") int id, @Field("uid") int uid);
}

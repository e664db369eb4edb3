/*
 * Declares the Retrofit contract for the shop's mobile back end. Each abstract method maps one
 * server action, chosen by the act and op pairs in its path, to a Call that the caller must
 * execute or enqueue before any request is sent. Most member calls carry the session key as a form
 * field. Paths that start with a slash resolve against the host root, and the rest resolve under
 * whatever base URL the Retrofit instance was built with. ResponseBody methods return raw bytes,
 * while the others are decoded into Result wrappers by that instance's converter.
 */
package com.garteria.ddstore.net;

import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasAddressAdd;
import com.garteria.ddstore.data.datas.DatasAddressInfo;
import com.garteria.ddstore.data.datas.DatasAddressList;
import com.garteria.ddstore.data.datas.DatasAreaList;
import com.garteria.ddstore.data.datas.DatasBuyStep1;
import com.garteria.ddstore.data.datas.DatasBuyStep2;
import com.garteria.ddstore.data.datas.DatasCartEditQuantity;
import com.garteria.ddstore.data.datas.DatasCartList;
import com.garteria.ddstore.data.datas.DatasChangeAddress;
import com.garteria.ddstore.data.datas.DatasFavoritesList;
import com.garteria.ddstore.data.datas.DatasFindPasswordNcHash;
import com.garteria.ddstore.data.datas.DatasGoodsClass;
import com.garteria.ddstore.data.datas.DatasGoodsDetail;
import com.garteria.ddstore.data.datas.DatasGoodsGetGuessLike;
import com.garteria.ddstore.data.datas.DatasGoodsList;
import com.garteria.ddstore.data.datas.DatasIndexApkVersion;
import com.garteria.ddstore.data.datas.DatasInvoiceAdd;
import com.garteria.ddstore.data.datas.DatasInvoiceContentList;
import com.garteria.ddstore.data.datas.DatasInvoiceList;
import com.garteria.ddstore.data.datas.DatasLogin;
import com.garteria.ddstore.data.datas.DatasMemberIndex;
import com.garteria.ddstore.data.datas.DatasMemberOrderSearchDeliver;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;
import com.garteria.ddstore.data.datas.DatasMemberPaymentPayInfo;
import com.garteria.ddstore.data.datas.DatasMemberPaymentPaySign;
import com.garteria.ddstore.data.datas.DatasOrderList;
import com.garteria.ddstore.data.datas.DatasPaymentList;
import com.garteria.ddstore.data.datas.DatasRegister;
import com.garteria.ddstore.data.datas.DatasRegisterNcHash;
import com.garteria.ddstore.data.datas.DatasStoreStoreDetail;
import com.garteria.ddstore.data.datas.DatasVoucherList;
import com.garteria.ddstore.data.result.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create generates the implementation at runtime. The interface holds only constants and
 * no state, so one generated proxy can serve every caller.
 */
public interface MobileAPI {
    /**
     * An interface constant is implicitly public static final. Retrofit requires a base URL that
     * ends in a slash for relative paths such as index.php to land under it, and this host string
     * has none.
     */
    String HOST = "https://www.shop.example";
    /**
     * Has slashes at both ends, so HOST + MAPI_VERSION ends in a slash. A relative path like
     * index.php then resolves as .../mapi/v2/index.php, while slash-led paths below skip this
     * segment.
     */
    String MAPI_VERSION = "/mapi/v2/";

    /**
     * Kept as a raw ResponseBody because no result type is declared for it. The type argument is
     * appended to the query string after act=index.
     */
    @GET("index.php?act=index")
    Call<ResponseBody> index(@Query("type") String type);

    /**
     * Takes no arguments, so the URL is exactly this relative path under the base URL.
     */
    @GET("index.php?act=mb_article&op=article_list")
    Call<ResponseBody> articleList();

    /**
     * Same act as articleList with a different op, plus the article_id query. The raw body is
     * returned unparsed.
     */
    @GET("index.php?act=mb_article&op=article_show")
    Call<ResponseBody> articleShow(@Query("article_id") String article_id);

    @GET("index.php?act=goods_class")
    Call<Result<DatasGoodsClass>> goodsClass(@Query("gc_id") String gc_id);

    /**
     * Mixed encoding: only key goes in the form body, and every filter is appended to the URL
     * after act and op. The int paging arguments can never be null, so both are always sent. For
     * example, page 10 with curpage 2 adds &page=10&curpage=2.
     */
    @FormUrlEncoded
    @POST("index.php?act=goods&op=goods_list")
    Call<Result<DatasGoodsList>> goodsList(
            @Field("key") String key,
            @Query("order_type") String order_type,//Integer	排序范围	"0,1,2,3"
            @Query("order") String order,//String	排序方式	"asc","desc"
            @Query("page") int page,//Integer	每页页数
            @Query("curpage") int curpage,//Integer	页码
            @Query("gc_id") String gc_id,//Integer	商品分类
            @Query("keyword") String keyword);//String	搜索关键词

    /**
     * A GET cannot carry form fields, so key moves into the query string here. Paging is typed as
     * String, unlike goodsList, so a caller can leave it out by passing null.
     */
    @GET("index.php?act=store&op=goods_list")
    Call<Result<DatasGoodsList>> storeGoodsList(
            @Query("key") String key,
            @Query("order") String order,//String	排序方式	"asc","desc"
            @Query("page") String page,//Integer	每页页数
            @Query("curpage") String curpage,//Integer	页码
            @Query("store_id") String store_id,//Integer	店铺ID
            @Query("keyword") String keyword);//String	搜索关键词

    @FormUrlEncoded
    @POST("index.php?act=goods&op=goods_detail")
    Call<Result<DatasGoodsDetail>> goodsGoodsDetail(
            @Field("key") String key,
            @Query("goods_id") String goods_id);

    /**
     * Sends only the session key in the body, with no query values beyond act and op.
     */
    @FormUrlEncoded
    @POST("index.php?act=goods&op=get_guesslike")
    Call<Result<DatasGoodsGetGuessLike>> goodsGetGuessLike(
            @Field("key") String key);

    /**
     * The leading slash replaces any path in the base URL, so this request always targets
     * /mobile/index.php on the host, whatever MAPI_VERSION is.
     */
    @GET("/mobile/index.php?act=goods&op=goods_body")
    Call<ResponseBody> goodsBody(@Query("goods_id") String goods_id);

    /**
     * The credentials travel in the form body rather than the URL. The response is decoded into
     * DatasLogin.
     */
    @FormUrlEncoded
    @POST("index.php?act=login")
    Call<Result<DatasLogin>> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("client") String client);

    /**
     * Registration by username and email. Because of the leading slash it resolves at the host
     * root, not under the versioned base path.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=login&op=register")
    Call<Result<DatasRegister>> register(
            @Field("username") String username,
            @Field("password") String password,
            @Field("password_confirm") String password_confirm,
            @Field("email") String email,
            @Field("client") String client);

    /**
     * Takes no arguments. The nchash it returns is the kind of value that registerCheckSeccode and
     * seccodeMakeCode accept.
     */
    @GET("/mobile/index.php?act=register&op=nchash")
    Call<Result<DatasRegisterNcHash>> registerNcHash();

    /**
     * Pairs a mobile number with an nchash and the captcha text. seccodeMakeCode takes an nchash
     * too, which is the link between the image the user saw and the answer sent here.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=register&op=check_seccode")
    Call<Result<Datas>> registerCheckSeccode(
            @Field("mobile") String mobile,
            @Field("nchash") String nchash,
            @Field("captcha") String captcha);

    /**
     * Sends the mobile number with the vcode typed by the user. Only a generic Result<Datas> comes
     * back.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=register&op=check_vcode")
    Call<Result<Datas>> registerCheckVcode(
            @Field("mobile") String mobile,
            @Field("vcode") String vcode);

    /**
     * Returns DatasRegister, the same type as register, so both sign-up paths can share one result
     * handler.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=register&op=save_user")
    Call<Result<DatasRegister>> registerSaveUser(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("client") String client);

    /**
     * Needs only the mobile number.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=register&op=send_again")
    Call<Result<Datas>> registerSendAgain(
            @Field("mobile") String mobile);

    /**
     * Sends key, username and client together in the form body.
     */
    @FormUrlEncoded
    @POST("index.php?act=logout")
    Call<Result<Datas>> logout(
            @Field("key") String key,
            @Field("username") String username,
            @Field("client") String client);

    /**
     * The key is the only input.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_index")
    Call<Result<DatasMemberIndex>> memberIndex(@Field("key") String key);

    /**
     * Returns DatasAddressList for the key's owner.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_address&op=address_list")
    Call<Result<DatasAddressList>> addressList(@Field("key") String key);

    /**
     * Takes the same fields as addressEdit, minus address_id. It answers with DatasAddressAdd
     * instead of a bare Datas.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_address&op=address_add")
    Call<Result<DatasAddressAdd>> addressAdd(
            @Field("key") String key,
            @Field("true_name") String true_name,
            @Field("city_id") String city_id,
            @Field("area_id") String area_id,
            @Field("area_info") String area_info,
            @Field("address") String address,
            @Field("tel_phone") String tel_phone,
            @Field("mob_phone") String mob_phone);

    /**
     * cart_id packs id|quantity pairs joined by commas. For example, item 5 with 3 units plus item
     * 8 with 1 unit gives 5|3,8|1.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step1")
    Call<Result<DatasBuyStep1>> buyStep1(
            @Field("key") String key,
            @Field("cart_id") String cart_id, //String  购物车id, "1|1,2|2"
            @Field("ifcart") String ifcart //int  是否购物车, "1->来自于购物车,0->不是来自于购物车(直接购买)"
    );

    /**
     * Every argument is a String, so any left null (a missing fcode, for example) is dropped from
     * the body by Retrofit rather than sent empty. The voucher string follows the same pair
     * format: voucher 7 worth 5.00 and voucher 9 worth 10.00 give 7|5.00,9|10.00.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step2")
    Call<Result<DatasBuyStep2>> buyStep2(
            @Field("key") String key,
            @Field("ifcart") String ifcart, //	int	来源购物车标志,当是来自于购物车时传1	1
            @Field("cart_id") String cart_id,//	String	商品ID与数量串， "12|1,24|2"	12|1,24|2
            @Field("address_id") String address_id, //	int	收货地址ID
            @Field("vat_hash") String vat_hash,    //	String	发票验证hash值
            @Field("offpay_hash") String offpay_hash, //	String	货到付款验证hash值
            @Field("offpay_hash_batch") String offpay_hash_batch, //	String	批量货到付款验证hash值
            @Field("pay_name") String pay_name,//	String	支付方式	online
            @Field("invoice_id") String invoice_id,//	int	是否开发票 0: 否 1: 是	0
            @Field("voucher") String voucher,//	String	代金券ID与面额串， "12|1.00,24|2.00"	12|1.00,24|2.00
            @Field("pd_pay") String pd_pay, //	int	是否使用充值卡余额支付 0: 否 1: 是	0
            @Field("password") String password,//	String	支付密码
            @Field("fcode") String fcode//	int	交易码
    );

    /**
     * Both values go in the form body.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_address&op=address_del")
    Call<Result<Datas>> addressDel(
            @Field("key") String key,
            @Field("address_id") String address_id);

    /**
     * Unlike the other member_address calls, this path has no leading slash, so it resolves under
     * the base URL's path.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_default")
    Call<Result<Datas>> addressDefault(
            @Field("key") String key,
            @Field("address_id") String address_id);

    /**
     * Sends area_id and returns DatasAreaList. The city_id and area_id sent by addressAdd,
     * addressEdit and changeAddress are the same kind of value.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_address&op=area_list")
    Call<Result<DatasAreaList>> areaList(
            @Field("key") String key,
            @Field("area_id") String area_id);

    /**
     * address_id selects the record, and the remaining fields mirror addressAdd one for one.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_address&op=address_edit")
    Call<Result<Datas>> addressEdit(
            @Field("key") String key,
            @Field("address_id") String address_id,
            @Field("true_name") String true_name,
            @Field("city_id") String city_id,
            @Field("area_id") String area_id,
            @Field("area_info") String area_info,
            @Field("address") String address,
            @Field("tel_phone") String tel_phone,
            @Field("mob_phone") String mob_phone);

    /**
     * Fetches a single address by its id.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_address&op=address_info")
    Call<Result<DatasAddressInfo>> addressInfo(
            @Field("key") String key,
            @Field("address_id") String address_id);

    /**
     * Sends freight_hash along with the new city_id and area_id. The path is relative, so it
     * shares the base URL with buyStep1 and buyStep2.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=change_address")
    Call<Result<DatasChangeAddress>> changeAddress(
            @Field("key") String key,
            @Field("freight_hash") String freight_hash,
            @Field("city_id") String city_id,
            @Field("area_id") String area_id
    );

    /**
     * The password travels in the form body and only a generic Result comes back.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_buy&op=check_password")
    Call<Result<Datas>> checkPassword(
            @Field("key") String key,
            @Field("password") String password);

    /**
     * Paging values go into the query string while the key stays in the body. Both ints are always
     * sent.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_list")
    Call<Result<DatasFavoritesList>> favoritesList(
            @Field("key") String key,
            @Query("page") int page,
            @Query("curpage") int curpage);

    /**
     * fav_id is sent as a String.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_del")
    Call<Result<Datas>> favoritesDel(
            @Field("key") String key,
            @Field("fav_id") String fav_id);

    /**
     * Only the goods_id and key are sent.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_add")
    Call<Result<Datas>> favoritesAdd(
            @Field("key") String key,
            @Field("goods_id") String goods_id);

    /**
     * Sends inv_title_select with inv_title and inv_content.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_invoice&op=invoice_add")
    Call<Result<DatasInvoiceAdd>> invoiceAdd(
            @Field("key") String key,
            @Field("inv_title_select") String inv_title_select,
            @Field("inv_title") String inv_title,
            @Field("inv_content") String inv_content);

    /**
     * Key only. The result is the DatasInvoiceContentList type.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_invoice&op=invoice_content_list")
    Call<Result<DatasInvoiceContentList>> invoiceContentList(
            @Field("key") String key);

    /**
     * Key only, returning DatasInvoiceList.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_invoice&op=invoice_list")
    Call<Result<DatasInvoiceList>> invoiceList(
            @Field("key") String key);

    /**
     * inv_id is sent as a form field.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_invoice&op=invoice_del")
    Call<Result<Datas>> invoiceDel(
            @Field("key") String key,
            @Field("inv_id") String inv_id);

    @FormUrlEncoded
    @POST("index.php?act=member_voucher&op=redeem")
    Call<Result<Datas>> memberVoucherRedeem(
            @Query("key") String key,
            @Field("redeem_code") String redeem_code);

    /**
     * voucher_state goes in the body, and paging goes in the URL as ints that are always sent.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_voucher&op=voucher_list")
    Call<Result<DatasVoucherList>> voucherList(
            @Field("key") String key,
            @Field("voucher_state") String voucher_state,
            @Query("page") int page,
            @Query("curpage") int curpage);

    /**
     * The session key is the only input.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_list")
    Call<Result<DatasCartList>> cartList(
            @Field("key") String key
    );

    /**
     * quantity is an int, so it is always sent. A value of 2 becomes quantity=2 in the body.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_add")
    Call<Result<Datas>> cartAdd(
            @Field("key") String key,
            @Field("goods_id") String goods_id,
            @Field("quantity") int quantity
    );

    /**
     * Unlike cartAdd, quantity is a String here, so a null is silently omitted rather than sent.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_edit_quantity")
    Call<Result<DatasCartEditQuantity>> cartEditQuantity(
            @Field("key") String key,
            @Field("cart_id") String cart_id, //Integer	商品cart id
            @Field("quantity") String quantity//Integer	新的商品数量
    );

    /**
     * cart_id is a String, like the one in cartEditQuantity.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_del")
    Call<Result<Datas>> cartDel(
            @Field("key") String key,
            @Field("cart_id") String cart_id //Integer	购物车ID
    );

    /**
     * Slash-led path, resolved at the host root.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_payment&op=payment_list")
    Call<Result<DatasPaymentList>> paymentList(
            @Field("key") String key
    );

    /**
     * A GET with both values in the query string, decoded into a generic Result<Datas>.
     */
    @GET("/mobile/index.php?act=member_payment&op=pay")
    Call<Result<Datas>> pay(@Query("key") String key, @Query("pay_sn") String paySn);

    /**
     * The pay_sn here is the same field that memberPaymentPaySign and memberPaymentPayReturn take,
     * so the three calls refer to one payment by that value.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_payment&op=pay_info")
    Call<Result<DatasMemberPaymentPayInfo>> memberPaymentPayInfo(
            @Field("key") String key,
            @Field("pay_sn") String pay_sn
    );

    /**
     * Adds payment_code to the key and pay_sn pair, and returns DatasMemberPaymentPaySign.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_payment&op=pay_sign")
    Call<Result<DatasMemberPaymentPaySign>> memberPaymentPaySign(
            @Field("key") String key,
            @Field("pay_sn") String pay_sn,
            @Field("payment_code") String payment_code
    );

    /**
     * Posts client, result_status and result for the given pay_sn. Its path is relative, unlike
     * pay_info and pay_sign.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_payment&op=pay_return")
    Call<Result<Datas>> memberPaymentPayReturn(
            @Field("key") String key,
            @Field("pay_sn") String pay_sn,
            @Field("client") String client,
            @Field("result_status") String result_status,
            @Field("result") String result
    );

    /**
     * Paging goes into the query string as ints, as in favoritesList.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_list")
    Call<Result<DatasOrderList>> orderList(
            @Field("key") String key,
            @Query("page") int page,
            @Query("curpage") int curpage
    );

    /**
     * The order is identified by order_id in the form body.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_cancel")
    Call<Result<Datas>> memberOrderOrderCancel(
            @Field("key") String key,
            @Field("order_id") String order_id
    );


    /**
     * Takes the same key and order_id pair as memberOrderOrderCancel.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_receive")
    Call<Result<Datas>> memberOrderReceive(
            @Field("key") String key,
            @Field("order_id") String order_id
    );

    /**
     * The feedback text travels in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("/mobile/index.php?act=member_feedback&op=feedback_add")
    Call<Result<Datas>> feedbackAdd(
            @Field("key") String key,
            @Field("feedback") String feedback
    );

    /**
     * Returns DatasMemberOrderShowOrder for one order_id.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=show_order")
    Call<Result<DatasMemberOrderShowOrder>> memberOrderShowOrder(
            @Field("key") String key,
            @Field("order_id") String order_id
    );

    /**
     * Returns DatasMemberOrderSearchDeliver for one order_id.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=search_deliver")
    Call<Result<DatasMemberOrderSearchDeliver>> memberOrderSearchDeliver(
            @Field("key") String key,
            @Field("order_id") String order_id
    );

    /*忘记密码*/
    @GET("index.php?act=find_password&op=nchash")
    Call<Result<DatasFindPasswordNcHash>> findPasswordNcHash();

    /**
     * Returned as a raw ResponseBody, so the body reaches the caller unparsed. nchash is the only
     * query value.
     */
    @GET("index.php?act=seccode&op=makecode")
    Call<ResponseBody> seccodeMakeCode(@Query("nchash") String nchash);

    /**
     * Unlike registerCheckSeccode, no nchash field is sent, only username and captcha.
     */
    @FormUrlEncoded
    @POST("index.php?act=find_password&op=check_seccode")
    Call<Result<Datas>> findPasswordCheckSeccode(
            @Field("username") String username,
            @Field("captcha") String captcha
    );

    /**
     * Needs only the username.
     */
    @FormUrlEncoded
    @POST("index.php?act=find_password&op=send_again")
    Call<Result<Datas>> findPasswordSendAgain(
            @Field("username") String username
    );

    /**
     * Sends the username with the vcode typed by the user.
     */
    @FormUrlEncoded
    @POST("index.php?act=find_password&op=check_vcode")
    Call<Result<Datas>> findPasswordCheckVcode(
            @Field("username") String username,
            @Field("vcode") String vcode
    );

    /**
     * Sends both password and password_confirm.
     */
    @FormUrlEncoded
    @POST("index.php?act=find_password&op=save_pwd")
    Call<Result<Datas>> findPasswordSavePwd(
            @Field("username") String username,
            @Field("password") String password,
            @Field("password_confirm") String password_confirm
    );

    /**
     * Slash-led, so it resolves at the host root. type=html is fixed in the path and special_id is
     * appended after it.
     */
    @GET("/mobile/index.php?act=index&op=special&type=html")
    Call<ResponseBody> indexSpecialHTML(
            @Query("special_id") String special_id
    );


    /**
     * versionCode is an int and is always sent. versionName is omitted if null.
     */
    @GET("/mobile/index.php?act=index&op=apk_version")
    Call<Result<DatasIndexApkVersion>> indexApkVersion(
            @Query("versionCode") int versionCode,
            @Query("versionName") String versionName
    );

    /**
     * A plain string and not an endpoint, since no Retrofit annotation uses it. It starts with a
     * slash and lacks the /mobile prefix that goodsBody has.
     */
    String GOODS_BODY = "/index.php?act=goods&op=goods_body";


    /**
     * Relative path with type=html already in it, plus the type and special_id queries.
     */
    @GET("index.php?act=index&op=special&type=html")
    Call<ResponseBody> indexSpecial(
            @Query("type") String type,
            @Query("special_id") String special_id
    );

    /**
     * A GET with store_id in the query string, decoded into DatasStoreStoreDetail.
     */
    @GET("index.php?act=store&op=store_detail")
    Call<Result<DatasStoreStoreDetail>> storeStoreDetail(
            @Query("store_id") String store_id
    );

}

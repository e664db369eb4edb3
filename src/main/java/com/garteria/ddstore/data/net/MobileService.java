/*
 * Declares the store's mobile HTTP API as a Retrofit interface whose implementation Retrofit
 * builds at run time; every method returns void and takes a Callback last, so each call runs
 * asynchronously and reports through that callback. All requests go to the same index.php path and
 * pick the action through its act and op query parameters. The address, invoice, voucher, payment
 * and feedback calls each carry a key field alongside their own data. Registration threads one
 * nchash through several calls: registerNcHash fetches it, seccodeMakeCode and
 * registerCheckSeccode send it back with the captcha and mobile number, and after that
 * registerCheckVcode and registerSaveUser need only the mobile number.
 */
package com.garteria.ddstore.data.net;

import com.garteria.ddstore.data.IndexBlock;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasAddressAdd;
import com.garteria.ddstore.data.datas.DatasAddressList;
import com.garteria.ddstore.data.datas.DatasAreaList;
import com.garteria.ddstore.data.datas.DatasIndexApkVersion;
import com.garteria.ddstore.data.datas.DatasInvoiceAdd;
import com.garteria.ddstore.data.datas.DatasInvoiceContentList;
import com.garteria.ddstore.data.datas.DatasInvoiceList;
import com.garteria.ddstore.data.datas.DatasLogin;
import com.garteria.ddstore.data.datas.DatasMemberPaymentPayInfo;
import com.garteria.ddstore.data.datas.DatasMemberPaymentPaySign;
import com.garteria.ddstore.data.datas.DatasRegister;
import com.garteria.ddstore.data.datas.DatasRegisterNcHash;
import com.garteria.ddstore.data.datas.DatasVoucherList;
import com.garteria.ddstore.data.result.Result;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MobileService {

	/**
	 * Implicitly public static final, like any interface field. The endpoint is the host followed
	 * by this, and the annotated paths below follow the endpoint without repeating it.
	 */
	String MAPI_VERSION = "/mapi/v2";

	/**
	 * 版本信息及版本更新
	 */
	@GET("/index.php?act=index&op=apk_version")
	void indexApkVersion(@Query("versionCode") int versionCode,
			@Query("versionName") String versionName,
			Callback<Result<DatasIndexApkVersion>> callback);

	/**
	 * 首页
	 */
	@GET("/index.php?act=index")
	void index(Callback<Result<List<IndexBlock>>> callback);

	/**
	 * 普通会员登录
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param client
	 *            登录设备
	 */
	@FormUrlEncoded
	@POST("/index.php?act=login")
	void login(@Field("username") String username,
			@Field("password") String password,
			@Field("client") String client,
			Callback<Result<DatasLogin>> callback);

	/**
	 * 验证码 | 用于用户注册
	 */
	@GET("/index.php?act=seccode&op=makecode")
	void seccodeMakeCode(@Query("nchash") String nchash,
			Callback<Response> callback);

	/**
	 * 普通会员注册第1步
	 */
	@GET("/index.php?act=register&op=nchash")
	void registerNcHash(Callback<Result<DatasRegisterNcHash>> callback);

	/**
	 * 普通会员注册第2步
	 */
	@FormUrlEncoded
	@POST("/index.php?act=register&op=check_seccode")
	void registerCheckSeccode(
			@Field("mobile") String mobile,
			@Field("nchash") String nchash,
			@Field("captcha") String captcha,
			Callback<Result<Datas>> callback);

	/**
	 * 普通会员注册第3步
	 */
	@FormUrlEncoded
	@POST("/index.php?act=register&op=check_vcode")
	void registerCheckVcode(
			@Field("mobile") String mobile,
			@Field("vcode") String vcode,
			Callback<Result<Datas>> callback);

	/**
	 * 普通会员注册第4步
	 */
	@FormUrlEncoded
	@POST("/index.php?act=register&op=save_user")
	void registerSaveUser(
			@Field("mobile") String mobile,
			@Field("password") String password,
			@Field("client") String client,
			Callback<Result<DatasRegister>> callback);

	/**
	 * 普通会员注册 重新发送短信验证码
	 */
	@FormUrlEncoded
	@POST("/index.php?act=register&op=send_again")
	void registerSendAgain(
			@Field("mobile") String mobile,
			Callback<Result<Datas>> callback);

	/**
	 * 添加买家地址
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_address&op=address_add")
	void addressAdd(@Field("key") String key,
			@Field("true_name") String trueName,
			@Field("city_id") String cityId,
			@Field("area_id") String areaId,
			@Field("area_info") String areaInfo,
			@Field("address") String address,
			@Field("tel_phone") String telPhone,
			@Field("mob_phone") String mobPhone,
			Callback<Result<DatasAddressAdd>> callback);

	/**
	 * 买家地址信息修改
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_address&op=address_edit")
	void addressEdit(
			@Field("key") String key,
			@Field("address_id") String addressId,
			@Field("true_name") String trueName,
			@Field("city_id") String cityId,
			@Field("area_id") String areaId,
			@Field("area_info") String areaInfo,
			@Field("address") String address,
			@Field("tel_phone") String telPhone,
			@Field("mob_phone") String mobPhone,
			Callback<Result<Datas>> callback);

	/**
	 * 买家地址列表
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_address&op=address_list")
	void addressList(
			@Field("key") String key,
			Callback<Result<DatasAddressList>> callback);

	/**
	 * 买家地址信息删除
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_address&op=address_del")
	void addressDel(@Field("key") String key,
			@Field("address_id") String addressId,
			Callback<Result<Datas>> callback);

	/**
	 * 地址的选择 - 地区
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_address&op=area_list")
	void areaList(@Field("key") String key,
			@Field("area_id") String areaId,
			Callback<Result<DatasAreaList>> callback);

	/**
	 * 增加普通发票
	 * 
	 * 参数名 | 说明 | 类型
	 * 
	 * key | 登录标记 | string
	 * 
	 * inv_title_select | 用户选择普通发票时填入个人或单位 | string
	 * 
	 * inv_title | 标题 | string
	 * 
	 * inv_content | 发票内容 | string
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_invoice&op=invoice_add")
	void invoiceAdd(@Field("key") String key,
			@Field("inv_title_select") String invTitleSelect,
			@Field("inv_title") String invTitle,
			@Field("inv_content") String invContent,
			Callback<Result<DatasInvoiceAdd>> callback);

	/**
	 * 获取发票内容列表
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_invoice&op=invoice_content_list")
	void invoiceContentList(@Field("key") String key,
			Callback<Result<DatasInvoiceContentList>> callback);

	/**
	 * 获取发票列表
	 * 
	 * 参数名 | 说明 | 类型
	 * 
	 * key | 登录标记 | string
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_invoice&op=invoice_list")
	void invoiceList(@Field("key") String key,
			Callback<Result<DatasInvoiceList>> callback);

	/**
	 * 删除普通发票
	 * 
	 * 参数名 | 说明 | 类型
	 * 
	 * key | 登录标记 | string
	 * 
	 * inv_id | 要删除的用户所选的发票的id | string
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_invoice&op=invoice_del")
	void invoiceDel(@Field("key") String key,
			@Field("inv_id") String invId,
			Callback<Result<Datas>> callback);

	/**
	 * 优惠券列表
	 * 
	 * voucher_state | 优惠券状态 | int
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_voucher&op=voucher_list")
	void voucherList(@Field("key") String key,
			@Field("voucher_state") int voucherState,
			@Query("page") int page,
			@Query("curpage") int curpage,
			Callback<Result<DatasVoucherList>> callback);

	/**
	 * 支付信息
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_payment&op=pay_info")
	void memberPaymentPayInfo(
			@Field("key") String key,
			@Field("pay_sn") String pay_sn,
			Callback<Result<DatasMemberPaymentPayInfo>> callback);

	/**
	 * 支付签名
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_payment&op=pay_sign")
	void memberPaymentPaySign(
			@Field("key") String key,
			@Field("pay_sn") String pay_sn,
			@Field("payment_code") String payment_code,
			Callback<Result<DatasMemberPaymentPaySign>> callback);

	/**
	 * 反馈信息
	 * 
	 * feedback | 反馈信息
	 */
	@FormUrlEncoded
	@POST("/index.php?act=member_feedback&op=feedback_add")
	void feedbackAdd(@Field("key") String key,
			@Field("feedback") String feedback,
			Callback<Result<Datas>> callback);

}

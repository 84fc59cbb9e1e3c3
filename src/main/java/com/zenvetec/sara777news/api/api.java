/*
 * Retrofit turns each method into an HTTP POST whose relative path is the annotation's string.
 * Calling a method only builds a Call; nothing is sent until the caller runs execute or enqueue on
 * it. Typed bodies go through the converter set on the Retrofit instance, and the Call's type
 * parameter names the model the reply is parsed into.
 */
package com.zenvetec.sara777news.api;

import com.zenvetec.sara777news.model.Basic_SendData;
import com.zenvetec.sara777news.model.DashboardResponse;
import com.zenvetec.sara777news.model.Forget_Response;
import com.zenvetec.sara777news.model.Forget_SendData;
import com.zenvetec.sara777news.model.LoginResponse;
import com.zenvetec.sara777news.model.Login_SendData;
import com.zenvetec.sara777news.model.MembershipSendData;
import com.zenvetec.sara777news.model.MiniResponse;
import com.zenvetec.sara777news.model.MiniSend;
import com.zenvetec.sara777news.model.MinniResponse;
import com.zenvetec.sara777news.model.MinniSend;
import com.zenvetec.sara777news.model.PaymentResponse;
import com.zenvetec.sara777news.model.PaymentSendData;
import com.zenvetec.sara777news.model.RegistrationResponse;
import com.zenvetec.sara777news.model.Register_SendData;
import com.zenvetec.sara777news.model.TransferSendData;
import com.zenvetec.sara777news.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls, relative to NativeHelper.getBaseUrl(). Bodies are JSON, except ADDFUND's
 * form fields.
 */
public interface api {

    @POST("login_check")
    Call<LoginResponse> LOGIN_CHECK(@Body Login_SendData data);

    /**
     * Registration replies with the same LoginResponse shape as login, so its reply can carry a
     * token just as a login reply does.
     */
    @POST("register")
    Call<LoginResponse> REGISTER(@Body Register_SendData data);

    @POST("forget")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData data);

    @POST("whatsapp")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData data);

    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("update")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData data);

    @POST("history")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData data);

    @POST("membership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData data);

    @POST("mini")
    Call<MiniResponse> mini(@Body MiniSend data);

    @POST("minni")
    Call<MinniResponse> minni(@Body MinniSend data);

    /**
     * BID reuses PaymentSendData, the same body type as the history call, but gets back only a
     * status and a message.
     */
    @POST("bid")
    Call<RegistrationResponse> BID(@Body PaymentSendData data);

    @FormUrlEncoded
    @POST("addfund")
    Call<LoginResponse> ADDFUND(@Field("token") String token, @Field("mobile") String mobile,
                                @Field("subdomain") String subdomain, @Field("amount") String amount,
                                @Field("remark") String remark, @Field("transactionid") String transactionId);
}

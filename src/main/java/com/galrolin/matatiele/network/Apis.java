/*
 * Declares the app's HTTP endpoints as a Retrofit interface. NetworkModule turns it into one
 * singleton implementation, bound to the base URL from MatatieleConfig and to the OkHttp client
 * that carries the header and logging interceptors. Each method returns an RxJava 1 Observable of
 * ResultModel, whose type argument is the payload Gson parses from the JSON reply. The request
 * runs only when that Observable is subscribed. Plain POSTs send a request model as a JSON body,
 * GETs send their single argument as a URL query parameter, and the three multipart POSTs send
 * text fields plus an image part as form data.
 */
package com.galrolin.matatiele.network;

import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.AddLikesRequestModel;
import com.galrolin.matatiele.model.request.DeviceRequestModel;
import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.model.request.LogoutRequestModel;
import com.galrolin.matatiele.model.request.RegisterRequestModel;
import com.galrolin.matatiele.model.request.UpdateProfileRequestModel;
import com.galrolin.matatiele.model.request.VerifyOTPRequestModel;
import com.galrolin.matatiele.model.response.AlbumResponseModel;
import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.model.response.GalleryImageResponseModel;
import com.galrolin.matatiele.model.response.IncidentDetailBaseResponseModel;
import com.galrolin.matatiele.model.response.IncidentListResponseModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.model.response.NewsDetailCommentsResponseModel;
import com.galrolin.matatiele.model.response.NewsDetailResponseModel;
import com.galrolin.matatiele.model.response.NewsResponseModel;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * No path has a leading slash, so Retrofit appends each one after the trailing slash of the base
 * URL instead of replacing the base URL's path; for example, user_login becomes the base URL
 * followed by user_login.
 */
public interface  Apis {

    /**
     * Registration answers with the same LoginResponseModel payload as login.
     */
    @POST("user_signup")
    Observable<ResultModel<LoginResponseModel>> signup(@Body RegisterRequestModel body);

    @POST("user_login")
    Observable<ResultModel<LoginResponseModel>> login(@Body LoginRequestModel body);

    /**
     * Password reset reuses LoginRequestModel, so it posts the same JSON shape as login.
     */
    @POST("forgot_pwd")
    Observable<ResultModel<LoginResponseModel>> resetPassword(@Body LoginRequestModel body);

    /**
     * Reading the profile and logging out both post a LogoutRequestModel body and both get a
     * LoginResponseModel payload back.
     */
    @POST("my_profile")
    Observable<ResultModel<LoginResponseModel>> getProfile(@Body LogoutRequestModel body);

    @POST("my_profile_logout")
    Observable<ResultModel<LoginResponseModel>> logout(@Body LogoutRequestModel body);

    /**
     * Declared with a raw ResultModel, so Gson has no payload type and any payload arrives as
     * untyped maps, lists or primitives.
     */
    @POST("resend_link")
    Observable<ResultModel> resendLink(@Body LogoutRequestModel body);

    @POST("verify_user_email_with_pin")
    Observable<ResultModel> verifyOTP(@Body VerifyOTPRequestModel body);

    /**
     * The reply is parsed into the same UpdateProfileRequestModel type that is sent.
     */
    @POST("update_profile")
    Observable<ResultModel<UpdateProfileRequestModel>> updateProfile(@Body UpdateProfileRequestModel body);

    /**
     * The no-argument GETs fetch lookup lists for drop-downs; this village list and the incident
     * village list below use different paths but share DropDownResponseModel.
     */
    @GET("get_villages")
    Observable<ResultModel<ArrayList<DropDownResponseModel>>> getVillageList();

    @GET("get_photo_albums")
    Observable<ResultModel<ArrayList<AlbumResponseModel>>> getAlbumList();

    /**
     * The albumid value is URL-encoded and added as a query parameter; Retrofit leaves the
     * parameter out when albumId is null.
     */
    @GET("get_gallery_images?")
    Observable<ResultModel<ArrayList<GalleryImageResponseModel>>> getGalleryImages(@Query("albumid") String albumId);

    @GET("get_news")
    Observable<ResultModel<ArrayList<NewsResponseModel>>> getNewsList();

    /**
     * The detail comes back as a list even though it is requested for one news id.
     */
    @GET("get_news_detail")
    Observable<ResultModel<ArrayList<NewsDetailResponseModel>>> getNewsDetail(@Query("newsid") String newsId);

    @GET("get_news_comments")
    Observable<ResultModel<ArrayList<NewsDetailCommentsResponseModel>>> getNewsComments(@Query("newsid") String newsId);

    /**
     * Likes go as a JSON body, unlike comments, which use the multipart form below.
     */
    @POST("add_likes")
    Observable<ResultModel> addLikes(@Body AddLikesRequestModel body);

    @GET("get_incidents_types")
    Observable<ResultModel<ArrayList<DropDownResponseModel>>> getIncidentsTypes();

    @GET("get_incidents_service_type")
    Observable<ResultModel<ArrayList<DropDownResponseModel>>> getIncidentsServiceType();

    @GET("get_villages_for_incidents")
    Observable<ResultModel<ArrayList<DropDownResponseModel>>> getCreateIncidentVillageList();

    @GET("get_incidents_departments")
    Observable<ResultModel<ArrayList<DropDownResponseModel>>> getDepartments();

    /**
     * The relation value is passed through unchanged as a query parameter; a null value omits it.
     */
    @GET("get_incidents_types_category?")
    Observable<ResultModel<ArrayList<DropDownResponseModel>>> getIncidentTypeCategory(@Query("relation") String relation);

    /**
     * Incidents are listed for the user id given as the userid query parameter.
     */
    @GET("get_incidents?")
    Observable<ResultModel<ArrayList<IncidentListResponseModel>>> getIncidentList(@Query("userid") String userId);

    /**
     * An incident's detail is a single object, not a list like the news detail.
     */
    @GET("get_incident_detail?")
    Observable<ResultModel<IncidentDetailBaseResponseModel>> getIncidentDetail(@Query("incidentid") String incidentId);

    @Multipart
    @POST("capture_incident")
    Observable<ResultModel> captureIncident(@Part("userid") RequestBody userId,
                                            @Part("incident_service_type") RequestBody serviceType,
                                            @Part("incident_department") RequestBody department,
                                            @Part("reporter_first_name") RequestBody reporterFirstName,
                                            @Part("reporter_last_name") RequestBody reporterLastName,
                                            @Part("reporter_contact_number") RequestBody reporterContactNumber,
                                            @Part("reporter_company") RequestBody reporterCompany,
                                            @Part("reporter_tel") RequestBody reporterTel,
                                            @Part("incident_type") RequestBody incidentType,
                                            @Part("incident_type_cat") RequestBody incidentTypeCat,
                                            @Part("incident_description") RequestBody incidentDescription,
                                            @Part("incident_village") RequestBody incidentVillage,
                                            @Part("incident_ward") RequestBody incidentWard,
                                            @Part("incident_physical_address") RequestBody incidentPhysicalAddress,
                                            @Part("offender_first_name") RequestBody offenderFirstName,
                                            @Part("offender_last_name") RequestBody offenderLastName,
                                            @Part("offender_contact_number") RequestBody offenderContactNumber,
                                            @Part("offender_email") RequestBody offenderEmail,
                                            @Part("offender_company") RequestBody offenderCompany,
                                            @Part("offender_tel") RequestBody offenderTel,
                                            @Part MultipartBody.Part image);

    /**
     * News comments send the news id and comment text as fields, plus an image part that can be
     * null.
     */
    @Multipart
    @POST("add_news_comment")
    Observable<ResultModel> addComment(@Part("newsid") RequestBody newsId,
                                       @Part("comment") RequestBody comment,
                                       @Part MultipartBody.Part image);

    /**
     * The closed field travels as a RequestBody like the others, so the caller decides how its
     * value is encoded.
     */
    @Multipart
    @POST("add_incident_comment")
    Observable<ResultModel> addIncidentComment(@Part("incidentid") RequestBody incidentId,
                                               @Part("comment") RequestBody comment,
                                               @Part("closed") RequestBody closed,
                                               @Part MultipartBody.Part image);

    /**
     * Device details are posted as JSON, with no typed payload in the reply.
     */
    @POST("device_info")
    Observable<ResultModel> saveDeviceInfo(@Body DeviceRequestModel body);

}

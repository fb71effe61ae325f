/*
 * Declares the server's web-service calls as a Retrofit interface. Each method maps to one POST or
 * GET path and sends its request object as the body where it has one. It gets back a
 * LanvazoResponse wrapping the typed payload. Most calls report through a Callback, while the
 * acknowledgement and opened calls return an RxJava Observable for the caller to subscribe to.
 * Paths are relative to the endpoint of the adapter that builds the implementation.
 */
package com.lanvazo.platform.ws;

import es.welvavia.lanvazo.common.beans.appcatalog.PlayStoreAppBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconNotificationBean;
import es.welvavia.lanvazo.common.beans.tag.CompleteTagBean;
import es.welvavia.lanvazo.common.beans.tag.TagBean;
import es.welvavia.lanvazo.common.requests.appUser.AppUserRegistrationRequest;
import es.welvavia.lanvazo.common.requests.appUser.GetAppUserNotificationsStatusRequest;
import es.welvavia.lanvazo.common.requests.appUser.ToggleAppUserNotificationsRequest;
import es.welvavia.lanvazo.common.requests.appcatalog.GetPlayStoreInformationRequest;
import es.welvavia.lanvazo.common.requests.beacon.BeaconOpenedRequest;
import es.welvavia.lanvazo.common.requests.beacon.TriggerBeaconRequest;
import es.welvavia.lanvazo.common.requests.group.CreateGroupMobileRequest;
import es.welvavia.lanvazo.common.requests.group.GroupFilterAckRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationAckRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationOpenedRequest;
import es.welvavia.lanvazo.common.requests.notification.SendMobileNotificationRequest;
import es.welvavia.lanvazo.common.requests.tag.AddTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.ClearTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.DeleteTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.GetServerTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.GetServerTagsAndValuesRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

public interface LanvazoApi
{

    /**
     * Callback-style methods return void; the result or error arrives later through the Callback,
     * so the caller must not expect it when the method returns.
     */
    @POST("/registerUser/")
    public void registerUser(@Body AppUserRegistrationRequest request,
                             Callback<LanvazoResponse<Boolean>> callBack
    );

    @POST("/toggleUserNotifications/")
    public void toggleUserNotifications(@Body ToggleAppUserNotificationsRequest request,
                                        Callback<LanvazoResponse<Boolean>> callBack
    );

    @POST("/getUserNotificationsStatus/")
    public void getUserNotificationsStatus(@Body GetAppUserNotificationsStatusRequest request,
                                           Callback<LanvazoResponse<Boolean>> callBack
    );

    /**
     * Observable variants let the caller compose or retry ack and opened reports; the request is
     * made when the Observable is subscribed.
     */
    @POST("/notificationAck/")
    public Observable<LanvazoResponse<Boolean>> sendNotificationAck(@Body NotificationAckRequest request);

    @POST("/notificationOpened/")
    public Observable<LanvazoResponse<Boolean>> sendNotificationOpened(@Body NotificationOpenedRequest request);

    @POST("/sendNotification/")
    public void sendNotification(@Body SendMobileNotificationRequest request,
                                 Callback<LanvazoResponse<Integer>> callBack
    );

    @POST("/createGroup/")
    public void createGroup(@Body CreateGroupMobileRequest request,
                            Callback<LanvazoResponse<Integer>> callBack
    );

    @POST("/groupFilterAck/")
    public void sendGroupFilterAck(@Body GroupFilterAckRequest request,
                                   Callback<LanvazoResponse<Boolean>> callBack
    );

    @POST("/addTagValues/")
    public void addTagValues(@Body AddTagValuesRequest request,
                             Callback<LanvazoResponse<Boolean>> callBack
    );

    @POST("/deleteTagValues/")
    public void deleteTagValues(@Body DeleteTagValuesRequest request,
                                Callback<LanvazoResponse<Boolean>> callBack
    );

    @POST("/clearTagValues/")
    public void clearTagValues(@Body ClearTagValuesRequest request,
                               Callback<LanvazoResponse<Boolean>> callBack
    );

    /**
     * Takes no request object, only the callback; its payload has the List<TagBean> type that
     * TagHelper.saveTags takes.
     */
    @GET("/getTagsForApp/")
    public void getTagsForApp(
            Callback<LanvazoResponse<List<TagBean>>> listCallback
    );

    /**
     * Two overloads share the name getServerTagValues; Java picks one by request type, and that
     * choice also sets the path and whether the payload is plain strings or CompleteTagBean
     * entries.
     */
    @POST("/getServerTagValues/")
    public void getServerTagValues(@Body GetServerTagValuesRequest request,
                                   Callback<LanvazoResponse<List<String>>> listCallback
    );

    /**
     * Same name as the method above with a different request type; passing a
     * GetServerTagsAndValuesRequest is what routes the call to getServerTagsAndValues.
     */
    @POST("/getServerTagsAndValues/")
    public void getServerTagValues(@Body GetServerTagsAndValuesRequest request,
                                   Callback<LanvazoResponse<List<CompleteTagBean>>> listCallback
    );

    @GET("/getBeaconsForApp/")
    public void getBeaconsForApp(
            Callback<LanvazoResponse<List<BeaconBean>>> listCallback
    );

    /**
     * Payload is a single BeaconNotificationBean rather than a Boolean or a list.
     */
    @POST("/triggerBeacon/")
    public void triggerBeacon(@Body TriggerBeaconRequest request,
                              Callback<LanvazoResponse<BeaconNotificationBean>> callBack
    );

    @POST("/beaconOpened/")
    public Observable<LanvazoResponse<Boolean>> sendBeaconOpened(@Body BeaconOpenedRequest request);

    @POST("/getPlayStoreInformation/")
    public void getPlayStoreInformation(@Body GetPlayStoreInformationRequest request,
                                        Callback<LanvazoResponse<List<PlayStoreAppBean>>> listCallback
    );
}

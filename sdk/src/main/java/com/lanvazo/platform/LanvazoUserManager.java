package com.lanvazo.platform;

import android.content.Context;

import com.lanvazo.platform.beans.LanvazoUser;
import com.lanvazo.platform.callbacks.LanvazoRegistrationCallback;
import com.lanvazo.platform.events.ErrorEvent;
import com.lanvazo.platform.events.GcmRegistrationCompleteEvent;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.helpers.GcmHelper;
import com.lanvazo.platform.helpers.InstallationHelper;
import com.lanvazo.platform.ws.RestClient;

import de.greenrobot.event.EventBus;

import es.welvavia.lanvazo.common.requests.appUser.AppUserRegistrationRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Manager for the associations of your users to lanvaZo.
 */
public final class LanvazoUserManager {

    @SuppressWarnings("unused")
    private static final String TAG = "LanvazoUserManager";
    private String mAlias;
    private Context mContext;
    /**
     * Boxed Boolean: the constructor sets it to false, so the unboxing check in register never
     * meets null.
     */
    private Boolean mIsRegistering;
    private LanvazoRegistrationCallback mRegistrationCallback;


    /**
     * Constructor. Registers to the event bus.
     *
     * @param context Application context
     */
    protected LanvazoUserManager(Context context) {
        mContext = context;

        // Registration here is what lets the onEventMainThread handlers receive GCM completion and
        // error events; the instance stays registered and is never unregistered in this class.
        EventBus.getDefault().register(this);
        toggleRegisteringFlag(false);
    }

    /**
     * GCM Registration callback. Processes user registration, once the device has a GCM token.
     *
     * @param event GCM registration event
     */
    public void onEventMainThread(GcmRegistrationCompleteEvent event) {
        final LanvazoUser userData;
        final String alias;

        // Saved data is read before the alias choice because a blank mAlias falls back to the
        // stored alias. It is null when no user was ever saved.
        userData = ConfigurationHelper.getUserData();
        // An alias passed to register wins over the stored one; a blank one falls back to the
        // saved user data.
        if (StringUtils.isBlank(mAlias)) {
            alias = (userData == null) ? null : userData.getAlias();
            if (StringUtils.isBlank(alias)) {
                LanvazoLogger.logMethodEnter(TAG, "registerUser", "[AUTO] null");
            } else {
                LanvazoLogger.logMethodEnter(TAG, "registerUser", "[AUTO] " + alias);
            }
        } else {
            alias = mAlias;
            LanvazoLogger.logMethodEnter(TAG, "registerUser", mAlias);
        }

        if (mRegistrationCallback == null) {
            LanvazoLogger.logMethodError(TAG, "registerUser", "Warning: registration call" +
                    "back not set. It will be processed in background only.");
        }

        // Checks run in this order: token first, then alias. Each failure clears the registering
        // flag before reporting so a later register call is not refused.
        if (StringUtils.isBlank(event.getToken())) {
            toggleRegisteringFlag(false);
            if (mRegistrationCallback == null) {
                LanvazoLogger.logMethodError(TAG, "registerUser", "GCM Token is null - Cannot register on lanvaZo");
            } else {
                mRegistrationCallback.onFailure(new LanvazoException("GCM Token is null - Cannot register on lanvaZo"));
            }
            return;
        }

        if (StringUtils.isBlank(alias)) {
            toggleRegisteringFlag(false);
            if (mRegistrationCallback == null) {
                LanvazoLogger.logMethodError(TAG, "registerUser", "User alias cannot be empty when registering");
            } else {
                mRegistrationCallback.onFailure(new LanvazoException("User alias cannot be empty when registering"));
            }
            return;
        }

        // Only re-register if something changed compared to the saved user data.
        // Otherwise skip the network call.
        if ((userData != null) && (userData.getGcmToken() != null) && (userData.getGcmToken().equals(event.getToken()))
                && InstallationHelper.id(mContext).equals(userData.getDeviceId()) && (userData.getAlias() != null)
                && (userData.getAlias().equals(alias)) && (LanvazoClient.LIBRARY_VERSION.equals(userData.getLibraryVersion()))) {

            LanvazoLogger.logMethodExit(TAG, "registerUser - nothing changed, not calling lanvaZo server");

            toggleRegisteringFlag(false);
            if (mRegistrationCallback != null) {
                mRegistrationCallback.onSuccess();
            }
            return;
        }

        // Built before the request but saved only in success, so a failed call leaves the previous
        // saved data in place and the next attempt is not skipped as unchanged.
        final LanvazoUser user = new LanvazoUser(alias, InstallationHelper.id(mContext), event.getToken(), LanvazoClient.LIBRARY_VERSION);

        // The device type and library version are sent as given. The version is the one the skip
        // check above compares, so an unchanged user is not registered again.
        RestClient.get().registerUser(new AppUserRegistrationRequest(alias, ConfigurationHelper.DEVICE_TYPE, event.getToken(), InstallationHelper.id(mContext),
                LanvazoClient.LIBRARY_VERSION), new Callback<LanvazoResponse<Boolean>>() {
            @Override
            public void success(LanvazoResponse<Boolean> lanvaZoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "registerUser");

                ConfigurationHelper.saveUserData(user);
                toggleRegisteringFlag(false);

                if (mRegistrationCallback != null) {
                    mRegistrationCallback.onSuccess();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "registerUser", error.getMessage());

                toggleRegisteringFlag(false);
                if (mRegistrationCallback != null) {
                    mRegistrationCallback.onFailure(new LanvazoException(error.getMessage()));
                } else {
                    // This logged text is the same as the alias error, although the cause here is
                    // a network or server failure.
                    LanvazoLogger.logMethodError(TAG, "registerUser", "User alias cannot be empty when registering");
                }
            }
        });
    }

    /**
     * Registration error event. Resets the registration flag and reports the error.
     *
     * @param event registration error even.
     */
    public void onEventMainThread(ErrorEvent event) {
        // Any error event ends the registration in progress, even one not started through
        // register.
        toggleRegisteringFlag(false);
        if (mRegistrationCallback != null) {
            mRegistrationCallback.onFailure(event.getException());
        } else {
            LanvazoLogger.logMethodError(TAG, "registerUser", "Error registering user (plus, callback not set).");
        }
    }

    /**
     * Registers your user on lanvaZo. Needs a user alias.
     *
     * @param alias    your user alias
     * @param callback callback with the result
     */
    public void register(String alias, LanvazoRegistrationCallback callback) {
        // callback is used with no null check, so a null callback throws here or in the check
        // below.
        if (StringUtils.isBlank(alias)) {
            callback.onFailure(new LanvazoException("User alias cannot be empty when registering."));
            return;
        }

        // The flag is read without the lock that toggleRegisteringFlag takes, so the check and the
        // set on the next line are two separate steps.
        if (mIsRegistering) {
            callback.onFailure(new LanvazoException("Another registration is in process, don't worry ;)"));
            return;
        }

        toggleRegisteringFlag(true);

        mRegistrationCallback = callback;
        mAlias = alias;
        // The result arrives later as a GcmRegistrationCompleteEvent or an ErrorEvent, which clear
        // the flag.
        GcmHelper.register(mContext);
    }

    /**
     * Toggles the registration flag. Synchronized for better access.
     *
     * @param status Status flag
     */
    private void toggleRegisteringFlag(boolean status) {
        synchronized (this) {
            mIsRegistering = status;
        }
    }

    /**
     * Returns the LanvazoUser saved data.
     *
     * @return LanvazoUser saved data.
     */
    public LanvazoUser getUserData() {
        return ConfigurationHelper.getUserData();
    }
}

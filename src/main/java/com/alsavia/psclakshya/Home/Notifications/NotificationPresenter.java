/*
 * Fetches the notification list for a user and institute with an asynchronous Retrofit call. It
 * reports the outcome through the nested callback interface: the whole response on success, or a
 * short message on failure.
 */
package com.alsavia.psclakshya.Home.Notifications;

import com.alsavia.psclakshya.ApiClient;
import com.alsavia.psclakshya.ApiInterface;
import com.alsavia.psclakshya.Model.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter {

    /**
     * A new service instance is created on each call. The method returns at once, and the result
     * arrives later through one of the two callback methods.
     */
    public void getNotifications(final NotificationInterface resultInterface, int userId, int instituteId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationResponse> call = apiInterface.getNotifications(ApiClient.apiKey, userId, instituteId);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse( Call<NotificationResponse> call, Response<NotificationResponse> response ) {
                // The body is null for a non-2xx reply or an empty body. That case and a false
                // status both produce the same "Something wrong" message, so the caller cannot
                // tell them apart.
                NotificationResponse responseSubjects = response.body();
                if (responseSubjects != null) {
                    if (responseSubjects.getStatus()) {
                        resultInterface.onNotificationSuccess(responseSubjects);
                    } else {
                        resultInterface.onNotificationFailure("Something wrong");
                    }
                } else {
                    resultInterface.onNotificationFailure("Something wrong");
                }
            }


            @Override
            public void onFailure( Call<NotificationResponse> call, Throwable t ) {
                // Reached for transport or conversion errors, where no response was read.
                resultInterface.onNotificationFailure("Connection Fail");
            }
        });

    }

    /**
     * The list activity implements this. Exactly one of the two methods runs per request.
     */
    public interface NotificationInterface {
        void onNotificationSuccess( NotificationResponse responseSubjects );
        void onNotificationFailure( String message );
    }
}

/*
 * Declares the six GET calls made to the API server. Retrofit turns each method into a request on
 * the path its annotation names, resolved against the base URL of ApiClient, and adds each @Query
 * argument to the query string under its name. A returned Call does nothing until it is executed
 * or enqueued.
 */
package com.alsavia.psclakshya;

import com.alsavia.psclakshya.Model.CorrectAns_Response;
import com.alsavia.psclakshya.Model.NotificationResponse;
import com.alsavia.psclakshya.Model.PrSummeryDetails_Response;
import com.alsavia.psclakshya.Model.PrSummerySubDetails_Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("notifications")
    Call<NotificationResponse> getNotifications(@Query("api_key") String apiKey, @Query("user_id") int userId, @Query("institute_id") int instituteId);

    @GET("correct_answers")
    Call<CorrectAns_Response> getCorrect(@Query("api_key") String apiKey, @Query("user_id") int user_id, @Query("result") String result, @Query("exam_id") String exam_id);

    /**
     * Both summary lists share one response type, a list of Subwise_Result rows; the parent-wise
     * call sends no parent_id.
     */
    @GET("summary_parent_wise")
    Call<PrSummerySubDetails_Response> getSummaryParentWise(@Query("api_key") String apiKey, @Query("exam_id") String exam_id, @Query("user_id") int userId);

    @GET("summary_sub_wise")
    Call<PrSummerySubDetails_Response> getSummarySubWise(@Query("api_key") String apiKey, @Query("exam_id") String exam_id, @Query("parent_id") int parent_id, @Query("user_id") int userId);

    /**
     * Both details calls answer with a single Subwise_Result row instead of a list.
     */
    @GET("summary_sub_details")
    Call<PrSummeryDetails_Response> getSummarySubDetails(@Query("api_key") String apiKey, @Query("exam_id") String exam_id, @Query("parent_id") int parent_id, @Query("user_id") int userId);

    @GET("summary_parent_details")
    Call<PrSummeryDetails_Response> getSummaryParentDetails(@Query("api_key") String apiKey, @Query("exam_id") String exam_id, @Query("parent_id") int parent_id, @Query("user_id") int userId);
}

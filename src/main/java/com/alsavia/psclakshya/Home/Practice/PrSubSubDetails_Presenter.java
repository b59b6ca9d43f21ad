/*
 * Serves the practice-summary drill-down with two asynchronous Retrofit requests. getSubDetails
 * returns a list of results, choosing the parent-wise endpoint or the sub-wise endpoint by parent
 * id. getSummaryParentDetails returns a single result, choosing between the sub-details and
 * parent-details endpoints by a flag. Both map a null body or false status to "Something wrong"
 * and a transport error to "Connection Fail". Each has its own callback interface, and the two
 * share method names but differ in the success parameter type.
 */
package com.alsavia.psclakshya.Home.Practice;

import android.util.Log;

import com.alsavia.psclakshya.ApiClient;
import com.alsavia.psclakshya.ApiInterface;
import com.alsavia.psclakshya.Model.PrSummeryDetails_Response;
import com.alsavia.psclakshya.Model.PrSummerySubDetails_Response;
import com.alsavia.psclakshya.Model.Subwise_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrSubSubDetails_Presenter {

    public void getSubDetails(final PrSummerySubDetailsInterface resultInterface, String exam_id, int parent_id, int userId) {
        // Logs the arguments at error level on every call.
        Log.e("PrSubSubDetails_Prsnter", "exam_id: " + exam_id + ", parent_id: " + parent_id + ", userId: " + userId + "----------------------------");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PrSummerySubDetails_Response> call;
        // A parent_id of 0 selects the top level, where no parent id is sent. For example, 0 calls
        // getSummaryParentWise(key, exam_id, userId), while 12 calls getSummarySubWise(key,
        // exam_id, 12, userId).
        if (parent_id == 0) {
            call = apiInterface.getSummaryParentWise(ApiClient.apiKey, exam_id, userId);
        } else {
            call = apiInterface.getSummarySubWise(ApiClient.apiKey, exam_id, parent_id, userId);
        }
        call.enqueue(new Callback<PrSummerySubDetails_Response>() {
            @Override
            public void onResponse( Call<PrSummerySubDetails_Response> call, Response<PrSummerySubDetails_Response> response) {
                PrSummerySubDetails_Response responseSubjects = response.body();
                if (responseSubjects != null) {
                    if (responseSubjects.isStatus()) {
                        // Delivers the list from getSubwiseResults. The caller receives no other
                        // fields of the response.
                        resultInterface.onPracticeSubDetailsSuccess(responseSubjects.getSubwiseResults());
                    } else {
                        resultInterface.onPracticeSubDetailsFailure("Something wrong");
                    }
                } else {
                    resultInterface.onPracticeSubDetailsFailure("Something wrong");
                }
            }

            @Override
            public void onFailure( Call<PrSummerySubDetails_Response> call, Throwable t ) {
                resultInterface.onPracticeSubDetailsFailure("Connection Fail");
            }
        });

    }

    /**
     * parent_id is sent on both paths, and isSub alone picks the endpoint: true for sub-details,
     * false for parent-details.
     */
    public void getSummaryParentDetails(final PrSummerySubSubInterface resultInterface, String exam_id, int parent_id, int userId, boolean isSub) {
        Log.e("getSubSubDetails", "exam_id: " + exam_id + ", parent_id: " + parent_id + ", userId: " + userId + "----------------------------");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PrSummeryDetails_Response> call;
        if (isSub) {
            call = apiInterface.getSummarySubDetails(ApiClient.apiKey, exam_id, parent_id, userId);
        } else {
            call = apiInterface.getSummaryParentDetails(ApiClient.apiKey, exam_id, parent_id, userId);
        }
        call.enqueue(new Callback<PrSummeryDetails_Response>() {
            @Override
            public void onResponse( Call<PrSummeryDetails_Response> call, Response<PrSummeryDetails_Response> response) {
                PrSummeryDetails_Response responseSubjects = response.body();
                if (responseSubjects != null) {
                    if (responseSubjects.isStatus()) {
                        // Delivers the single object from getSubwiseResult, not a list.
                        resultInterface.onPracticeSubDetailsSuccess(responseSubjects.getSubwiseResult());
                    } else {
                        resultInterface.onPracticeSubDetailsFailure("Something wrong");
                    }
                } else {
                    resultInterface.onPracticeSubDetailsFailure("Something wrong");
                }
            }

            @Override
            public void onFailure( Call<PrSummeryDetails_Response> call, Throwable t ) {
                resultInterface.onPracticeSubDetailsFailure("Connection Fail");
            }
        });

    }

    /**
     * An activity implementing both interfaces gets two overloaded success methods. It also gets
     * one shared failure method, so the message alone does not say which request failed.
     */
    public interface PrSummerySubSubInterface {
        void onPracticeSubDetailsSuccess( Subwise_Result subwiseResults );

        void onPracticeSubDetailsFailure( String message );
    }

    public interface PrSummerySubDetailsInterface {
        void onPracticeSubDetailsSuccess( List<Subwise_Result> subwiseResults );

        void onPracticeSubDetailsFailure( String message );
    }

}

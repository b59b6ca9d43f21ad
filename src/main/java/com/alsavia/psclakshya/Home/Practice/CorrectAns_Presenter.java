/*
 * Requests one practice exam's question results for a user with an asynchronous Retrofit call. It
 * reports through the nested interface with both the extracted list and the full response, or with
 * a short failure message.
 */
package com.alsavia.psclakshya.Home.Practice;

import android.util.Log;

import com.alsavia.psclakshya.ApiClient;
import com.alsavia.psclakshya.ApiInterface;
import com.alsavia.psclakshya.Model.CorrectAns_Response;
import com.alsavia.psclakshya.Model.CorrectAns_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CorrectAns_Presenter {

    /**
     * result and exam_id are forwarded as the strings given. The user id is sent as an int, and no
     * parameter is checked here.
     */
    public void getCorrect(final PracticeCorrectInterface resultInterface, int user_id, String result, String exam_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CorrectAns_Response> call = apiInterface.getCorrect(ApiClient.apiKey,user_id,result,exam_id);
        call.enqueue(new Callback<CorrectAns_Response>() {
            @Override
            public void onResponse( Call<CorrectAns_Response> call, Response<CorrectAns_Response> response) {
                CorrectAns_Response responseSubjects = response.body();
                // A null body and a false status both produce "Something wrong". Only a transport
                // error produces "Connection Fail".
                if(responseSubjects != null) {
                    if (responseSubjects.isStatus()) {
                        // Passes the list from getWrongAns_results along with the whole response,
                        // so the caller can read other fields as well.
                        resultInterface.onPracticeCorrectSuccess(responseSubjects.getWrongAns_results(),responseSubjects);
                    } else {
                        resultInterface.onPracticeCorrectFailure("Something wrong");
                    }
                } else {
                    resultInterface.onPracticeCorrectFailure("Something wrong");
                }
            }
            
            @Override
            public void onFailure( Call<CorrectAns_Response> call, Throwable t ) {
                // Logs the cause before reporting the generic message.
                Log.e("TAG", "onFailure: "+t.getMessage());
                resultInterface.onPracticeCorrectFailure("Connection Fail");
            }
        });

    }

    public interface PracticeCorrectInterface {
        void onPracticeCorrectSuccess(List<CorrectAns_Result> correctAns_results, CorrectAns_Response responseSubjects);
        void onPracticeCorrectFailure(String message);
    }
}

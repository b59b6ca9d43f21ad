/*
 * Screen listing question results for one exam. It reads "result" and "exam_id" from the intent
 * and the user id from preferences, then asks CorrectAns_Presenter for the data and fills
 * CorrectAns_Adapter. A reply with no list closes the screen and opens PageNotFound, while any
 * failure closes it and opens ConnectionFail.
 */
package com.alsavia.psclakshya.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.psclakshya.ConnectionFail;
import com.alsavia.psclakshya.Model.CorrectAns_Response;
import com.alsavia.psclakshya.Model.CorrectAns_Result;
import com.alsavia.psclakshya.PageNotFound;
import com.alsavia.psclakshya.R;

import java.util.ArrayList;
import java.util.List;

public class CorrectAnswer extends AppCompatActivity implements CorrectAns_Presenter.PracticeCorrectInterface {

    CorrectAns_Presenter correctAns_presenter;
    CorrectAns_Adapter correctAns_adapter;
    CircularProgressBar circularProgressBar;
    String result, exam_id;
    RecyclerView recyclerView;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_answer);
        circularProgressBar= findViewById(R.id.circularProgressBar);

        // Shown before the request and hidden in the success callback. On failure the activity
        // closes instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        result = getIntent().getStringExtra("result");
        exam_id = getIntent().getStringExtra("exam_id");

        recyclerView = findViewById(R.id.correctRV);
        correctAns_presenter = new CorrectAns_Presenter();
        // Starts empty so the list can lay out before the reply arrives.
        correctAns_adapter = new CorrectAns_Adapter(new ArrayList<>());


        recyclerView.setLayoutManager(new LinearLayoutManager(CorrectAnswer.this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(correctAns_adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Falls back to 0 when no user id is stored.
        int user_id = preferences.getInt("user_id" , 0);

        correctAns_presenter.getCorrect(CorrectAnswer.this, user_id, result, exam_id);

    }

    @Override
    public void onPracticeCorrectSuccess( List<CorrectAns_Result> correctAns_results, CorrectAns_Response responseSubjects ) {
        // Logs the whole response as JSON on every success.
        Log.e("TAG", "onCreate: response: " + new Gson().toJson(responseSubjects));
        if (correctAns_results != null) {
            // The cast holds only when the runtime list is an ArrayList; any other List type
            // throws ClassCastException here.
            correctAns_adapter.setListData((ArrayList<CorrectAns_Result>) correctAns_results);
        } else {
            // finish() runs before the new screen starts so that Back does not return to this
            // empty list.
            finish();
            startActivity(new Intent(CorrectAnswer.this,PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeCorrectFailure( String message ) {
        finish();
        startActivity(new Intent(CorrectAnswer.this,ConnectionFail.class));
    }

    /**
     * Ends this screen and returns to the one that opened it.
     */
    public void onClickBack( View view ) {
        finish();
    }
}

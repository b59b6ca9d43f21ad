/*
 * Notification list screen. It loads the user's notifications through the presenter into a
 * RecyclerView and reloads while in the foreground whenever a local "task" broadcast of type 4
 * arrives. It also zeroes the unread counter on open. loadData shows the spinner and reads the ids
 * from preferences. The presenter callbacks then hide the spinner and either swap the adapter's
 * list or close this screen and open an error screen.
 */
package com.alsavia.psclakshya.Home.Notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.psclakshya.ConnectionFail;
import com.alsavia.psclakshya.Model.NotificationResponse;
import com.alsavia.psclakshya.PageNotFound;
import com.alsavia.psclakshya.R;

import java.util.ArrayList;
import java.util.List;

public class Notifications extends AppCompatActivity implements NotificationPresenter.NotificationInterface {

    NotificationsAdapter adapter;
    CircularProgressBar circularProgressBar;
    NotificationPresenter presenter;

    /**
     * Registered only on the "task" action. It reloads only when the intent carries an int "type"
     * extra equal to 4. A missing extra or any other type is ignored, and the default 0 never
     * matches.
     */
    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( Context context, Intent intent ) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                if (type == 4) {
                    loadData();
                }
            }
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        circularProgressBar = findViewById(R.id.circularProgressBar);

        RecyclerView recyclerView = findViewById(R.id.notifRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false ));

        // The adapter starts with an empty list so the RecyclerView can lay out before the network
        // answers. Later, resetData swaps in the fetched list.
        List<NotificationModel> notificationModels = new ArrayList<>();
        adapter = new NotificationsAdapter(this, notificationModels);
        recyclerView.setAdapter(adapter);

        presenter = new NotificationPresenter();
        // The progress bar and presenter must be assigned first, because loadData uses both.
        loadData();

        // Opening the list counts as seeing everything, so the counter that NotificationDetails
        // decrements is set to 0.
        SharedPreferences settings = getSharedPreferences("notif", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("count", 0);
        editor.apply();

    }

    public void onClickHome( View view ) {
        finish();
    }

    /**
     * Each call starts a new request. Both ids fall back to 0 when nothing is stored. If a
     * broadcast arrives mid-load, two requests run, and each callback replaces the list again.
     */
    private void loadData() {
        circularProgressBar.setVisibility(View.VISIBLE);
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = preferences.getInt("user_id",0);
        int instituteId = preferences.getInt("institute_id",0);
        presenter.getNotifications(Notifications.this, userId, instituteId);
    }

    /**
     * The receiver is live only between onResume and onPause, so broadcasts sent while the screen
     * is in the background do not trigger a reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    public void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver, new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void onNotificationSuccess( NotificationResponse responseSubjects ) {
        circularProgressBar.setVisibility(View.GONE);
        // A successful reply without a list is treated as a missing page. finish() runs before the
        // new screen starts so that Back does not return here.
        if (responseSubjects != null && responseSubjects.getNotificationModels() != null) {
            adapter.resetData(responseSubjects.getNotificationModels());
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onNotificationFailure( String message ) {
        // The message is ignored; every failure leads to the ConnectionFail screen.
        circularProgressBar.setVisibility(View.GONE);
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}

/*
 * Shows one notification's title, body and optional image from the intent extras, and lowers the
 * unread counter stored in the "notif" preferences by one. The model arrives serialized under
 * "notification" and the image base path arrives under "url", both set by the list adapter's row
 * click.
 */
package com.alsavia.psclakshya.Home.Notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.psclakshya.R;
import com.squareup.picasso.Picasso;

public class NotificationDetails extends AppCompatActivity {

    NotificationModel notificationModel;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);

        // The "notif" file's "count" is the same unread counter the list screen resets to zero.
        // The decrement is clamped, so 3 becomes 2 while 0 stays 0. apply() writes in the
        // background.
        SharedPreferences settings = getSharedPreferences("notif", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int count = settings.getInt("count", 0);
        int newCount = (count > 0) ? count - 1 : 0;
        editor.putInt("count", newCount);
        editor.apply();

        notificationModel = (NotificationModel) getIntent().getSerializableExtra("notification");

        TextView titleTV = findViewById(R.id.titleTV);
        titleTV.setText(notificationModel.getText1());

        TextView detailsTV = findViewById(R.id.detailsTV);
        detailsTV.setText(notificationModel.getText2());

        // This is the base path the adapter picked from the notification type. The image value is
        // appended to it, and the image is loaded only when that value is non-null.
        String url = getIntent().getStringExtra("url");
        ImageView image = findViewById(R.id.imageNews);

        if (notificationModel.getImage() != null) {
            Picasso.get().load(url + notificationModel.getImage()).into(image);
        }

    }

    /**
     * Ends this screen, returning to the activity that started it.
     */
    public void onClickHome( View view ) {
        finish();
    }
}

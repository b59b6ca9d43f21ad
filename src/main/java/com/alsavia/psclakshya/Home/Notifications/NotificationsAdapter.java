/*
 * Binds notification models into list rows. The title is bold when status is 0, the body is shown
 * beneath it, and an optional image is loaded from a base path chosen by notification type.
 * Tapping a row opens NotificationDetails with that model and the same base path. The whole list
 * is replaced through resetData.
 */
package com.alsavia.psclakshya.Home.Notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.psclakshya.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference rather than a copy, and it must be non-null because
     * getItemCount reads its size.
     */
    private List<NotificationModel> notificationsModels;

    public NotificationsAdapter(Context context, List<NotificationModel> notificationsModels) {
        this.context = context;
        this.notificationsModels = notificationsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, int position ) {
        NotificationModel notificationModel = notificationsModels.get(position);

        holder.text1.setText(notificationModel.getText1());
        holder.text2.setText(notificationModel.getText2());
        // Status 0 shows bold and any other value shows normal. Both cases are set explicitly
        // because recycled rows keep the previous row's typeface.
        holder.text1.setTypeface(null, (notificationModel.getStatus() == 0) ? Typeface.BOLD : Typeface.NORMAL);

        // Unmatched types give an empty prefix, so the image is requested using the image value
        // alone.
        String url = getBaseUrl(notificationModel.getType());
        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's image.
        if (notificationModel.getImage()!= null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(url+ notificationModel.getImage()).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // The listener captures this row's model and base path. Rebinding the holder replaces it,
        // so a tap always opens the row currently shown. The stored context must be able to start
        // activities, and the list activity passes itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent intent = new Intent(context, NotificationDetails.class);
                intent.putExtra("notification", notificationModel);
                intent.putExtra("url",url);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return notificationsModels.size();
    }

    /**
     * Swaps the list reference and redraws every row without diffing. The argument must be
     * non-null.
     */
    public void resetData( List<NotificationModel> notificationsModels ) {
        this.notificationsModels = notificationsModels;
        notifyDataSetChanged();
    }

    /**
     * Types 1, 4, 5, 6 and 7 share the institute crop uploads path, type 2 uses the news path and
     * type 8 the videos path. For example, type 5 gives the crop path and type 3 gives "".
     */
    private String getBaseUrl( int i ) {
        String url;
        switch (i){
            case 1:
            case 4:
            case 5:
            case 6:
            case 7: {
                url = "https://uploads-server.example/app/uploads/institute/crop/";
                break;
            }
            case 2: {
                url = "https://uploads-server.example/app/uploads/news/";
                break;
            }
            case 8: {
                url = "https://uploads-server.example/app/uploads/videos/";
                break;
            }
            default: {
                url = "";
                break;
            }
        }

        return url;
    }

    /**
     * Caches each row's views, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text1, text2;
        ImageView image;

        public ViewHolder( @NonNull View itemView ) {
            super(itemView);
            image = itemView.findViewById(R.id.notif_proimg);
            text1 = itemView.findViewById(R.id.notif_text1);
            text2 = itemView.findViewById(R.id.notif_text2);
        }
    }

}

/*
 * Binds MainModel entries to notification_card rows, each showing a running number and a name.
 * Each holder has two click targets, the card itself and a delete icon. Both send clicks to the
 * holder's one onClick, which tells them apart by view id and calls onItemClick or onDeleteClick
 * with the adapter position and the row's ImageView. Removing an entry after a delete click is
 * left to the listener, which must also notify the adapter.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.model.MainModel;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * The list is kept by reference, and positions passed to the listener index into it.
     */
    private final List<MainModel> notifications;
    private final NotificationListener listener;

    public NotificationAdapter(List<MainModel> mainModels, Context context, NotificationListener listener) {
        this.notifications = mainModels;
        this.listener = listener;
    }

    public interface NotificationListener {
        void onItemClick(View view, int i, ImageView imageView);
        void onDeleteClick(View view, int i, ImageView imageView);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_card, parent, false);
        return new NotificationViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        TextView main_text = holder.getMain_text();
        main_text.setText(notifications.get(position).getName());
        TextView main_number = holder.getMain_number();
        // The number comes from the bind position and is not stored in the model, so position 0
        // shows "1. " and position 4 shows "5. ".
        main_number.setText(String.valueOf(position + 1) + ". ");
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;

        private TextView main_text;

        private ImageView deletenotif;
        private TextView main_number;
        private CardView card;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // The image is not given a click listener. It only travels with both callbacks.
            imageView = (ImageView) itemView.findViewById(ResourceIds.main_image);
            main_text = (TextView) itemView.findViewById(ResourceIds.main_text);
            main_number = (TextView) itemView.findViewById(ResourceIds.main_number);
            deletenotif = (ImageView) itemView.findViewById(ResourceIds.deletenotif);
            card = (CardView) itemView.findViewById(ResourceIds.movie_container);
            // Only the card and the delete icon get this holder as their listener, so onClick sees
            // only those two ids.
            card.setOnClickListener(this);
            deletenotif.setOnClickListener(this);
        }

        public final TextView getMain_number() {
            return this.main_number;
        }

        public final TextView getMain_text() {
            return this.main_text;
        }

        @Override
        public void onClick(View view) {
            // Read once before the id check, so both branches report the same position, which may
            // be RecyclerView.NO_POSITION (-1) during an adapter update.
            int adapterPosition = getAdapterPosition();
            switch (view.getId()) {
                // Matched against R.id constants, while the constructor looked the views up
                // through ResourceIds. The ids must therefore be the same values for either branch
                // to run.
                case R.id.deletenotif:
                    listener.onDeleteClick(view, adapterPosition, imageView);
                    return;
                case R.id.movie_container:
                    listener.onItemClick(view, adapterPosition, imageView);
                    return;
                // A click from any other view is ignored without calling the listener.
                default:
                    return;
            }
        }
    }
}

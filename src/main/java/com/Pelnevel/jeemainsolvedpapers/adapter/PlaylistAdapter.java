/*
 * Turns a list of YouTube Data API Playlist models into RecyclerView rows, each showing the title,
 * the high-resolution thumbnail loaded by Glide, the playlist's item count and the channel title.
 * The adapter keeps the caller's list by reference, so the row count follows that list's current
 * size. Each view holder registers itself as its row's click listener and reports the tapped
 * adapter position to the one shared OnItemClickListener.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.youtube.model.Playlist;

import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds a list of Playlist items to rows inflated from youtube_top_playlist and forwards row taps to
 * the listener by position.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    /**
     * Assigned as given, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private final ArrayList<Playlist> playlistArrayList;
    private final OnItemClickListener onClickListener;

    /**
     * Receives only the adapter position, so the caller looks the Playlist up in its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public PlaylistAdapter(ArrayList<Playlist> playlists, Context context, OnItemClickListener onClickListener) {
        this.playlistArrayList = playlists;
        this.onClickListener = onClickListener;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_top_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return playlistArrayList.size();
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        // Binding expects every Playlist to carry a snippet with a high thumbnail and
        // contentDetails, since each is read without a check.
        holder.getMain_text().setText(playlistArrayList.get(position).getSnippet().getTitle());
        Glide.with(holder.getContext())
                .load(playlistArrayList.get(position).getSnippet().getThumbnails().getHigh().getUrl())
                .into(holder.getMain_image());
        // getItemCount yields a Long, which longValue unboxes before it is turned into text, so a
        // count of 42 shows as "42".
        holder.getText_count().setText(String.valueOf(playlistArrayList.get(position).getContentDetails().getItemCount().longValue()));
        holder.getText_channel().setText(playlistArrayList.get(position).getSnippet().getChannelTitle());
    }

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final Context context;
        private TextView main_text;
        private TextView main_description;
        private ImageView main_image;
        private TextView text_count;
        private TextView text_channel;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // Views are looked up once per holder through ResourceIds, so binding never searches
            // the view tree again.
            main_text = (TextView) itemView.findViewById(ResourceIds.main_text);
            main_description = (TextView) itemView.findViewById(ResourceIds.main_discription);
            main_image = (ImageView) itemView.findViewById(ResourceIds.main_image);
            text_count = (TextView) itemView.findViewById(ResourceIds.text_count);
            text_channel = (TextView) itemView.findViewById(ResourceIds.text_channel);
            itemView.setOnClickListener(this);
        }

        public final ImageView getMain_image() {
            return main_image;
        }

        public final Context getContext() {
            return context;
        }

        public final TextView getMain_text() {
            return main_text;
        }

        public final TextView getText_channel() {
            return text_channel;
        }

        public final TextView getText_count() {
            return text_count;
        }

        @Override
        public void onClick(View view) {
            // RecyclerView returns NO_POSITION (-1) when the row is no longer bound, and that
            // value is passed on unchanged.
            int position = getAdapterPosition();
            onClickListener.onItemClick(position);
        }
    }
}

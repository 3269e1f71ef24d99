/*
 * Binds MainModel entries to main_card rows, showing each entry's name and giving the first three
 * cards fixed gradient backgrounds. Each holder looks up its image, name and card layout once in
 * its constructor and registers itself as the row's click listener. A tap reports the row view,
 * the adapter position and that row's ImageView to a MainItemListener, so the receiver has both
 * the index into the list and the row's image.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.model.MainModel;

import java.util.List;

public final class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
    private final List<MainModel> mainModels;
    private final MainItemListener listener;

    public MainAdapter(List<MainModel> mainModels, Context context, MainItemListener listener) {
        // The list is kept by reference, so its order decides both the names shown and which
        // gradient each row gets.
        this.mainModels = mainModels;
        this.listener = listener;
    }

    public interface MainItemListener {
        void onItemClick(View view, int i, ImageView imageView);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_card, parent, false);
        return new MainViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mainModels.size();
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.getTextViewName().setText(mainModels.get(position).getName());
        // Only positions 0, 1 and 2 set a background, for example position 1 gets
        // gradient_background. Later positions make no call, so their card keeps the background it
        // already had: the layout's own, or one set when the holder was last bound at 0 to 2.
        switch (position) {
            case 0:
                holder.getCardLayout().setBackgroundResource(R.drawable.gradient_six);
                break;
            case 1:
                holder.getCardLayout().setBackgroundResource(R.drawable.gradient_background);
                break;
            case 2:
                holder.getCardLayout().setBackgroundResource(R.drawable.gradient_three);
                break;
            default:
                break;
        }
    }

    public final class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView textViewName;
        private LinearLayout cardlayout;

        public MainViewHolder(View itemView) {
            super(itemView);
            // The ImageView is not used in binding. It is only handed to the listener on click.
            imageView = (ImageView) itemView.findViewById(ResourceIds.main_image);
            textViewName = (TextView) itemView.findViewById(ResourceIds.main_text);
            cardlayout = (LinearLayout) itemView.findViewById(ResourceIds.linear_Card);
            itemView.setOnClickListener(this);
        }

        public final LinearLayout getCardLayout() {
            return this.cardlayout;
        }

        public final TextView getTextViewName() {
            return this.textViewName;
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // The position is read at click time, not bind time, so it reflects the row's current
            // place in the adapter.
            listener.onItemClick(view, adapterPosition, imageView);
        }
    }
}

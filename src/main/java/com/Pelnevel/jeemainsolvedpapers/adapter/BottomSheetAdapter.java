/*
 * Binds a list of strings to bottom_sheet_recycler rows and reports a tap on a row to an
 * OnItemClickListener. The listener gets the tapped view and the holder's adapter position. Each
 * holder registers itself as its row's click listener when it is created, and binding only sets
 * the row text. Any code that handles the callback has to map the position back into the same list
 * given to the constructor.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;

import java.util.ArrayList;

public final class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder> {
    private final ArrayList<String> items;
    private final OnItemClickListener listener;

    public BottomSheetAdapter(ArrayList<String> mainModels, Context context, OnItemClickListener listener) {
        // The adapter keeps the caller's list object, so changes to it show here once the
        // RecyclerView rebinds.
        this.items = mainModels;
        this.listener = listener;
    }

    @Override
    public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_recycler, parent, false);
        return new BottomSheetViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BottomSheetViewHolder holder, int position) {
        TextView main_text = holder.getMain_text();
        main_text.setText(items.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * This is an inner, non-static class, so each holder reaches the enclosing adapter's listener
     * directly.
     */
    public final class BottomSheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView main_text;
        private final CardView cardView;

        public BottomSheetViewHolder(View itemView) {
            super(itemView);
            main_text = (TextView) itemView.findViewById(ResourceIds.main_text);
            cardView = (CardView) itemView.findViewById(ResourceIds.card_view);
            itemView.setOnClickListener(this);
        }

        public final TextView getMain_text() {
            return this.main_text;
        }

        @Override
        public void onClick(View view) {
            // The value of getAdapterPosition() is passed on unchanged. No bounds check against items is made here.
            int adapterPosition = getAdapterPosition();
            // The listener receives the whole row view, because the click is registered on
            // itemView, not on the text.
            listener.onItemClick(view, adapterPosition);
        }
    }
}

/*
 * Binds ChapterModel entries to list_item_card rows, each showing a title and a row number. A tap
 * calls ChapterSelectListener.onChapterSelected with the holder's adapter position, which
 * ChapterClickHandler uses as an index into the same list. The adapter only reads the list, and
 * filling it is left to ChapterListFragment.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel;

import java.util.ArrayList;

public final class ChapterAdapter2 extends RecyclerView.Adapter<ChapterAdapter2.ChapterViewHolder> {
    private final ArrayList<ChapterModel> chapters;
    /**
     * This field is not final, and holders read it through getOnClickListener at click time rather
     * than copying it when created.
     */
    private ChapterSelectListener onClickListener;

    public ChapterAdapter2(ArrayList<ChapterModel> items, Context context, ChapterSelectListener onclicklistener) {
        this.chapters = items;
        this.onClickListener = onclicklistener;
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int i);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);
        return new ChapterViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public final ChapterSelectListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        TextView title = holder.getTitle();
        // The title comes from getChaptername, and the number from getChapterno, which
        // populateChapters sets to values such as "1.".
        title.setText(chapters.get(position).getChaptername());
        TextView main_number = holder.getMain_number();
        main_number.setText(chapters.get(position).getChapterno());
    }

    public final class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView main_number;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            title =  itemView.findViewById(ResourceIds.main_text);
            main_number = (TextView) itemView.findViewById(ResourceIds.main_number);
            itemView.setOnClickListener(this);
        }

        public final TextView getMain_number() {
            return this.main_number;
        }

        public final TextView getTitle() {
            return this.title;
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while the adapter is updating. It
            // is forwarded as is.
            int adapterPosition = getAdapterPosition();
            getOnClickListener().onChapterSelected(adapterPosition);
        }
    }
}

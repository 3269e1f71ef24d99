/*
 * Handles the result of the first playlist load. On the first page it builds the RecyclerView's
 * layout manager and a VideoListAdapter whose page callback is a NextPageListener, stores the
 * adapter in the activity, appends the page, and only then attaches the adapter to the list.
 * Completion and errors hide the main progress bar, and errors are also logged and shown as a
 * toast. The observable it keeps is reused by NextPageListener for every later page.
 */
package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.util.Log;
import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.youtube.model.Video;

import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.adapter.VideoListAdapter;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import encoded.strings.table.StringDecoder;

import java.util.List;

public final class PlaylistLoadSubscriber extends DisposableObserver {
   final PlaylistVideos videos;
   final Youtube12_video_Activity activity;
   /**
    * Kept so later page loads can resubscribe to the same fetch.
    */
   final Observable single;

   @Override
   public void onComplete() {
      String tag = StringDecoder.decode(289);
      String message = StringDecoder.decode(290);
      Log.d(tag, message);
      ProgressBar progressBar = (ProgressBar)this.activity.findCachedView(ResourceIds.progressBar);
      progressBar.setVisibility(4);
   }

   /**
    * A failed first fetch ends here, because a null result from the callable is signaled as an
    * error; onNext never runs, so the list is left without an adapter.
    */
   @Override
   public void onError(Throwable e) {
      String tag = StringDecoder.decode(295);
      String message = e.toString();
      Log.d(tag, message);
      ProgressBar progressBar = (ProgressBar)this.activity.findCachedView(ResourceIds.progressBar);
      progressBar.setVisibility(4);
      if (!this.activity.isFinishing()) {
         Toast.makeText(this.activity.getApplicationContext(), e.toString(), 0).show();
      }

   }

   @Override
   public void onNext(Object page) {
      onNext((Pair) page);
   }

   public void onNext(Pair<String, List<Video>> page) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity.getApplicationContext());
      RecyclerView recyclerView = (RecyclerView)this.activity.findCachedView(ResourceIds.recycler_view_main);
      recyclerView.setLayoutManager(layoutManager);
      ((RecyclerView)this.activity.findCachedView(ResourceIds.recycler_view_main)).setHasFixedSize(true);
      Youtube12_video_Activity target = this.activity;
      PlaylistVideos videos = this.videos;
      Youtube12_video_Activity.PageCallback callback = new NextPageListener(this);
      VideoListAdapter adapter = new VideoListAdapter(videos, callback);
      Youtube12_video_Activity.setAdapter(target, adapter);
      // The adapter is stored before appending so that appendVideos can notify it of the inserted
      // range; with an empty list, a first page of 20 videos notifies 20 items from position 0.
      Youtube12_video_Activity.appendPage(this.activity, this.videos, page);
      RecyclerView list = (RecyclerView)this.activity.findCachedView(ResourceIds.recycler_view_main);
      VideoListAdapter currentAdapter = Youtube12_video_Activity.getAdapter(this.activity);
      list.setAdapter(currentAdapter);
   }

   PlaylistLoadSubscriber(Youtube12_video_Activity activity, PlaylistVideos videos, Observable single) {
      this.activity = activity;
      this.videos = videos;
      this.single = single;
   }
}

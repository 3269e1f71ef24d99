/*
 * Receives the pages fetched by a further load and appends each one, through the activity, to the
 * PlaylistVideos shared with the first load. It hides the inner progress bar on completion.
 */
package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.util.Pair;
import android.widget.ProgressBar;

import com.google.api.services.youtube.model.Video;

import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public final class NextPageSubscriber extends DisposableObserver {
   final NextPageListener listener;

   @Override
   public void onComplete() {
      ProgressBar progressBar = (ProgressBar)this.listener.subscriber.activity.findCachedView(ResourceIds.progressBarInside);
      progressBar.setVisibility(4);
   }

   @Override
   public void onError(Throwable e) {
      // Errors while loading further pages are ignored.
   }

   @Override
   public void onNext(Object page) {
      onNext((Pair) page);
   }

   public void onNext(Pair<String, List<Video>> page) {
      Youtube12_video_Activity activity = this.listener.subscriber.activity;
      PlaylistVideos videos = this.listener.subscriber.videos;
      Youtube12_video_Activity.appendPage(activity, videos, page);
   }

   NextPageSubscriber(final NextPageListener listener) {
      super();
      this.listener = listener;
   }
}

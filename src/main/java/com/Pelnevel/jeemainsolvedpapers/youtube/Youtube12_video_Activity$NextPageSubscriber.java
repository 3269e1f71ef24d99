package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.util.Pair;
import android.widget.ProgressBar;

import c.b.c.b.a.c.u;

import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;

import f.d.n.a_2;

import java.util.List;

/**
 * Appends each further page to the same videos model the first load filled.
 */
public final class Youtube12_video_Activity$NextPageSubscriber extends a_2 {
   final Youtube12_video_Activity$NextPageListener listener;

   @Override
   public void a() {
      // Hides the inner spinner that NextPageListener showed.
      ProgressBar progressBar = (ProgressBar)this.listener.subscriber.activity.findCachedView(ResourceIds.progressBarInside);
      progressBar.setVisibility(4);
   }

   @Override
   public void c(Throwable e) {
      // Errors while loading further pages are ignored.
   }

   @Override
   public void e(Object page) {
      e((Pair) page);
   }

   /**
    * A null page, returned when a fetch fails, appends nothing.
    */
   public void e(Pair<String, List<u>> page) {
      Youtube12_video_Activity activity = this.listener.subscriber.activity;
      PlaylistVideos videos = this.listener.subscriber.videos;
      Youtube12_video_Activity.appendPage(activity, videos, page);
   }

   Youtube12_video_Activity$NextPageSubscriber(final Youtube12_video_Activity$NextPageListener listener) {
      super();
      this.listener = listener;
   }
}

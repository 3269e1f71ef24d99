package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.widget.ProgressBar;

import com.Pelnevel.jeemainsolvedpapers.ResourceIds;

import f.d.j.b_2;

/**
 * Requests further pages by subscribing again to the first load's single. Because its Callable
 * reads the current next-page token, each subscription fetches the following page.
 */
public final class Youtube12_video_Activity$NextPageListener implements Youtube12_video_Activity.PageCallback {
    final Youtube12_video_Activity$PlaylistLoadSubscriber subscriber;

    @Override
    public void loadPage(int nextPage, String pageToken) {
        ProgressBar progressBar = (ProgressBar) this.subscriber.activity.findCachedView(ResourceIds.progressBarInside);
        // 0 is View.VISIBLE. The inner spinner stays shown until a subscriber completes.
        progressBar.setVisibility(0);
        Youtube12_video_Activity activity = this.subscriber.activity;
        f.d.e_2 scheduled = this.subscriber.single.f(f.d.i.b.a_2.a()).k(f.d.p.a_2.b());
        Youtube12_video_Activity$NextPageSubscriber nextPageSubscriber = new Youtube12_video_Activity$NextPageSubscriber(this);
        scheduled.l(nextPageSubscriber);
        // Only the latest subscription is kept for onDestroy.
        activity.setMoreSubscription((b_2) nextPageSubscriber);
    }

    Youtube12_video_Activity$NextPageListener(Youtube12_video_Activity$PlaylistLoadSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}

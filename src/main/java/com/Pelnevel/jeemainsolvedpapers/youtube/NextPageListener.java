/*
 * Starts a further page load when the video list asks for one. It shows the inner progress bar and
 * hands the results to a NextPageSubscriber, which the activity keeps so it can be disposed.
 */
package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.widget.ProgressBar;

import com.Pelnevel.jeemainsolvedpapers.ResourceIds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class NextPageListener implements Youtube12_video_Activity.PageCallback {
    final PlaylistLoadSubscriber subscriber;

    @Override
    public void loadPage(int nextPage, String pageToken) {
        ProgressBar progressBar = (ProgressBar) this.subscriber.activity.findCachedView(ResourceIds.progressBarInside);
        progressBar.setVisibility(0);
        Youtube12_video_Activity activity = this.subscriber.activity;
        // Resubscribing reruns the first load's callable, which reads the token that the last
        // append stored in PlaylistVideos, so that token chooses the page; fetching runs on an IO
        // thread and delivery on the main thread.
        Observable scheduled = this.subscriber.single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        NextPageSubscriber nextPageSubscriber = new NextPageSubscriber(this);
        scheduled.subscribe(nextPageSubscriber);
        activity.setMoreSubscription(nextPageSubscriber);
    }

    NextPageListener(PlaylistLoadSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}

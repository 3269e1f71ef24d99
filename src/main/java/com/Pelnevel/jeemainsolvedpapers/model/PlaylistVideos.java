/*
 * Holds the YouTube Video objects fetched for one playlist together with the token for requesting
 * the next page, and lets the object be passed between Android components as a Parcelable. Videos
 * are added through the inherited ArrayList methods, and the token is stored with
 * setNextPageToken.
 */
package com.Pelnevel.jeemainsolvedpapers.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

public class PlaylistVideos extends ArrayList<Video> implements Parcelable {
    public final String playlistId;
    private String mNextPageToken;

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<PlaylistVideos> CREATOR = new Creator<PlaylistVideos>() {
        @Override
        public PlaylistVideos createFromParcel(Parcel in) {
            return new PlaylistVideos(in);
        }

        @Override
        public PlaylistVideos[] newArray(int size) {
            return new PlaylistVideos[size];
        }
    };

    /**
     * Reads the id first and then the token, the same order writeToParcel writes them; changing
     * one order without the other would swap the two strings.
     */
    protected PlaylistVideos(Parcel in) {
        playlistId = in.readString();
        mNextPageToken = in.readString();
    }

    public PlaylistVideos(String playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null until setNextPageToken stores a value, or when a null token was written to the parcel.
     */
    public String getNextPageToken() {
        return mNextPageToken;
    }

    public void setNextPageToken(String mNextPageToken) {
        this.mNextPageToken = mNextPageToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playlistId);
        dest.writeString(mNextPageToken);
    }
}

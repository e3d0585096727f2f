// Stand-in for AndExoPlayer (not served): plays the given video source with the framework's VideoView.
package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;
import java.util.HashMap;

/**
 * Wraps one full-size VideoView; setSource keeps the source, passes it and the headers on, and
 * starts playback at once.
 */
public class AndExoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private String source;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(String source, HashMap<String, String> headers) {
        this.source = source;
        videoView.setVideoURI(Uri.parse(source), headers);
        videoView.start();
    }

    public String getSource() {
        return source;
    }
}

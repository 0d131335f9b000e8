/*
 * Requests play URLs for a numeric video id through the SDK's PlayUrlApi and forwards the result
 * to a LoadListener. A non-empty list goes to onLoaded, and a null or empty one goes to onEmpty.
 */
package com.privetix.aipaibase.video.domain.playback;

import com.vodsdk.core.model.PlayUrl;
import com.vodsdk.core.api.PlayUrlApi;

import java.util.List;

/**
 * 加载Playback Url
 */

public class PlayUrlLoader {
    public static void loadPlayUrls(int vid, final LoadListener listener) {
        // The id is sent as its decimal string, so 1024 becomes "1024".
        PlayUrlApi.getInstance().requestPlayUrls(vid + "", new PlayUrlApi.PlayUrlCallback() {
            @Override
            public void onResult(List<PlayUrl> playUrls) {
                if (playUrls != null && playUrls.size() > 0) {
                    if (listener != null) {
                        listener.onLoaded(playUrls);
                    } else {
                        if (listener != null) {
                            listener.onEmpty();
                        }
                    }
                } else {
                    // With a null listener the result is dropped silently.
                    if (listener != null) {
                        listener.onEmpty();
                    }
                }
            }
        });
    }


    public interface LoadListener {
        void onLoaded(List<PlayUrl> playUrls);

        void onEmpty();


    }
}

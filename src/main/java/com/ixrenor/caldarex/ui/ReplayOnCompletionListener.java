/*
 * Rewinds a media player to its start when playback completes, so the next start plays the sound
 * from the beginning.
 */
package com.ixrenor.caldarex.ui;

import android.media.MediaPlayer;

/**
 * 播放完成回调，重新设置开始播放时间
 */
class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final Aty_Scan scan;

    ReplayOnCompletionListener(Aty_Scan aty_scan) {
        this.scan = aty_scan;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}

// Stand-in for the AndroidAudioRecorder library (not served): the input a recording is taken from.
package cafe.adriel.androidaudiorecorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    /** The MediaRecorder.AudioSource value. */
    public int getSource() {
        return source;
    }
}

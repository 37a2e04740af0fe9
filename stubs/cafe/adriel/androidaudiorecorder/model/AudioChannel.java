// Stand-in for the AndroidAudioRecorder library (not served): the channels a recording has.
package cafe.adriel.androidaudiorecorder.model;

import android.media.AudioFormat;

public enum AudioChannel {
    /**
     * Only STEREO is defined in this stub, while the library's AudioChannel also offers MONO.
     */
    STEREO(AudioFormat.CHANNEL_IN_STEREO);

    private final int channelMask;

    AudioChannel(int channelMask) {
        this.channelMask = channelMask;
    }

    /** The AudioFormat.CHANNEL_IN_* mask. */
    public int getChannelMask() {
        return channelMask;
    }
}

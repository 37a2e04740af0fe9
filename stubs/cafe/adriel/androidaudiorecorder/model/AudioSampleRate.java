// Stand-in for the AndroidAudioRecorder library (not served): the sample rate of a recording.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    /**
     * Only 48 kHz is defined in this stub; the library's AudioSampleRate also offers lower rates.
     */
    HZ_48000(48000);

    private final int sampleRate;

    AudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}

// Stand-in for the AndroidAudioRecorder library (not served): its recording screen. Records 16-bit
// PCM with android.media.AudioRecord on a background thread into a WAV file, and finishes with
// RESULT_OK when saved; Back finishes with RESULT_CANCELED.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioRecorderActivity extends Activity {
    private static final String TAG = "AudioRecorderActivity";

    private String filePath;
    private int source;
    private int channelMask;
    private int sampleRate;
    private TextView statusView;
    private Button button;
    private Thread recordingThread;
    private volatile boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        filePath = intent.getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH);
        source = intent.getIntExtra(AndroidAudioRecorder.EXTRA_SOURCE, 0);
        channelMask = intent.getIntExtra(AndroidAudioRecorder.EXTRA_CHANNEL, AudioFormat.CHANNEL_IN_MONO);
        sampleRate = intent.getIntExtra(AndroidAudioRecorder.EXTRA_SAMPLE_RATE, 44100);
        if (intent.getBooleanExtra(AndroidAudioRecorder.EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(intent.getIntExtra(AndroidAudioRecorder.EXTRA_COLOR, 0xFF607D8B));
        statusView = new TextView(this);
        statusView.setTextColor(0xFFFFFFFF);
        statusView.setTextSize(20);
        statusView.setText("Ready");
        layout.addView(statusView);
        button = new Button(this);
        // This stub's screen has only this one button, while the library's recorder screen also
        // lets the user pause, restart and play back the recording.
        button.setText("Record");
        // The first press starts recording, the next one saves it and closes the screen.
        button.setOnClickListener(v -> {
            if (!recording) {
                startRecording();
            } else {
                stopRecording();
                setResult(RESULT_OK);
                finish();
            }
        });
        layout.addView(button);
        setContentView(layout);

        if (intent.getBooleanExtra(AndroidAudioRecorder.EXTRA_AUTO_START, false)) {
            startRecording();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving by Back keeps the default RESULT_CANCELED.
        stopRecording();
        super.onDestroy();
    }

    private void startRecording() {
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBufferSize, 4096);
        AudioRecord audioRecord = new AudioRecord(source, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        int channels = Integer.bitCount(channelMask);
        recording = true;
        recordingThread = new Thread(() -> record(audioRecord, channels, bufferSize), TAG);
        recordingThread.start();
        statusView.setText("Recording");
        button.setText("Save");
    }

    /** Ends the recording loop and waits until the file is complete. */
    private void stopRecording() {
        recording = false;
        if (recordingThread != null) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordingThread = null;
        }
    }

    private void record(AudioRecord audioRecord, int channels, int bufferSize) {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(wavHeader(channels, sampleRate, 0));
            byte[] buffer = new byte[bufferSize];
            long dataLength = 0;
            audioRecord.startRecording();
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                }
            }
            audioRecord.stop();
            // The sizes are known only now.
            out.seek(0);
            out.write(wavHeader(channels, sampleRate, dataLength));
        } catch (IOException e) {
            Log.e(TAG, "Could not write " + filePath, e);
        } finally {
            audioRecord.release();
        }
    }

    /** The 44-byte RIFF/WAVE header for 16-bit PCM with dataLength bytes of samples. */
    static byte[] wavHeader(int channels, int sampleRate, long dataLength) {
        int blockAlign = channels * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataLength));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * blockAlign);
        header.putShort((short) blockAlign).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataLength);
        return header.array();
    }
}

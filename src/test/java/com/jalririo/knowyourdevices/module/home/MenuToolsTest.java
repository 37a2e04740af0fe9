/*
 * Drives the home screen's floating menu under Robolectric and checks what each item starts: the
 * torch screen, a camera capture into a KNYIMAGE folder, the app's details settings, the audio
 * recorder and the QR scanner. Every test goes through pick, which opens the menu and taps an item
 * by id. The recorder and scanner tests then build the started screen themselves and hand its
 * result back to the home screen with receiveResult, as the system would. The scanner reads the
 * image named by a system property that scan sets and the After method clears.
 */
package com.jalririo.knowyourdevices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cafe.adriel.androidaudiorecorder.AudioRecorderActivity;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalririo.knowyourdevices.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tools of the home screen's floating menu, picked there with the permissions they ask granted. */
@RunWith(RobolectricTestRunner.class)
public class MenuToolsTest {
    /**
     * Home screen built fresh by startHome before every test; pick and the result deliveries all
     * act on it.
     */
    private MainActivity home;

    @Before
    public void startHome() {
        // A sticky battery-changed intent with level 80 is in place before the home screen starts,
        // so any receiver registered for it gets that value at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        // Granted before setup, so no menu item stops at a permission request; the tests never
        // answer one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // setup runs create, start and resume, leaving the home screen showing.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void clearQrSetting() {
        // Clears the image path that scan sets, so a later test's scanner never reads a leftover
        // file.
        System.clearProperty(QrCodeActivity.IMAGE_PROPERTY);
    }

    /** Opens the floating menu, taps the item and returns what it started. */
    private ShadowActivity.IntentForResult pick(int item) {
        // The menu opens on a click of the floating view; idling the main looper lets its views
        // attach before the search below.
        home.findViewById(R.id.floating_navigation_view).performClick();
        idle();
        // The first NavigationView found depth-first in the window gets the selection by item id,
        // and the looper is idled again so posted work runs.
        find(home.getWindow().getDecorView(), NavigationView.class).getMenu().performIdentifierAction(item, 0);
        idle();
        // Robolectric records a start for result in both its plain and its for-result queues;
        // popping the plain one here keeps it out of the later getNextStartedActivity checks,
        // which then see only starts made after the tap.
        shadowOf(home).getNextStartedActivity();
        // Null when the item started nothing for a result, in which case callers fail on reading
        // its intent.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * True when the view or a descendant is a TextView whose text equals text exactly;
     * contentEquals compares characters, so styled text still matches, but a longer text
     * containing it does not.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void torchOpensTheTorchTest() {
        // The Torch item, reached through the nav_share id, must start TorchTest.
        assertEquals(TorchTest.class.getName(), pick(R.id.nav_share).intent.getComponent().getClassName());
    }

    @Test
    public void cameraTakesAPictureIntoTheKnyimageFolder() {
        Intent capture = pick(R.id.nav_camera).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture is handed a Uri to write to; its path's parent folder must be named KNYIMAGE
        // and must already exist as a directory.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals("KNYIMAGE", photo.getParentFile().getName());
        assertTrue(photo.getParentFile().isDirectory());
    }

    @Test
    public void appSettingsOpensThisAppsDetails() {
        Intent settings = pick(R.id.nav_syseminfo).intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is package: followed by the application id, which points the settings screen at
        // this app.
        assertEquals("package:com.jalririo.knowyourdevices", settings.getDataString());
    }

    /** Runs the recorder screen that the menu started and hands its result back to the home screen. */
    private int record(boolean save) throws Exception {
        // The microphone hears a steady 0x11 pattern.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Every read fills the whole requested range and reports it all read, so the
                // recorder gets a full buffer each time and never reaches an end of data.
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0x11);
                return sizeInBytes;
            }
        });
        ShadowActivity.IntentForResult started = pick(R.id.nav_send);
        // The recorder is asked for with request code 0; receiveResult below finds that code again
        // from the same intent.
        assertEquals(0, started.requestCode);
        // The path is fixed for the process: a file left by an earlier recording goes first.
        File wav = new File(MainActivity.Companion.getRecordedAudioPath());
        // Deleting first makes the length check below measure only this run's recording; on a
        // missing file delete just returns false.
        wav.delete();
        // Built from the intent home sent, so the recorder gets the extras home chose.
        ActivityController<AudioRecorderActivity> screen = Robolectric.buildActivity(AudioRecorderActivity.class, started.intent).setup();
        AudioRecorderActivity recorder = screen.get();
        // Polls up to 500 times with 2 ms sleeps, about one second, until the file grows past 44
        // bytes, so some audio is written before the recording ends; if it never grows, the test
        // goes on anyway.
        for (int i = 0; i < 500 && wav.length() <= 44; i++) Thread.sleep(2);
        if (save) {
            // Saving is the first Button found depth-first in the recorder's window.
            find(recorder.getWindow().getDecorView(), Button.class).performClick();
        } else {
            // Back leaves without saving, which the tests expect to end as cancelled.
            recorder.onBackPressed();
        }
        // The rest of the recorder's lifecycle runs before its result is read, so whatever it does
        // on pause, stop or destroy has happened by then.
        screen.pause().stop().destroy();
        // Delivers the recorder's code and data to home as onActivityResult would, matched to the
        // request through its intent.
        shadowOf(home).receiveResult(started.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        return shadowOf(recorder).getResultCode();
    }

    @Test
    public void recordingSavesAWavFileAndNamesItsPath() throws Exception {
        assertEquals(Activity.RESULT_OK, record(true));
        String path = MainActivity.Companion.getRecordedAudioPath();
        // Home must toast recording_saved with the fixed recording path filled in.
        assertEquals(home.getString(R.string.recording_saved, path), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheRecorderShowsCancelled() throws Exception {
        assertEquals(Activity.RESULT_CANCELED, record(false));
        assertEquals(home.getString(R.string.recording_cancelled), ShadowToast.getTextOfLatestToast());
    }

    /** Points the scanner at an image (a QR code of text, or a blank one for null) and scans through the menu. */
    private void scan(String text) throws Exception {
        // A 200 by 200 RGB image; BitMatrix(200) has no bit set and so gives a blank white square
        // for null, while the writer returns a 200 by 200 QR matrix for text.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            // Set modules become black pixels and unset ones white, one pixel per matrix cell.
            for (int y = 0; y < 200; y++) image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File png = Files.createTempFile("qr", ".png").toFile();
        // The temp file lasts until the JVM exits; its path reaches the scanner only through the
        // system property set below.
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty(QrCodeActivity.IMAGE_PROPERTY, png.getPath());

        ShadowActivity.IntentForResult started = pick(R.id.nav_qr);
        // The scanner is asked for with request code 101.
        assertEquals(101, started.requestCode);
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, started.intent).setup().get();
        // The scanner decodes during setup and finishes at once, so its result code and intent are
        // already set when read below.
        assertTrue(scanner.isFinishing());
        shadowOf(home).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Lets home run whatever it posted in answer to the result, such as showing its dialog.
        idle();
    }

    @Test
    public void qrScanShowsTheDecodedUrlAndOpensIt() throws Exception {
        scan("https://example.com/know");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must show the decoded text itself, not a shortened or prefixed form.
        assertTrue(shows(dialog.getWindow().getDecorView(), "https://example.com/know"));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button opens the decoded text as an ACTION_VIEW intent and closes the
        // dialog.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/know", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qrTextThatIsNoUrlShowsNotValidAndOkCloses() throws Exception {
        scan("hello scanner");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "hello scanner"));
        // The same button on text that is no URL starts nothing and toasts not_valid_url instead.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.not_valid_url), ShadowToast.getTextOfLatestToast());

        scan("hello again");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button only closes the dialog, starting nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aScanWithoutTextShowsNoDialog() throws Exception {
        // An image without a code: the scanner answers cancelled, with no result intent.
        scan(null);
        // With no code in the image, home shows no dialog and keeps running.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
        // A scanner that ends with an error hands back a result intent without the scan extra.
        shadowOf(home).receiveResult(pick(R.id.nav_qr).intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

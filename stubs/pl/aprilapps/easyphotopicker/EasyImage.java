// Stand-in for the EasyImage library (not served): keeps the name of the pictures folder and opens
// the camera app with ACTION_IMAGE_CAPTURE, the photo going to a new file in
// <app's external pictures dir>/<folder name>/.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class EasyImage {
    /** Request code of the camera intent; its result comes back to the activity. */
    public static final int REQ_TAKE_PICTURE = 0x1d0d;
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_FOLDER_NAME = "folder_name";
    private static final String DEFAULT_FOLDER_NAME = "EasyImage";

    private EasyImage() {
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    /**
     * Starts the camera app for a photo saved into the configured folder. type tags the request
     * for a result handler, which this app does not have.
     */
    public static void openCamera(Activity activity, int type) {
        String folderName = prefs(activity).getString(KEY_FOLDER_NAME, DEFAULT_FOLDER_NAME);
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
        folder.mkdirs();
        File photo = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static final class Configuration {
        private final Context context;

        Configuration(Context context) {
            this.context = context;
        }

        /** The folder, under the app's external pictures dir, that later photos go to. */
        public Configuration setImagesFolderName(String folderName) {
            prefs(context).edit().putString(KEY_FOLDER_NAME, folderName).apply();
            return this;
        }
    }
}

/*
 * Describes one phone as Gson reads it from JSON: plain text fields plus lists of performance,
 * display, camera and battery entries. It is Parcelable, so it can be written to and read back
 * from a Parcel. getTopNames flattens the first three names of one list into a fixed three-element
 * list, and getExpectedLaunch strips a label from the launch text. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: name, OS, price, the four lists,
 * image, more, launch.
 */
package app.devices;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PhoneSpec implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("performance")
    @Expose
    public List<PerformanceItem> performance = null;

    @SerializedName("display")
    @Expose
    public List<DisplayItem> display = null;

    @SerializedName("camera")
    @Expose
    public List<CameraItem> camera = null;

    @SerializedName("battery")
    @Expose
    public List<BatteryItem> battery = null;

    @SerializedName("mobile_os")
    @Expose
    public String mobileOs;

    @SerializedName("expected_price")
    @Expose
    public String expectedPrice;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("more")
    @Expose
    public String more;

    /**
     * Filled from the JSON key selection6, not from a key that matches the field name.
     */
    @SerializedName("selection6")
    @Expose
    public String expectedLaunch;

    public String getExpectedPrice() {
        return expectedPrice;
    }

    public List<BatteryItem> getBatteries() {
        return battery;
    }

    public List<CameraItem> getCameras() {
        return camera;
    }

    public List<DisplayItem> getDisplays() {
        return display;
    }


    public String getImage() {
        return image;
    }

    /**
     * type 0 reads displays, 1 reads cameras and 2 reads batteries; any other value returns an
     * empty list.
     */
    public List<String> getTopNames(int type) {
        List<String> valueList = new ArrayList<>();

        switch (type) {
            case 0:
                for (int i = 0; i < 3; i++) {
                    // An index past the end, or a missing list, becomes "", so the length stays
                    // three. For example, two displays give [a, b, ""].
                    try {
                        valueList.add(getDisplays().get(i).getName());
                    } catch (IndexOutOfBoundsException | NullPointerException e) {
                        valueList.add("");
                    }
                }
                break;
            // Uses the same padding rule as the display case: a missing list or a missing entry
            // becomes an empty string.
            case 1:
                for (int i = 0; i < 3; i++) {
                    try {
                        valueList.add(getCameras().get(i).getName());
                    } catch (IndexOutOfBoundsException | NullPointerException e) {
                        valueList.add("");
                    }
                }
                break;
            case 2:

                // Last case of the switch; reaching the end of the switch ends it, so no break is
                // needed.
                for (int i = 0; i < 3; i++) {
                    try {
                        valueList.add(getBatteries().get(i).getName());
                    } catch (IndexOutOfBoundsException | NullPointerException e) {
                        valueList.add("");
                    }
                }
        }

        return valueList;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public static void loadImage(ImageView imageView, String imageUrl) {
        // Glide ties the request to the view's context and loads the image into the view
        // asynchronously.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView);
    }

    public String getName() {
        return name;
    }

    public String getExpectedLaunch() {
        // Null or empty text is returned unchanged, which also keeps replace from running on null.
        if (TextUtils.isEmpty(expectedLaunch)) {
            return expectedLaunch;
        }
        // Removes every occurrence of the label, so "Expected Launch: soon" becomes "soon".
        return expectedLaunch.replace("Expected Launch: ", "");
    }

    public PhoneSpec(Parcel in) {
        name = ((String) in.readValue((String.class.getClassLoader())));
        mobileOs = ((String) in.readValue((String.class.getClassLoader())));
        expectedPrice = ((String) in.readValue((String.class.getClassLoader())));
        // Each list is set to a new ArrayList before readList fills it, so all four lists are
        // non-null after unparceling.
        performance = new ArrayList<>();
        in.readList(performance, PerformanceItem.class.getClassLoader());
        display = new ArrayList<>();
        in.readList(display, DisplayItem.class.getClassLoader());
        camera = new ArrayList<>();
        in.readList(camera, CameraItem.class.getClassLoader());
        battery = new ArrayList<>();
        in.readList(battery, BatteryItem.class.getClassLoader());
        image = ((String) in.readValue((String.class.getClassLoader())));
        more = ((String) in.readValue((String.class.getClassLoader())));
        expectedLaunch = ((String) in.readValue((String.class.getClassLoader())));
    }

    public PhoneSpec() {
    }

    public static final Creator<PhoneSpec> CREATOR = new Creator<PhoneSpec>() {
        @Override
        public PhoneSpec createFromParcel(Parcel parcel) {
            return new PhoneSpec(parcel);
        }

        @Override
        public PhoneSpec[] newArray(int i) {
            return new PhoneSpec[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel objectWrite, int i) {
        // The write order must match the Parcel constructor's read order; a new field has to go in
        // the same position in both places.
        objectWrite.writeValue(name);
        objectWrite.writeValue(mobileOs);
        objectWrite.writeValue(expectedPrice);
        objectWrite.writeList(performance);
        objectWrite.writeList(display);
        objectWrite.writeList(camera);
        objectWrite.writeList(battery);
        objectWrite.writeValue(image);
        objectWrite.writeValue(more);
        objectWrite.writeValue(expectedLaunch);
    }
}

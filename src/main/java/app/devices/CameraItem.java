/*
 * Holds one camera name that Gson maps from the JSON key "name", used as an element of PhoneSpec's
 * camera list. It parcels as a single value: writeToParcel writes the name and the Parcel
 * constructor reads it back in the same slot.
 */
package app.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CameraItem implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }

    public CameraItem(Parcel in) {
        name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Creator<CameraItem> CREATOR = new Creator<CameraItem>() {
        @Override
        public CameraItem createFromParcel(Parcel parcel) {
            return new CameraItem(parcel);
        }

        @Override
        public CameraItem[] newArray(int i) {
            return new CameraItem[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel objectWrite, int i) {
        objectWrite.writeValue(name);
    }
}

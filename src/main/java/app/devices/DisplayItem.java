/*
 * Holds one display name that Gson fills from the JSON key "name", for PhoneSpec's display list,
 * and makes it Parcelable. The no-arg constructor leaves name null until Gson or other code sets
 * it; the Parcel constructor reads back the single value that writeToParcel writes.
 */
package app.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayItem implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }

    public DisplayItem(Parcel in) {
        name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public DisplayItem() {
    }

    public static final Creator<DisplayItem> CREATOR = new Creator<DisplayItem>() {
        @Override
        public DisplayItem createFromParcel(Parcel parcel) {
            return new DisplayItem(parcel);
        }

        @Override
        public DisplayItem[] newArray(int i) {
            return new DisplayItem[i];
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

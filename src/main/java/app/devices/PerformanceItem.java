/*
 * Holds one performance entry's name, filled by Gson from the JSON key "name", and parcels it as a
 * single value that the Parcel constructor reads back from the same position. It has no getter, so
 * callers read the public field, and PhoneSpec.getTopNames does not cover this list.
 */
package app.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PerformanceItem implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    public PerformanceItem(Parcel in) {
        name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public PerformanceItem() {
    }

    public static final Creator<PerformanceItem> CREATOR = new Creator<PerformanceItem>() {
        @Override
        public PerformanceItem createFromParcel(Parcel parcel) {
            return new PerformanceItem(parcel);
        }

        @Override
        public PerformanceItem[] newArray(int i) {
            return new PerformanceItem[i];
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

/*
 * Holds one battery name that Gson fills from the JSON key "name", as an entry in a PhoneSpec
 * battery list, and makes it Parcelable. writeToParcel writes only that value and the Parcel
 * constructor reads it back, so both must change together when a field is added.
 */
package app.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatteryItem implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }

    public BatteryItem(Parcel in) {
        name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Creator<BatteryItem> CREATOR = new Creator<BatteryItem>() {
        @Override
        public BatteryItem createFromParcel(Parcel parcel) {
            return new BatteryItem(parcel);
        }

        @Override
        public BatteryItem[] newArray(int i) {
            return new BatteryItem[i];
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

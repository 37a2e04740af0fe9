/*
 * Top-level Gson model: the JSON array under "upcoming_phone" becomes a list of PhoneSpec.
 * writeList parcels each PhoneSpec through its own writeToParcel, and the Parcel constructor reads
 * the list back into a new ArrayList, using PhoneSpec's class loader to find its CREATOR. The
 * no-arg constructor leaves the list null.
 */
package app.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpcomingPhones implements Parcelable {

    @SerializedName("upcoming_phone")
    @Expose
    public List<PhoneSpec> upcomingPhones = null;

    public List<PhoneSpec> getUpcomingPhones() {
        return upcomingPhones;
    }

    public UpcomingPhones(Parcel in) {
        upcomingPhones = new ArrayList<>();
        in.readList(upcomingPhones, PhoneSpec.class.getClassLoader());
    }

    public UpcomingPhones() {
    }

    public static final Creator<UpcomingPhones> CREATOR = new Creator<UpcomingPhones>() {
        @Override
        public UpcomingPhones createFromParcel(Parcel parcel) {
            return new UpcomingPhones(parcel);
        }

        @Override
        public UpcomingPhones[] newArray(int i) {
            return new UpcomingPhones[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel objectWrite, int i) {
        objectWrite.writeList(upcomingPhones);
    }

}

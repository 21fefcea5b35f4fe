/*
 * Encodes nullable values with an int flag ahead of them: 0 marks null and 1 marks a value written
 * right after. The reader checks the flag before handing the parcel to the creator.
 */
package binder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads nullable bundles and parcelables as a presence flag followed by the value.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeBundle(Parcel parcel, Bundle value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}

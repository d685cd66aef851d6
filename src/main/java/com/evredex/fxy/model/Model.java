/*
 * Lets subclasses cross a Parcel without writing their fields: writeToParcel parks the object in
 * the ModelStorage singleton and writes only its int key, and CREATOR takes the same object back
 * by that key.
 */
package com.evredex.fxy.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Model implements Parcelable {


    public static final Creator<Model> CREATOR = new Creator<Model>() {

        @Override
        public Model createFromParcel(Parcel source) {
            // getModel removes the entry, so a key read back a second time yields null.
            int key = source.readInt();
            return ModelStorage.getInstance().getModel(key);
        }

        @Override
        public Model[] newArray(int size) {

            return new Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int key = ModelStorage.getInstance().putModel(this);
        dest.writeInt(key);
    }
}

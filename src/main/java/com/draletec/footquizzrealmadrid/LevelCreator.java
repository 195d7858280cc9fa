/*
 * Rebuilds Level objects for Android's Parcelable mechanism. createFromParcel delegates to the
 * Level(Parcel) constructor, and newArray allocates a typed Level array of the requested size.
 */
package com.draletec.footquizzrealmadrid;

import android.os.Parcel;
import android.os.Parcelable;

class LevelCreator implements Parcelable.Creator {
	    public Level createLevel(Parcel in) {
	        return new Level(in);
	    }

	    public Level[] newLevelArray(int size) {
	        return new Level[size];
	    }

		@Override
		public Object createFromParcel(Parcel source) {
			return createLevel(source);
		}

		@Override
		public Object[] newArray(int size) {
			return newLevelArray(size);
		}
}

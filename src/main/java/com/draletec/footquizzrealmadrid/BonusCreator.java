/*
 * Rebuilds Bonus objects for Android's Parcelable mechanism. createFromParcel delegates to the
 * Bonus(Parcel) constructor, and newArray allocates a typed Bonus array of the requested size.
 */
package com.draletec.footquizzrealmadrid;

import android.os.Parcel;
import android.os.Parcelable;

class BonusCreator implements Parcelable.Creator {
	    public Bonus createBonus(Parcel in) {
	        return new Bonus(in);
	    }

	    public Bonus[] newBonusArray(int size) {
	        return new Bonus[size];
	    }

		@Override
		public Object createFromParcel(Parcel source) {
			return createBonus(source);
		}

		@Override
		public Object[] newArray(int size) {
			return newBonusArray(size);
		}
}

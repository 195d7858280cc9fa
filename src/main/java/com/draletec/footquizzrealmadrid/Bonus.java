/*
 * Records which combo bonuses a player has earned (the 3, 5, 7 and 10 flags) plus the counter
 * c3Num, and turns them into one or two percent-score targets in calculateBonusTargets. Instances
 * travel between Android components as a Parcelable, so Bonus(Parcel) and writeToParcel must read
 * and write the same five ints in the same order.
 */
package com.draletec.footquizzrealmadrid;

import android.os.Parcel;
import android.os.Parcelable;

public class Bonus implements Parcelable {

	// Data members:
	boolean combo3 = false;
	boolean combo5 = false;
	boolean combo7 = false;
	boolean combo10 = false;
	int c3Num = 0;

	// Constructor:
	public Bonus() {
	}

	public Bonus(Parcel in) {

		// Booleans arrive as ints, and any non-zero value reads as true; the order here must match
		// writeToParcel.
		combo3 = in.readInt() != 0;
		combo5 = in.readInt() != 0;
		combo7 = in.readInt() != 0;
		combo10 = in.readInt() != 0;
		c3Num = in.readInt();

	}

	public int getC3Num() {
		return c3Num;
	}

	public void setC3Num(int c3Num) {
		this.c3Num = c3Num;
	}

	// Setters:
	public void setCombo3(boolean c) {
		combo3 = c;
	}

	public void setCombo5(boolean c) {
		combo5 = c;
	}

	public void setCombo7(boolean c) {
		combo7 = c;
	}

	public void setCombo10(boolean c) {
		combo10 = c;
	}

	// Getters:
	public boolean getCombo3() {
		return combo3;
	}

	public boolean getCombo5() {
		return combo5;
	}

	public boolean getCombo7() {
		return combo7;
	}

	public boolean getCombo10() {
		return combo10;
	}

	// Methods:
	public int countCombos() {
		// Counts each set flag once. c3Num counts only from 2 upward, so c3Num of 1 alone adds
		// nothing.
		int count = 0;
		if (combo3)
			count++;
		if (combo5)
			count++;
		if (combo7)
			count++;
		if (combo10)
			count++;
		if (c3Num > 1)
			count++;
		return count;
	}

	@Override
	public String toString() {
		return "Bonus [C3Num= " + c3Num + " combo3=" + combo3 + ", combo5="
				+ combo5 + ", combo7=" + combo7 + ", combo10=" + combo10 + "]";
	}

	/**
	 * With more than one combo, c3Num picks two targets: 1 or 2 gives two, and any other value
	 * gives an empty array. With exactly one combo, the single target moves the score toward 100
	 * by that combo's share. For example, combo5 with 40 gives (int)(60*0.5)+40 = 70. With no
	 * combos the result is empty.
	 */
	public int[] calculateBonusTargets(int percentScore) {

		int ar[] = {};
		int countCombo = countCombos();
		if (countCombo > 1) {

			if (c3Num == 1) {
				ar = new int[2];
				// Worked example with percentScore 40: (int)(60*0.3) = 18, so ar[0] is 58.
				ar[0] = (int) ((100 - percentScore) * 0.3) + percentScore;
				ar[1] = ar[0] + (int) ((100 - ar[0]) * 0.5);
			} else if (c3Num == 2) {
				ar = new int[2];
				ar[0] = (int) ((100 - percentScore) * 0.3) + percentScore;
				ar[1] = ar[0] + (int) ((100 - ar[0]) * 0.3);
			}
		} else {
			if (countCombo == 1) {
				ar = new int[1];
				if (this.getCombo3())
					ar[0] = (int) ((100 - percentScore) * 0.3) + percentScore;

				else if (this.getCombo5())
					ar[0] = (int) ((100 - percentScore) * 0.5) + percentScore;

				else if (this.getCombo7())
					ar[0] = (int) ((100 - percentScore) * 0.7) + percentScore;

				else if (this.getCombo10())
					ar[0] = ((100 - percentScore) * 1) + percentScore;

			}
		}
		return ar;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(combo3 ? 1 : 0);
		out.writeInt(combo5 ? 1 : 0);
		out.writeInt(combo7 ? 1 : 0);
		out.writeInt(combo10 ? 1 : 0);
		out.writeInt(c3Num);
	}
	
	/**
	 * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this name
	 * must not change.
	 */
	public static final Parcelable.Creator CREATOR = new BonusCreator();
}

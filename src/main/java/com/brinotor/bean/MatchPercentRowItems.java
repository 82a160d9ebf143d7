/*
 * Holds one row of three strings and can be passed between Android components as a Parcel:
 * writeToParcel writes the fields, and CREATOR rebuilds an object through the Parcel constructor,
 * which reads them back in that same order.
 */
package com.brinotor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchPercentRowItems implements Parcelable{

	private String match_text;
	private String your_check;
	private String thire_check;

	public MatchPercentRowItems(String match_text, String your_check,String thire_check) {

		this.match_text = match_text;
		this.your_check = your_check;
		this.thire_check = thire_check;
	}

	/**
	 * Reads the three strings in exactly the order writeToParcel wrote them; because all three are
	 * strings, reordering either side would swap field values without any error.
	 */
	public MatchPercentRowItems(Parcel in) {
		match_text = in.readString();
		your_check = in.readString();
		thire_check = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero, because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(match_text);
		dest.writeString(your_check);
		dest.writeString(thire_check);
	}

	public static final Parcelable.Creator<MatchPercentRowItems> CREATOR = new Parcelable.Creator<MatchPercentRowItems>() {
		public MatchPercentRowItems createFromParcel(Parcel in) {
			return new MatchPercentRowItems(in);
		}

		// Lets the platform allocate typed arrays when it unparcels arrays or lists of rows.
		public MatchPercentRowItems[] newArray(int size) {
			return new MatchPercentRowItems[size];
		}
	};

	public static Parcelable.Creator<MatchPercentRowItems> getCreator() {
		return CREATOR;
	}

	public String getMatch_text() {
		return match_text;
	}

	public void setMatch_text(String match_text) {
		this.match_text = match_text;
	}

	public String getYour_check() {
		return your_check;
	}

	public void setYour_check(String your_check) {
		this.your_check = your_check;
	}

	public String getThire_check() {
		return thire_check;
	}

	public void setThire_check(String thire_check) {
		this.thire_check = thire_check;
	}
}

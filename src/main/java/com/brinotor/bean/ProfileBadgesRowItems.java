/*
 * Holds one badge's name, image URL and description and can cross Android component boundaries as
 * a Parcel. writeToParcel and the Parcel constructor must handle the three strings in the same
 * order, and CREATOR is what the platform calls to rebuild an instance or allocate an array.
 */
package com.brinotor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBadgesRowItems implements Parcelable{

	/**
	 * The empty-string defaults are replaced by whatever either constructor assigns, including
	 * null.
	 */
	private String badges_name = "",badges_image_url = "",badges_descripion = "";

	public ProfileBadgesRowItems(String badges_name,
			String badges_image_url, String badges_descripion) {
		super();
		this.badges_name = badges_name;
		this.badges_image_url = badges_image_url;
		this.badges_descripion = badges_descripion;
	}

	/**
	 * Order is name, image URL, description, mirroring writeToParcel; a mismatch would shift
	 * values between fields without any error.
	 */
	public ProfileBadgesRowItems(Parcel in) {

		badges_name = in.readString();
		badges_image_url = in.readString();
		badges_descripion = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(badges_name);
		dest.writeString(badges_image_url);
		dest.writeString(badges_descripion);
	}

	public static final Parcelable.Creator<ProfileBadgesRowItems> CREATOR = new Parcelable.Creator<ProfileBadgesRowItems>() {
		public ProfileBadgesRowItems createFromParcel(Parcel in) {
			return new ProfileBadgesRowItems(in);
		}

		public ProfileBadgesRowItems[] newArray(int size) {
			return new ProfileBadgesRowItems[size];
		}
	};

	/**
	 * Static accessor to the same CREATOR object.
	 */
	public static Parcelable.Creator<ProfileBadgesRowItems> getCreator() {
		return CREATOR;
	}

	public String getBadges_name() {
		return badges_name;
	}

	public void setBadges_name(String badges_name) {
		this.badges_name = badges_name;
	}

	public String getBadges_image_url() {
		return badges_image_url;
	}

	public void setBadges_image_url(String badges_image_url) {
		this.badges_image_url = badges_image_url;
	}

	public String getBadges_descripion() {
		return badges_descripion;
	}

	public void setBadges_descripion(String badges_descripion) {
		this.badges_descripion = badges_descripion;
	}

	

}

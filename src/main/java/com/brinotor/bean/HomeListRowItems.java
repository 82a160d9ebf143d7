/*
 * Holds one home listing row: ids, address, bedroom count, rent and period, match percent, like,
 * save and image-request flags, age restriction details, image URLs, a list of match breakdown
 * items and two further flag strings. It implements Parcelable, with writeToParcel and the Parcel
 * constructor sharing one fixed order. That order writes address twice, at slots two and six, and
 * the reader reads both slots into address. The two lists sit between age_restriction_text and
 * they_like_yourhome. Both methods must change together, or later fields read the wrong slot.
 */
package com.brinotor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeListRowItems implements Parcelable {

	private String home_id = "";
	private String address = "";
	private String NumberOfBedrooms = "";
	private String rent = "";
	private String rent_period = "";
	private String match_percent = "";
	private String user_id = "";
	/**
	 * These three fields have no default and are null until assigned. Both constructors assign
	 * them.
	 */
	private String already_liked;
	private String already_save;
	private String image_already_request;
	private String age_restrictions_apply = "";
	private String age_restriction_text = "";
	private String they_like_yourhome = "";
	private String is_void_home = "";
	private ArrayList<String> home_images;
	private ArrayList<MatchPercentRowItems> matchPercentRowItems;

	public static final Parcelable.Creator<HomeListRowItems> CREATOR = new Creator<HomeListRowItems>() {

		@Override
		public HomeListRowItems createFromParcel(Parcel source) {
			return new HomeListRowItems(source);
		}

		@Override
		public HomeListRowItems[] newArray(int size) {
			return new HomeListRowItems[size];
		}
	};

	// Parcelling part
	public HomeListRowItems(Parcel source) {
		home_id = source.readString();
		address = source.readString();
		NumberOfBedrooms = source.readString();
		rent = source.readString();
		rent_period = source.readString();
		// Overwrites address with the copy written at the sixth slot, which holds the same value.
		address = source.readString();
		match_percent = source.readString();
		user_id = source.readString();
		already_liked = source.readString();
		already_save = source.readString();
		image_already_request = source.readString();
		age_restrictions_apply = source.readString();
		age_restriction_text = source.readString();
		// A null class loader is enough here because the list holds only Strings.
		home_images = source.readArrayList(null);
		// The MatchPercentRowItems class loader is passed so the list's elements of that type can
		// be loaded.
		matchPercentRowItems = source.readArrayList(MatchPercentRowItems.class
				.getClassLoader());
		they_like_yourhome = source.readString();
		is_void_home = source.readString();
	}

	/**
	 * The parameter order differs from the parcel order: the two lists come before
	 * they_like_yourhome and is_void_home, and address appears only once. Callers must follow this
	 * signature.
	 */
	public HomeListRowItems(String home_id, String address,
			String numberOfBedrooms, String rent, String rent_period,
			String match_percent, String user_id, String already_liked,
			String already_save, String image_already_request,
			String age_restrictions_apply, String age_restriction_text,
			ArrayList<String> home_images,
			ArrayList<MatchPercentRowItems> matchPercentRowItems,
			String they_like_yourhome, String is_void_home) {
		super();
		this.home_id = home_id;
		this.address = address;
		// The capitalised field name differs from the parameter name, so no this. qualifier is
		// needed.
		NumberOfBedrooms = numberOfBedrooms;
		this.rent = rent;
		this.rent_period = rent_period;
		this.match_percent = match_percent;
		this.user_id = user_id;
		this.already_liked = already_liked;
		this.already_save = already_save;
		this.image_already_request = image_already_request;
		this.age_restrictions_apply = age_restrictions_apply;
		this.age_restriction_text = age_restriction_text;
		this.home_images = home_images;
		this.matchPercentRowItems = matchPercentRowItems;
		this.they_like_yourhome = they_like_yourhome;
		this.is_void_home = is_void_home;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(home_id);
		dest.writeString(address);
		dest.writeString(NumberOfBedrooms);
		dest.writeString(rent);
		dest.writeString(rent_period);
		// This second address write fills the slot that the reader consumes before match_percent.
		// It must stay as long as the reader keeps its second address read.
		dest.writeString(address);
		dest.writeString(match_percent);
		dest.writeString(user_id);
		dest.writeString(already_liked);
		dest.writeString(already_save);
		dest.writeString(image_already_request);
		dest.writeString(age_restrictions_apply);
		dest.writeString(age_restriction_text);
		// writeList writes the size and then each element, or a null marker, which readArrayList
		// turns back into a list or null.
		dest.writeList(home_images);
		dest.writeList(matchPercentRowItems);
		dest.writeString(they_like_yourhome);
		dest.writeString(is_void_home);

	}

	/**
	 * Returns 0 because only strings and lists are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A static accessor that returns the same CREATOR instance Android uses for unmarshalling.
	 */
	public static Parcelable.Creator<HomeListRowItems> getCreator() {
		return CREATOR;
	}

	public String getIs_void_home() {
		return is_void_home;
	}

	public void setIs_void_home(String is_void_home) {
		this.is_void_home = is_void_home;
	}

	public String getThey_like_yourhome() {
		return they_like_yourhome;
	}

	public void setThey_like_yourhome(String they_like_yourhome) {
		this.they_like_yourhome = they_like_yourhome;
	}

	public String getAlready_liked() {
		return already_liked;
	}

	public void setAlready_liked(String already_liked) {
		this.already_liked = already_liked;
	}

	public String getAlready_save() {
		return already_save;
	}

	public void setAlready_save(String already_save) {
		this.already_save = already_save;
	}

	public String getImage_already_request() {
		return image_already_request;
	}

	public void setImage_already_request(String image_already_request) {
		this.image_already_request = image_already_request;
	}

	public String getAge_restrictions_apply() {
		return age_restrictions_apply;
	}

	public void setAge_restrictions_apply(String age_restrictions_apply) {
		this.age_restrictions_apply = age_restrictions_apply;
	}

	public String getAge_restriction_text() {
		return age_restriction_text;
	}

	public void setAge_restriction_text(String age_restriction_text) {
		this.age_restriction_text = age_restriction_text;
	}

	public ArrayList<MatchPercentRowItems> getMatchPercentRowItems() {
		return matchPercentRowItems;
	}

	public void setMatchPercentRowItems(
			ArrayList<MatchPercentRowItems> matchPercentRowItems) {
		this.matchPercentRowItems = matchPercentRowItems;
	}

	public String getHome_id() {
		return home_id;
	}

	public void setHome_id(String home_id) {
		this.home_id = home_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNumberOfBedrooms() {
		return NumberOfBedrooms;
	}

	public void setNumberOfBedrooms(String numberOfBedrooms) {
		NumberOfBedrooms = numberOfBedrooms;
	}

	public String getRent() {
		return rent;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public String getRent_period() {
		return rent_period;
	}

	public void setRent_period(String rent_period) {
		this.rent_period = rent_period;
	}

	public String getMatch_percent() {
		return match_percent;
	}

	public void setMatch_percent(String match_percent) {
		this.match_percent = match_percent;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it affect this row.
	 */
	public ArrayList<String> getHome_images() {
		return home_images;
	}

	public void setHome_images(ArrayList<String> home_images) {
		this.home_images = home_images;
	}

}

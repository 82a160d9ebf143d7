/*
 * Holds one saved or liked home as text fields: ids, address, image URL, rent with its period,
 * bedroom count and three already-state flags. The only constructor sets all ten, and accessors
 * read or replace them individually with no parsing or checks.
 */
package com.brinotor.bean;

public class SaveLikedHomeRowItems {
	
	/**
	 * already_dont_like has no initializer, unlike the others, but the constructor assigns every
	 * field, so each default is overwritten anyway.
	 */
	private String home_id="", user_id="", address ="",home_img_url = "", rent="",rent_period="", bedroom ="",already_like="",
    		already_save = "", already_dont_like;

	/**
	 * Parameter order differs from field order: already_like, then already_dont_like, then
	 * already_save; passing them in declaration order would swap the dont-like and save flags.
	 */
	public SaveLikedHomeRowItems(String home_id, String user_id,
			String address, String home_img_url, String rent, String rent_period,
			String bedroom, String already_like, String already_dont_like,
			String already_save) {
		super();
		this.home_id = home_id;
		this.user_id = user_id;
		this.address = address;
		this.home_img_url = home_img_url;
		this.rent = rent;
		this.rent_period = rent_period;
		this.bedroom = bedroom;
		this.already_like = already_like;
		this.already_dont_like = already_dont_like;
		this.already_save = already_save;
	}
	
	

	public String getHome_id() {
		return home_id;
	}

	public void setHome_id(String home_id) {
		this.home_id = home_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHome_img_url() {
		return home_img_url;
	}

	public void setHome_img_url(String home_img_url) {
		this.home_img_url = home_img_url;
	}

	/**
	 * rent and bedroom are strings, so callers must convert them before any arithmetic.
	 */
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

	public String getBedroom() {
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public String getAlready_like() {
		return already_like;
	}

	public void setAlready_like(String already_like) {
		this.already_like = already_like;
	}

	public String getAlready_dont_like() {
		return already_dont_like;
	}

	public void setAlready_dont_like(String already_dont_like) {
		this.already_dont_like = already_dont_like;
	}

	public String getAlready_save() {
		return already_save;
	}

	public void setAlready_save(String already_save) {
		this.already_save = already_save;
	}

}

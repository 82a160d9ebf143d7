/*
 * Holds one image entry: its id, a main-image flag string, an image type id and name, a URL, and
 * an optional in-memory Bitmap. It is a plain mutable holder with getters and setters and is not
 * Parcelable.
 */
package com.brinotor.bean;

import android.graphics.Bitmap;

public class ImagesListRowItems {
	
	private String image_id="";
	private String is_main_img="";
	private String image_type_id="";
	private String image_type_name="";
	private String image_url="";
	/**
	 * Has no default, so it is null unless the constructor receives a bitmap or the setter is
	 * called.
	 */
	private Bitmap home_image_bitmap;
	
	public Bitmap getHome_image_bitmap() {
		return home_image_bitmap;
	}
	public void setHome_image_bitmap(Bitmap home_image_bitmap) {
		this.home_image_bitmap = home_image_bitmap;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getIs_main_img() {
		return is_main_img;
	}
	public void setIs_main_img(String is_main_img) {
		this.is_main_img = is_main_img;
	}
	public String getImage_type_id() {
		return image_type_id;
	}
	public void setImage_type_id(String image_type_id) {
		this.image_type_id = image_type_id;
	}
	public String getImage_type_name() {
		return image_type_name;
	}
	public void setImage_type_name(String image_type_name) {
		this.image_type_name = image_type_name;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * Assigns all six fields. The string defaults above are replaced even when the arguments are
	 * null.
	 */
	public ImagesListRowItems(String image_id, String is_main_img,
			String image_type_id, String image_type_name, String image_url,Bitmap home_image_bitmap) {
		super();
		this.image_id = image_id;
		this.is_main_img = is_main_img;
		this.image_type_id = image_type_id;
		this.image_type_name = image_type_name;
		this.image_url = image_url;
		this.home_image_bitmap=home_image_bitmap;
	}

		

}

/*
 * Holds one inbox conversation row: a user id, home id, user name, an online flag string, an
 * unread message string, a date, a home address and two image URLs. It implements Parcelable using
 * nine strings. writeToParcel and the Parcel constructor handle them in the same order, which is
 * also the field constructor's parameter order. Adding a field means inserting it at the same
 * position in both parcel methods, or later values land in the wrong fields.
 */
package com.brinotor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InboxListRowItens implements Parcelable{
	/**
	 * The empty-string defaults are always overwritten, because both constructors assign all nine
	 * fields.
	 */
	private String user_id="";
	private String home_id="";
	private String user_name="";
	private String is_user_online="";
	private String unread_message="";
	private String date="";
	private String home_address="";
	private String user_imag_url="";
	private String self_img_url="";

	
	 /**
	  * Android finds this static CREATOR by name to rebuild rows from a Parcel. newArray only
	  * allocates a typed array.
	  */
	 public static final Parcelable.Creator<InboxListRowItens> CREATOR = new Creator<InboxListRowItens>() {

	        @Override
	        public InboxListRowItens createFromParcel(Parcel source) {
	            return new InboxListRowItens(source);
	        }

	        @Override
	        public InboxListRowItens[] newArray(int size) {
	            return new InboxListRowItens[size];
	        }
	    };

	    // Parcelling part
	    public InboxListRowItens(Parcel source){
	    	// Reads must follow writeToParcel's order exactly, because the Parcel stores only a
	    	// sequence of values. A null string written by the other side is read back as null.
	    	user_id=source.readString();
			home_id=source.readString();
			user_name=source.readString();
			is_user_online=source.readString();
			unread_message=source.readString();
			date=source.readString();
			home_address=source.readString();
			user_imag_url=source.readString();
			self_img_url=source.readString();
	        
	    }

	
	/**
	 * The parameter order matches the parcel order, which makes the two methods easy to check
	 * against each other.
	 */
	public InboxListRowItens(String user_id, String home_id, String user_name,
			String is_user_online, String unread_message, String date,
			String home_address, String user_imag_url, String self_img_url) {
		super();
		this.user_id = user_id;
		this.home_id = home_id;
		this.user_name = user_name;
		this.is_user_online = is_user_online;
		this.unread_message = unread_message;
		this.date = date;
		this.home_address = home_address;
		this.user_imag_url = user_imag_url;
		this.self_img_url = self_img_url;
	}



	/**
	 * Returns 0 because only strings are written and no file descriptors are involved.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// These nine writes define the layout the Parcel constructor reads back.
		dest.writeString(user_id);
		dest.writeString(home_id);
		dest.writeString(user_name);
		dest.writeString(is_user_online);
		dest.writeString(unread_message);
		dest.writeString(date);
		dest.writeString(home_address);
		dest.writeString(user_imag_url);
		dest.writeString(self_img_url);
	}
	 /**
	  * A static accessor that returns the same CREATOR instance used by Android.
	  */
	 public static Parcelable.Creator<InboxListRowItens> getCreator() {
	        return CREATOR;
	    }


	public String getSelf_img_url() {
		return self_img_url;
	}



	public void setSelf_img_url(String self_img_url) {
		this.self_img_url = self_img_url;
	}



	public String getUser_id() {
		return user_id;
	}


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	public String getHome_id() {
		return home_id;
	}


	public void setHome_id(String home_id) {
		this.home_id = home_id;
	}


	public String getUser_name() {
		return user_name;
	}


	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}


	public String getIs_user_online() {
		return is_user_online;
	}


	public void setIs_user_online(String is_user_online) {
		this.is_user_online = is_user_online;
	}


	public String getUnread_message() {
		return unread_message;
	}


	public void setUnread_message(String unread_message) {
		this.unread_message = unread_message;
	}


	public String getDate() {
		return date;
	}


	public void setDate(String date) {
		this.date = date;
	}


	public String getHome_address() {
		return home_address;
	}


	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}


	public String getUser_imag_url() {
		return user_imag_url;
	}


	public void setUser_imag_url(String user_imag_url) {
		this.user_imag_url = user_imag_url;
	}


	
	
	
		
	    
}

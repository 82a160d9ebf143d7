/*
 * Holds one discussion message row: its message, thread, home and author ids, author name and
 * image, text, date, a main message string, several yes/no-style flags kept as strings, and a list
 * of profile badges. It implements Parcelable so rows can travel in a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: fifteen strings
 * from message_id to was_postedby_currentuser, then main_mesaage, then the badge list. Any field
 * added or moved must change both methods at the same position, or every later read shifts onto
 * the wrong field.
 */
package com.brinotor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DiscussionRowIteam implements Parcelable{
	
	/**
	 * Both constructors assign every field, so these empty-string defaults are always overwritten.
	 * A null passed to the field constructor stays null and comes back as null after a parcel
	 * round trip.
	 */
	private String main_mesaage="";
	private String message_id="";
	private String user_id="";
	private String home_id="";
	private String thread_id="";
	private String user_name="";
	private String user_img="";
	private String message="";
	private String date="";
	private String is_deleted="";
	private String is_edited="";
	private String show_delete="";
	private String show_edit="";
	private String profile_pic_isExternal="";
	private String was_postedby_wallowner="";
	private String was_postedby_currentuser="";
	/**
	 * Has no default, so it stays null unless a list is passed in. writeList and readArrayList
	 * carry a null list through as null.
	 */
	private ArrayList<ProfileBadgesRowItems> badgesRowItems;

	 /**
	  * Android finds this static CREATOR by name to rebuild instances from a Parcel. newArray only
	  * allocates a typed array of the given size.
	  */
	 public static final Parcelable.Creator<DiscussionRowIteam> CREATOR = new Creator<DiscussionRowIteam>() {

	        @Override
	        public DiscussionRowIteam createFromParcel(Parcel source) {
	            return new DiscussionRowIteam(source);
	        }

	        @Override
	        public DiscussionRowIteam[] newArray(int size) {
	            return new DiscussionRowIteam[size];
	        }
	 };

	    // Parcelling part
	     public DiscussionRowIteam(Parcel in) {
	         // Reads must follow writeToParcel's order exactly, because a Parcel has no field
	         // names, only a sequence of values.
	         message_id = in.readString();
	         user_id = in.readString();
	         home_id = in.readString();
	         thread_id = in.readString();
	         user_name = in.readString();
	         user_img = in.readString();
	         message = in.readString();
	         date = in.readString();
	         is_deleted = in.readString();
	         is_edited = in.readString();
	         show_delete = in.readString();
	         show_edit = in.readString();
	         profile_pic_isExternal = in.readString();
	         was_postedby_wallowner = in.readString();
	         was_postedby_currentuser = in.readString();
	         // main_mesaage is declared first but is read sixteenth, matching its position on the
	         // write side.
	         main_mesaage=in.readString();
	         // The ProfileBadgesRowItems class loader is passed so the list's elements of that
	         // type can be loaded while unmarshalling.
	         badgesRowItems=in.readArrayList(ProfileBadgesRowItems.class.getClassLoader());
	      }

	
	/**
	 * The parameter order is not the declaration order: main_mesaage comes second to last and the
	 * badge list last. Callers must pass the arguments in this order.
	 */
	public DiscussionRowIteam(String message_id, String user_id,
			String home_id, String thread_id, String user_name,
			String user_img, String message, String date, String is_deleted,
			String is_edited, String show_delete, String show_edit,
			String profile_pic_isExternal, String was_postedby_wallowner,
			String was_postedby_currentuser,String main_mesaage,ArrayList<ProfileBadgesRowItems> badgesRowItems) {
		super();
		this.message_id = message_id;
		this.user_id = user_id;
		this.home_id = home_id;
		this.thread_id = thread_id;
		this.user_name = user_name;
		this.user_img = user_img;
		this.message = message;
		this.date = date;
		this.is_deleted = is_deleted;
		this.is_edited = is_edited;
		this.show_delete = show_delete;
		this.show_edit = show_edit;
		this.profile_pic_isExternal = profile_pic_isExternal;
		this.was_postedby_wallowner = was_postedby_wallowner;
		this.was_postedby_currentuser = was_postedby_currentuser;
		this.main_mesaage=main_mesaage;
		this.badgesRowItems=badgesRowItems;
	}

	 /**
	  * Returns 0 because the object writes only strings and a list, with no file descriptors.
	  */
	 @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	    	// The write order defines the parcel layout that the Parcel constructor reads back.
	    	dest.writeString(message_id);
	        dest.writeString(user_id);
	        dest.writeString(home_id);
	        dest.writeString(thread_id);
	        dest.writeString(user_name);
	        dest.writeString(user_img);
	        dest.writeString(message);
	        dest.writeString(date);
	        dest.writeString(is_deleted);
	        dest.writeString(is_edited);
	        dest.writeString(show_delete);
	        dest.writeString(show_edit);
	        dest.writeString(profile_pic_isExternal);
	        dest.writeString(was_postedby_wallowner);
	        dest.writeString(was_postedby_currentuser);
	        dest.writeString(main_mesaage);
	        // The list goes last. writeList writes its size and then each element, or a marker for
	        // a null list.
	        dest.writeList(badgesRowItems);
	 }

	
	public String getMain_mesaage() {
		return main_mesaage;
	}

	public void setMain_mesaage(String main_mesaage) {
		this.main_mesaage = main_mesaage;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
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

	public String getThread_id() {
		return thread_id;
	}

	public void setThread_id(String thread_id) {
		this.thread_id = thread_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getIs_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}

	public String getIs_edited() {
		return is_edited;
	}

	public void setIs_edited(String is_edited) {
		this.is_edited = is_edited;
	}

	public String getShow_delete() {
		return show_delete;
	}

	public void setShow_delete(String show_delete) {
		this.show_delete = show_delete;
	}

	public String getShow_edit() {
		return show_edit;
	}

	public void setShow_edit(String show_edit) {
		this.show_edit = show_edit;
	}

	public String getProfile_pic_isExternal() {
		return profile_pic_isExternal;
	}

	public void setProfile_pic_isExternal(String profile_pic_isExternal) {
		this.profile_pic_isExternal = profile_pic_isExternal;
	}

	public String getWas_postedby_wallowner() {
		return was_postedby_wallowner;
	}

	public void setWas_postedby_wallowner(String was_postedby_wallowner) {
		this.was_postedby_wallowner = was_postedby_wallowner;
	}

	public String getWas_postedby_currentuser() {
		return was_postedby_currentuser;
	}

	public void setWas_postedby_currentuser(String was_postedby_currentuser) {
		this.was_postedby_currentuser = was_postedby_currentuser;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this row.
	 */
	public ArrayList<ProfileBadgesRowItems> getBadgesRowItems() {
		return badgesRowItems;
	}

	/**
	 * Stores the given list by reference, with no copy.
	 */
	public void setBadgesRowItems(ArrayList<ProfileBadgesRowItems> badgesRowItems) {
		this.badgesRowItems = badgesRowItems;
	}


	
}

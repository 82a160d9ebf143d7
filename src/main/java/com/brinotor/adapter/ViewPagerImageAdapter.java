/*
 * Pages a list of image URLs in a ViewPager, one image per page. Each image is loaded through the
 * shared ImageLoader, which shows one placeholder drawable while loading, for an empty URI and on
 * failure. instantiateItem inflates view_next_prev, adds it to the pager at child index 0 and
 * returns it as the page key. destroyItem and isViewFromObject cast that key to RelativeLayout, so
 * the layout's root must be a RelativeLayout. Tapping an image starts ViewFullHomeImages for a
 * result and passes it the whole list.
 */
package com.brinotor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinotor.R;
import com.brinotor.ViewFullHomeImages;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ViewPagerImageAdapter extends PagerAdapter {
	
	Context context;
	LayoutInflater inflater;
	ArrayList<String> viewimage=new ArrayList<String>();
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	
	public ViewPagerImageAdapter(Context mcontext,
			ArrayList<String> images,
			ImageLoader  imageLoader) {
		
		this.context=mcontext;
		// The field's initial empty list is replaced by the caller's list, which is held by
		// reference.
		this.viewimage=images;
		this.imageLoader=imageLoader;
		// These options are built once and reused for every page. Images are cached in memory and
		// on disk, and EXIF orientation is applied when decoding.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.home_default)
				.showImageForEmptyUri(R.drawable.home_default)
				.showImageOnFail(R.drawable.home_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}
	@Override
	public int getCount() {
		return viewimage.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the inflated root view itself, so a reference comparison is enough.
		return view==((RelativeLayout)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
			
		// The inflater is fetched again on every call and stored in the field, so the field always
		// holds the most recently fetched one.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.view_next_prev,
				container, false);
		
		
		final  ImageView home_deatial_image=(ImageView)itemView.findViewById(R.id.home_deatial_image);
		
		home_deatial_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context must be an Activity, because it is cast to start the screen for a
				// result with request code 1234. The extra carries the full URL list, not the
				// tapped position.
				Intent imagePager=new Intent(context,ViewFullHomeImages.class);
				imagePager.putStringArrayListExtra("HOME_IMAGES",viewimage);
				((Activity) context).startActivityForResult(imagePager, 1234);
			}
		});

		// An empty listener makes the page root clickable while doing nothing when it is tapped.
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		imageLoader.displayImage(viewimage.get(position), home_deatial_image,options);

		if(viewimage.size()==0){
			imageLoader.displayImage("", home_deatial_image,options);
		}else if(viewimage.size()<=1){
			imageLoader.displayImage(viewimage.get(position), home_deatial_image,options);
		}
		((ViewPager) container).addView(itemView,0);
		return itemView;
	}



	/**
	 * Removes exactly the root view that instantiateItem returned for this page.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		((ViewPager) container).removeView((RelativeLayout)object);
	}

}

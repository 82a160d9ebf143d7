/*
 * Shows the image URLs passed in the HOME_IMAGES extra as full-screen pages of a ViewPager.
 * onCreate reads the list before it sets the adapter. FullImagesAdapter creates one ImageView per
 * page and has Universal Image Loader fill it.
 */
package com.brinotor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Every image of a home (extra HOME_IMAGES), one full screen each.
 */
public class ViewFullHomeImages extends Activity {

	ArrayList<String> home_images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_full_home_images);
		// The extra must be present, because getCount calls size() on this list.
		home_images = getIntent().getStringArrayListExtra("HOME_IMAGES");
		((ViewPager) findViewById(R.id.viewPager_full_images))
				.setAdapter(new FullImagesAdapter());
	}

	private class FullImagesAdapter extends PagerAdapter {
		/**
		 * Shared by all pages: home_default shows while loading, for an empty URI and on failure.
		 * Images are cached in memory and on disk, so swiping back does not fetch them again.
		 */
		private final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.home_default)
				.showImageForEmptyUri(R.drawable.home_default)
				.showImageOnFail(R.drawable.home_default).cacheInMemory(true)
				.cacheOnDisk(true).build();

		@Override
		public int getCount() {
			return home_images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(ViewFullHomeImages.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(home_images.get(position), image, options);
			// Match-parent size together with FIT_CENTER shows the whole image scaled within the
			// screen.
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}

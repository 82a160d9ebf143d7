/*
 * Shows one home's details. onCreate finds the views and, when online, sends a GET for the home
 * whose id came in the HOME_ID extra, along with the stored access token. onTaskComplete then
 * fills the address, rent and bedroom texts from the answer and gives the image URLs to a pager
 * adapter. The views are looked up before the request goes out because the answer writes straight
 * into them.
 */
package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.volley.Request;
import com.brinotor.adapter.ViewPagerImageAdapter;
import com.brinotor.helper.Constants;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.webservice.URL;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One home (extra HOME_ID): its address, rent and bedrooms, and its images in a pager.
 */
public class HomeDetail extends Activity implements RequestCompleteListener<JSONObject> {

	TextView textView_address;
	TextView textView_rent;
	TextView textView_bedrooms;
	ViewPager viewPager_images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_detail);
		textView_address = (TextView) findViewById(R.id.textView_address);
		textView_rent = (TextView) findViewById(R.id.textView_rent);
		textView_bedrooms = (TextView) findViewById(R.id.textView_bedrooms);
		viewPager_images = (ViewPager) findViewById(R.id.viewPager_images);

		// Without a connection no request is sent and the layout stays empty. onTaskComplete does
		// not check the HOME_DETAILS tag, so it handles every answer the same way.
		if (Constants.isInternetOn(this))
			new VolleyRequest(this, this).makeRequest(Request.Method.GET,
					URL.HOME_DETAILS.getUrl() + "?homeId="
							+ getIntent().getStringExtra("HOME_ID"), null, null,
					getSharedPreferences("home_swapper", Context.MODE_PRIVATE)
							.getString("access_token", ""), "HOME_DETAILS", true);
		else
			Constants.showMessage("No Connection available", this);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		try {
			textView_address.setText(result.getString("Address"));
			// Rent and period are joined with a space, so "900" and "month" show as "900 month".
			textView_rent.setText(result.getString("Rent") + " "
					+ result.getString("RentPeriod"));
			textView_bedrooms.setText(result.getString("NumberOfBedrooms") + " bedrooms");
			// Image URLs are copied in the array's order, so the pager pages follow the server's
			// order. An empty Images array gives an adapter with no pages.
			ArrayList<String> images = new ArrayList<String>();
			JSONArray array = result.getJSONArray("Images");
			for (int i = 0; i < array.length(); i++)
				images.add(array.getString(i));
			viewPager_images.setAdapter(new ViewPagerImageAdapter(this, images,
					ImageLoader.getInstance()));
		} catch (JSONException e) {
			// Any missing key lands here. Texts already set stay set, and the server's
			// message_responce is shown instead, which covers error answers that carry no home
			// fields.
			Constants.showMessage(result.optString("message_responce"), this);
		}
	}
}

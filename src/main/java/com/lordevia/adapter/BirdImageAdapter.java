package com.lordevia.adapter;

import android.content.Context;

import com.lordevia.kidselearningproject.GlobalData;

/**
 * Learn Birds' pages: one bird picture each.
 */
public class BirdImageAdapter extends AssetImageAdapter {

	public BirdImageAdapter(Context context) {
		super(context, GlobalData.Bird_With_Object);
	}
}

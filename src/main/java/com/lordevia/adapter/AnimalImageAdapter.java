package com.lordevia.adapter;

import android.content.Context;

import com.lordevia.kidselearningproject.GlobalData;

/**
 * Learn Animal's pages: one animal picture each.
 */
public class AnimalImageAdapter extends AssetImageAdapter {

	public AnimalImageAdapter(Context context) {
		super(context, GlobalData.Animal);
	}
}

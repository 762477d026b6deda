package com.lordevia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;

/**
 * One picture a page from an assets folder, in the order AssetManager.list gives, the order the
 * learn screens read their sounds in.
 */
public class AssetImageAdapter extends PagerAdapter {

	Context context;
	String folder;
	String[] files;

	public AssetImageAdapter(Context context, String folder) {
		this.context = context;
		this.folder = folder;
		try {
			// The folder is listed without its trailing slash.
			files = context.getAssets().list(folder.substring(0, folder.length() - 1));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return files.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		try {
			imageView.setImageDrawable(Drawable.createFromStream(
					context.getAssets().open(folder + files[position]), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/*
 * Feeds the level grid: for each Level it inflates or reuses a levelitem view and sets the level
 * label, lock icon, star rating and per-level picture. Context and font are static, so they are
 * shared by every adapter instance and replaced by the latest constructor call.
 */
package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class LevelAdapter extends BaseAdapter {
	
	private Level[] levels;
	private static Context context;
	private static Typeface typeface;

	
	// Constructor
	public LevelAdapter(Context c, Level[] levels) {
		context = c;
		this.levels = levels;
		// The font asset is loaded only by the first construction and then reused by all later
		// instances.
		if(typeface == null) typeface = Typeface.
				  createFromAsset(context.getAssets(), "fonts/hobo_std.otf");


	}

	// counts the items that are to go into the grid view
	@Override
	public int getCount() {
		return levels.length;
	}

	@Override
	public Object getItem(int position) {
		return levels[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so positions are the only way to tell levels apart.
		return 0;
	}
	
	//sets the view that will be looked at by the user
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled convertView is reused, so every field below must be set on each call or it
		// keeps the previous level's data.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context 
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			v = inflater.inflate(R.layout.levelitem, parent,false);
		}
	

		// set level text
		TextView levelText = (TextView)v.findViewById(R.id.levelTxt);
		levelText.setText("Level " + String.valueOf(levels[position].getNumber()));
		levelText.setTypeface(typeface, Typeface.BOLD);
		
		// set lock status
		ImageView lockStatus = (ImageView) v.findViewById(R.id.lockStat);
		Drawable locked = parent.getResources().getDrawable(R.drawable.locked_icon);
		Drawable unlocked = parent.getResources().getDrawable(R.drawable.unlocked_icon);
		Drawable click = parent.getResources().getDrawable(R.drawable.unlocked_icon);
		
		// Lock states 0 and 2 both show the unlocked icon. Any other value leaves whatever image
		// the view already shows.
		switch(levels[position].getLockStat()){
			case 0:
				lockStatus.setImageDrawable(unlocked);
				break;
			case 1:
				lockStatus.setImageDrawable(locked);
				break;
			case 2:
				lockStatus.setImageDrawable(click);
				break;
			default:
				
				break;
		}
		
		// set stars
		float stars = Level.progressToStars(levels[position].getProgress());
		RatingBar s = (RatingBar) v.findViewById(R.id.ratingBar1);
		s.setRating(stars);
		
		// set levels pictures
		ImageView levelImg = (ImageView) v.findViewById(R.id.lvlImg);
 	    final Resources res = parent.getResources();
	    // Looks up a drawable named "level" plus the number, such as level3, in the package named
	    // by this class's package. A result of 0 means no such drawable exists, and the image is
	    // left unchanged.
	    int drawableId = res.getIdentifier("level" 
		      		+ String.valueOf(levels[position].getNumber()), "drawable", getClass()
		 				.getPackage().getName());
	    if(drawableId != 0)
	    	levelImg.setImageDrawable(res.getDrawable(drawableId));
		
		
		return (v);
	}
}

package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.draletec.footquizzrealmadrid.database.LevelDao;

/**
 * A single quiz level with its lock status, progress and unlock requirement.
 */
public class Level implements Parcelable {

	private int lockStat; // 0: unlocked, 1 locked, 2: showed recently unlocked
	private int number; // Larger than 0 (Number of level)
	private int progress; // Progress of level (percent)
	private String name; // Level name
	private int required; // # of stars required to unlock the Level
	private int time;
	private int questNumber;

	// Constructor
	public Level() {
		// New levels start locked with no progress.
		this.lockStat = 1;
		this.progress = 0;

	}

	public Level(Parcel in) {
		
		// Read order must match writeToParcel.
		lockStat = in.readInt(); 
		number = in.readInt(); 
		progress = in.readInt(); 
		name = in.readString();
		required = in.readInt();
		time = in.readInt();
		questNumber = in.readInt();
	}
	
	/**
	 * Each level gives at most 5 stars, so the total is at most 5 per level.
	 */
	public static int totalStars(Level[] levels) {
		int total = 0;
		for (int i = 0; i < levels.length; i++) {
			total += progressToStars(levels[i].getProgress());
		}
		return total;
	}
	
	/**
	 * Levels are indexed by number - 1, so number must lie between 1 and the level count. A level
	 * is replaced only when its new progress is higher. The following levels unlock in order while
	 * their requirement fits the new star total, stopping at the first that does not. The levels
	 * are written back even when nothing changed.
	 */
	public static void saveLevelProgress(Context context, Level level)
	{
		LevelDao levelDao = new LevelDao(context);
		Level[] levels = levelDao.getAllLevels();
		if (levels[level.getNumber() - 1].getProgress() < level.getProgress()) {
			levels[level.getNumber() - 1] = level;

			for (int i = level.getNumber(); i < levels.length; i++) {
				if (levels[i].getRequired() <= Level.totalStars(levels)) {
					levels[i].setLockStat(0);
				} else {
					break;
				}
			}
		}
		
		levelDao.updateLevels(levels);
		levelDao.close();
	}
	
	/**
	 * Get the number of stars for a given progress level. Do not forget that 
	 * there is only 5 stars for 100 percent score.
	 * 
	 * @param progress The progress score for which you want the stars.
	 * @return the number of stars for the score
	 */
	public static int progressToStars (int progress){
		// Integer division: 59 gives 2 stars, 100 gives 5.
		return progress / 20;
	}
	
	// Getters and Setters
	public int getLockStat() {
		return lockStat;
	}

	public void setLockStat(int lockStat) {
		this.lockStat = lockStat;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		// Values of 0 or below are ignored and the previous number is kept.
		if (number > 0)
			this.number = number;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Values outside 0..100 are ignored.
		if (progress >= 0 && progress <= 100)
			this.progress = progress;
	}

	public int getRequired() {
		return required;
	}

	public void setRequired(int required) {
		this.required = required;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getQuestNumber() {
		return questNumber;
	}

	public void setQuestNumber(int questNumber) {
		this.questNumber = questNumber;
	}

	@Override
	public String toString() {
		return "Level [lockStat=" + lockStat + ", number=" + number
				+ ", progress=" + progress + ", name=" + name + ", required="
				+ required + ", time=" + time + ", completed=, questNumber="
				+ questNumber + "]";
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(lockStat); 
		out.writeInt(number); 
		out.writeInt(progress); 
		out.writeString(name);
		out.writeInt(required);
		out.writeInt(time);
		out.writeInt(questNumber);
	}
	
	public static final Parcelable.Creator CREATOR = new LevelCreator();
}

/*
 * Reads and writes per-level progress in the quizz_status table of "quizz.db" through
 * QuizDbHelper, which creates and seeds the tables on the first open. The constructor opens a
 * writable connection at once. getLevel, getAllLevels and updateLevel reopen it if it was closed.
 * isLevelUnlocked, getTotalScore, getLevelCount and getUnlockedAchievementNames use the connection
 * as it is, so they need open() after any close(). A level_locked value of 0 means the level is
 * unlocked.
 */
package com.draletec.footquizzrealmadrid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draletec.footquizzrealmadrid.Level;

import java.util.ArrayList;

public class LevelDao {
    private Context context;
    private QuizDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Class constructor
     * @param ctx Application context
     */
    public LevelDao(Context ctx){
        this.context = ctx;
        // Version 1 is passed here. Raising it makes the helper's onUpgrade drop and reseed both
        // tables, which wipes stored progress.
        this.dbHelper = new QuizDbHelper(ctx,"quizz.db",null,1);
        this.open();
    }

    /**
     * Resolves a string resource by name at runtime. If no resource has that name, getIdentifier
     * returns 0 and getString then throws Resources.NotFoundException.
     */
    private String getStringByName(String id){
        String pkgName = context.getPackageName();
        int resId = context.getResources().getIdentifier(id,"string",pkgName);
        Log.d("leaderboard id",this.context.getString(resId));
        return this.context.getString(resId);
    }

    /**
     * Returns null when no row has this levelID.
     */
    public Level getLevel(int levelID){
        Level lvl = null;

        if(!this.database.isOpen()){
            this.open();
        }
        // The selection is built from the integer directly, so no selection arguments are passed.
        String rawQuery = "levelID" + " = " + String.valueOf(levelID);
        Cursor c = this.database.query("quizz_status",
                new String[]{
                        "levelID",
                        "level_score",
                        "level_locked",
                        "level_name",
                        "requirement",
                        "time",
                        "question_number",}
                ,rawQuery ,null,null,null,null);
        if(c.moveToFirst()){
            lvl = new Level();
            lvl.setNumber(c.getInt(c.getColumnIndex("levelID")));
            lvl.setProgress(c.getInt(c.getColumnIndex("level_score")));
            lvl.setLockStat(c.getInt(c.getColumnIndex("level_locked")));
            lvl.setName(c.getString(c.getColumnIndex("level_name")));
            lvl.setRequired(c.getInt(c.getColumnIndex("requirement")));
            lvl.setTime(c.getInt(c.getColumnIndex("time")));
            lvl.setQuestNumber(c.getInt(c.getColumnIndex("question_number")));
        }
        c.close();
        return lvl;
    }

    /**
     * Opens the database for editing
     */
    public void open(){
        this.database = this.dbHelper.getWritableDatabase();
    }


    /**
     * Groups all the per-level updates into one transaction. They commit together when
     * setTransactionSuccessful runs before endTransaction.
     */
    public void updateLevels(Level[] lvls){
        this.database.beginTransaction();
        Log.i("Now","Updqting db state");
        for(int i = 0; i < lvls.length; i++){
            updateLevel(lvls[i]);
        }
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
    }
    /**
     * Updates the level's score and lock state.
     * @param level Level to update.
     * @return always false
     */
    public boolean updateLevel(Level level){
        if(!this.database.isOpen()){
            this.open();
        }

        ContentValues values = new ContentValues();
        values.put("level_score",level.getProgress());
        values.put("level_locked",level.getLockStat());
        // Only the score and lock columns are written; name, requirement, time and question count
        // keep their seeded values. A level with no matching row updates nothing and inserts
        // nothing.
        this.database.update(
                "quizz_status",values,
                "levelID" + " = " + String.valueOf(level.getNumber()),null);
        return false;
    }

    /**
     * Close the database
     */
    public void close(){
        this.database.close();
    }

    /**
     * Check if level is unlocked
     * @param level The level number
     */
    public boolean isLevelUnlocked(int level){
        // Returns true only when a row exists and its level_locked is 0; an unknown level counts
        // as locked.
        Cursor c = this.database.rawQuery("SELECT level_locked FROM quizz_status WHERE levelID = "+ level,null);
        try {
            if(c.moveToFirst()){
                if(c.getInt(0) == 0)
                    return true;
                return false;
            }
            return false;
        } finally {
            c.close();
        }
    }

    public Level[] getAllLevels(){
        if(!this.database.isOpen())
            this.open();
        Cursor c = this.database.query("quizz_status",
                new String[]{
                        "levelID",
                        "level_score",
                        "level_locked",
                        "level_name",
                        "requirement",
                        "time",
                        "question_number",}
                ,null ,null,null,null,null);
        // Rows come back in whatever order SQLite returns them, since there is no ORDER BY. With
        // an empty table the loop runs zero times and an empty array is returned.
        c.moveToFirst();
        Level[] levels = new Level[c.getCount()];
        for(int i = 0 ; i < c.getCount(); i++){
            Level l = new Level();
            l.setNumber(c.getInt(c.getColumnIndex("levelID")));
            l.setProgress(c.getInt(c.getColumnIndex("level_score")));
            l.setLockStat(c.getInt(c.getColumnIndex("level_locked")));
            l.setName(c.getString(c.getColumnIndex("level_name")));
            l.setRequired(c.getInt(c.getColumnIndex("requirement")));
            l.setTime(c.getInt(c.getColumnIndex("time")));
            l.setQuestNumber(c.getInt(c.getColumnIndex("question_number")));
            levels[i] = l;
            c.moveToNext();
        }
        c.close();
        return levels;
    }


    public int getTotalScore(){
        int totalScore = 0;
        // Adds up level_score across every row.
        String query = "SELECT SUM(level_score) FROM quizz_status";
        Cursor cursor = this.database.rawQuery(query, null);
        if (cursor.moveToFirst() ) {
            Log.d("levls count",cursor.getInt(0)+"");
            totalScore = cursor.getInt(0);
        }
        cursor.close();
        return totalScore;
    }

    public int getLevelCount(){
        String query = "SELECT COUNT(*) FROM quizz_status";
        int lvlCount = 0;
        Cursor cursor = this.database.rawQuery(query,null);
        if(cursor.moveToFirst()){
            lvlCount = cursor.getInt(0);
        }
        cursor.close();
        return lvlCount;
    }

    /**
     * Builds the achievement string for each unlocked level, looked up by resource name; for
     * example, unlocked levelID 3 gives the string named "achievement_unlock_level_3". Level 1 is
     * left out of the list.
     */
    public ArrayList getUnlockedAchievementNames(){
        ArrayList list = new ArrayList();
        Cursor cursor = this.database.rawQuery("SELECT levelID FROM quizz_status WHERE level_locked = 0",null);
        cursor.moveToFirst();
        for(int i = 0; i < cursor.getCount(); i++){
            int levelID = cursor.getInt(0);
            if(levelID != 1)
                list.add(getStringByName("achievement_unlock_level_" + levelID));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}

/*
 * Creates the two app tables and seeds them, through LevelLoader, from the bundled raw JSON
 * resource when the database is first created. quizz_status holds one row per level with its
 * score, lock flag, name, unlock requirement, time and question count. quizz_quest holds every
 * question tagged with its level number. onUpgrade drops and rebuilds both tables, so any version
 * change discards saved scores and lock states. Seeding runs inside a single transaction.
 */
package com.draletec.footquizzrealmadrid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.LevelLoader;
import com.draletec.footquizzrealmadrid.Question;
import com.draletec.footquizzrealmadrid.R;

public class QuizDbHelper extends SQLiteOpenHelper {
    private Context context;

    /**
     * Class constructor
     * @param context Application context
     * @param name Database name
     * @param factory Cursor factory
     * @param version Database version
     */
    public QuizDbHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Drops the database tables
     * @param db Database to drop the tables from
     */
    private void dropTables(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS quizz_status");
        db.execSQL("DROP TABLE IF EXISTS quizz_quest");
    }

    /**
     * Creates the database tables
     * @param db Database to create the tables at
     */
    private void createTables(SQLiteDatabase db){
        // q_id is an autoincrement key, and the remaining placeholders follow the order of the
        // format arguments below.
        String questTable = "CREATE TABLE %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT );";
        questTable = String.format(questTable,
                "quizz_quest",
                "q_id",
                "type",
                "question",
                "choice1",
                "choice2",
                "choice3",
                "choice4",
                "answer",
                "level",
                "image"
        );
        db.beginTransaction();
        db.execSQL(
                "CREATE TABLE quizz_status (levelID INTEGER PRIMARY KEY, level_name TEXT NOT NULL, level_score INTEGER , level_locked INTEGER , requirement INTEGER , time INTEGER , question_number INTEGER); \n"
        );
        db.execSQL(questTable);
        ContentValues cv = new ContentValues();
        // Building the loader reads and parses the whole resource immediately.
        LevelLoader loader = new LevelLoader(R.raw.quiz_data_v_2 , context);
        Level[] lvls = loader.getLevels();
        if(lvls != null){
            for(int i = 0 ; i < lvls.length; i++){
                // Logs whether the ContentValues object and the current level entry are null.
                Log.i("null checkk","cv null " + String.valueOf(cv == null) + ",lvls len " + String.valueOf(lvls[i] == null));
                cv.put("levelID", lvls[i].getNumber());
                cv.put("level_score", lvls[i].getProgress());
                cv.put("level_locked",lvls[i].getLockStat());
                if(i != 0){
                    cv.put("level_locked",1);
                }else{
                    cv.put("level_locked",0);
                }
                // The stored name is generated from the id, so id 3 becomes "Level 3" and the JSON
                // name is not stored.
                cv.put("level_name","Level "+ String.valueOf(lvls[i].getNumber()));
                cv.put("requirement",lvls[i].getRequired());
                cv.put("time",lvls[i].getTime());
                cv.put("question_number",lvls[i].getQuestNumber());
                db.insert("quizz_status",null,cv);
                // Clearing the reused ContentValues stops keys from the previous row leaking into
                // the next insert.
                cv.clear();
            }
        }
        // getQuestions expects a 1-based position, hence i+1. The level column comes from each
        // question's JSON level id.
        for(int i = 0; i < loader.getLevelCount(); i++){
            Question[] q = loader.getQuestions(i+1);
            for(int j = 0; j < q.length; j++){
                cv.put("type",q[j].getType());
                cv.put("question",q[j].getQuestion());
                cv.put("choice1",q[j].getChoice1());
                cv.put("choice2",q[j].getChoice2());
                cv.put("choice3",q[j].getChoice3());
                // choice4 is written only for image questions, so text rows leave it NULL. Without
                // the clear() after each insert, a text row could inherit the previous row's
                // choice4.
                if(q[j].getType() == 2){
                    cv.put("choice4",q[j].getChoice4());
                }
                cv.put("answer",q[j].getAnswer());
                cv.put("level",q[j].getLevel());
                cv.put("image",q[j].getImage());
                db.insert("quizz_quest",null,cv);
                cv.clear();
            }
        }
        // Marks the transaction successful so that endTransaction commits both the tables and the
        // seeded rows.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("DBHelper onCreate","now");
        this.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("DBHelper onUpgrade","now");
        // just clear all the data
        this.dropTables(db);
        this.createTables(db);
    }
}

/*
 * Loads the questions of one level from the quizz_quest table into Question objects. The
 * constructor keeps the given QuizDbHelper and opens a writable connection. getQuestionsForLevel
 * reopens the connection if needed, maps each row, and then closes the database, so every later
 * call goes through the reopen path. A level with no rows returns null rather than an empty array.
 */
package com.draletec.footquizzrealmadrid.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draletec.footquizzrealmadrid.Question;

public class QuestionDao {
    private QuizDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Class constructor
     * @param dbHelper QuizDbHelper database helper for the application
     */
    public QuestionDao(Context context, QuizDbHelper dbHelper){
        this.dbHelper = dbHelper;
        this.open();
    }

    void open(){
        this.database = this.dbHelper.getWritableDatabase();
    }

    public Question[] getQuestionsForLevel(int level){
        if (!this.database.isOpen())
            this.open();
        Cursor c = this.database.query("quizz_quest",
                new String[]{
                        "type",
                        "question",
                        "choice1",
                        "choice2",
                        "choice3",
                        "choice4",
                        "answer",
                        "level",
                        "image",
                },
                "level" + " = " + String.valueOf(level),null,null,null,null);
        // Stays null when the query matches no rows.
        Question[] data = null;
        if(c.getCount() > 0){
            c.moveToFirst();
            data = new Question[c.getCount()];
            for(int i = 0; i < c.getCount(); i++){
                // column indexes follow the projection above
                Question q = new Question(
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getInt(6),
                        c.getInt(0),
                        c.getInt(7));
                q.setImage(c.getString(8));
                data[i] = q;
                c.moveToNext();
            }
        }

        c.close();
        // Closing here means the next call must reopen, which the isOpen check at the top handles.
        this.database.close();
        return data;
    }
}

/*
 * Reads a raw JSON resource into a string and parses it into an array of Level objects plus one
 * Question array per level, all during construction. The constructor runs readRawResource and then
 * parseLevels, so every getter only reads results that already exist. getQuestions takes a 1-based
 * position and reads the list at position minus one. A JSONException is printed and ends parsing
 * early: levels stays null if the array was never created, or keeps null entries for levels not
 * yet reached.
 */
package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelLoader {
    private String json;
    private Context context;
    private Level[] levels;
    /**
     * Holds one Question[] per JSON level, stored at the same index as the matching entry in
     * levels.
     */
    private ArrayList questionsByLevel = new ArrayList();

    public LevelLoader(int res_id, Context context){
        this.context = context;
        this.json = readRawResource(res_id,this.context);
        this.parseLevels();
    }

    /**
     * Reads the whole resource as UTF-8 one character at a time into a buffer. Returns null if an
     * IOException occurs.
     */
    static String readRawResource(int res_id,Context context) {
        try {
            StringBuffer b = new StringBuffer();

            InputStream is = context.getResources().openRawResource(res_id);
            InputStreamReader isr = new InputStreamReader(is,"UTF8");
            BufferedReader reader = new BufferedReader(isr);
            int i;
            // read() returns -1 at the end of the stream, which ends the loop.
            while ((i = reader.read()) > -1) {
                b.append((char) i);
            }
            reader.close();
            return b.toString();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        }
    }

    /**
     * Expects an object with a "levels" array. Each level needs id, name, minSumOfStarsToUnlock,
     * numberOfSeconds and a questions array, and each question needs correctChoiceIndex,
     * choicesType, choices, text and image.
     */
    private void parseLevels() {
        try {
            JSONObject data = new JSONObject(this.json);
            JSONArray lvls = data.getJSONArray("levels");
            this.levels = new Level[lvls.length()];
            for(int i = 0; i < lvls.length(); i++){
                Level l = new Level();
                JSONObject lvl = lvls.getJSONObject(i);
                JSONArray quests = lvl.getJSONArray("questions");
                l.setNumber(lvl.getInt("id"));
                l.setName(lvl.getString("name"));
                // Every parsed level starts locked (1) with progress 0. The database seeding later
                // sets its own lock values.
                l.setLockStat(1);
                l.setProgress(0);
                l.setRequired(lvl.getInt("minSumOfStarsToUnlock"));
                l.setTime(lvl.getInt("numberOfSeconds"));
                l.setQuestNumber(quests.length());
                Log.i("level " + String.valueOf(i),l.toString());
                levels[i] = l;

                Question[] levelQuestions = new Question[quests.length()];
                for(int j = 0; j < quests.length(); j++){

                    Question quest = new Question();
                    JSONObject q = quests.getJSONObject(j);
                    quest.setAnswer(q.getInt("correctChoiceIndex"));
                    // Defaults to text (1). Only "image" switches to type 2, and any other
                    // choicesType value keeps 1.
                    quest.setType(1);
                    if(q.getString("choicesType").equals("image")){
                        quest.setType(2);
                    }else if(q.getString("choicesType").equals("text")){
                        quest.setType(1);
                    }

                    JSONArray choices = q.getJSONArray("choices");
                    // Text questions read exactly three "text" choices. Image questions read
                    // three, plus a fourth only when the array has more than three entries. A
                    // missing entry throws and abandons the whole parse.
                    if(quest.getType() == 1){
                        quest.setChoice1(choices.getJSONObject(0).getString("text"));
                        quest.setChoice2(choices.getJSONObject(1).getString("text"));
                        quest.setChoice3(choices.getJSONObject(2).getString("text"));
                    }else if(quest.getType() == 2){
                        quest.setChoice1(choices.getJSONObject(0).getString("image"));
                        quest.setChoice2(choices.getJSONObject(1).getString("image"));
                        quest.setChoice3(choices.getJSONObject(2).getString("image"));
                        if(choices.length() > 3){
                            quest.setChoice4(choices.getJSONObject(3).getString("image"));
                        }
                    }

                    // The question stores the JSON id of its level, not the array position.
                    quest.setLevel(l.getNumber());
                    quest.setQuestion(q.getString("text"));
                    quest.setImage(q.getString("image"));
                    Log.i("JSON PArser quest",quest.toString());
                    levelQuestions[j] = quest;
                }
                questionsByLevel.add(levelQuestions);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getLevelCount(){
        return this.levels.length;
    }

    /**
     * The level argument is a 1-based position in the JSON order, not the id: getQuestions(1)
     * returns the first parsed level's questions.
     */
    public Question[] getQuestions(int level){
        return (Question[])questionsByLevel.get(level - 1);
    }

    public Level[] getLevels(){
        return this.levels;
    }
}

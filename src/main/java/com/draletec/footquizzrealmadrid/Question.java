/*
 * Holds one quiz question: prompt text, up to four choice strings, the 1-based index of the
 * correct choice, a type, a level number and an optional image. Type 1 means three text choices
 * and type 2 means up to four image choices. shuffle first reorders each question's choices and
 * then reorders the questions in the array in place. While choices move, shuffleChoices keeps
 * answer pointing at the same choice string.
 */
package com.draletec.footquizzrealmadrid;

public class Question {
    private String question;
    private String choice1;
    private String choice2;
    private String choice3;
    private String choice4;
    private int answer;
    private int type;
    private int level;
    private String image;

    public Question(){
    }

    /**
     * The image is not set here, so getImage returns "" until setImage is called.
     */
    public Question(String question, String choice1, String choice2, String choice3, String choice4, int answer, int type, int level) {
        super();
        this.question = question;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
        this.choice4 = choice4;
        this.answer = answer;
        this.type = type;
        this.setLevel(level);
    }

    /**
     * Mutates the given array in place. With an empty array both positions are 0, so q[0] throws.
     */
    public static void shuffle(Question[] q){
        for (Question aQ : q) {
            aQ.shuffleChoices();
        }
        // Performs 25 random pair swaps. A pair with equal positions leaves the array unchanged.
        for(int i = 0; i < 25; i++){
            int pos1, pos2;
            pos1 = (int)(Math.random() * q.length);
            pos2 = (int)(Math.random() * q.length);
            Question temp = q[pos1];
            q[pos1] = q[pos2];
            q[pos2] = temp;
        }
    }
    /**
     * Only types 1 and 2 are reordered; questions of any other type are left as they are.
     */
    private void shuffleChoices(){
        if(this.type == 1){
            String[] choices = {this.choice1,this.choice2,this.choice3};
            for(int i = 0; i < 18; i++){
                // Positions are 1-based, from 1 to 3, so that they compare directly with answer.
                int pos1 = (int)(Math.random() * 3) + 1;
                int pos2 = (int)(Math.random() * 3) + 1;
                // The answer follows its string. For example, with answer 2, pos1 2 and pos2 3,
                // the two choices swap and answer becomes 3. If both positions equal answer, it
                // stays the same.
                if(pos1 == this.answer){
                    this.answer = pos2;
                }else if(pos2 == this.answer){
                    this.answer = pos1;
                }
                String temp = choices[pos1 - 1];
                choices[pos1 - 1] = choices[pos2 - 1];
                choices[pos2 - 1] = temp;
            }
            this.choice1 = choices[0];
            this.choice2 = choices[1];
            this.choice3 = choices[2];
        }else if(this.type == 2){
            // choice4 may be null when only three images were loaded. It moves like any other
            // slot, but answer never lands on it because answer tracks the correct string.
            String[] choices = new String[]{this.choice1,this.choice2,this.choice3,this.choice4};
            for(int i = 0; i < 18; i++){
                int pos1 = (int)(Math.random() * 4) + 1;
                int pos2 = (int)(Math.random() * 4) + 1;
                if(pos1 == this.answer){
                    this.answer = pos2;
                }else if(pos2 == this.answer){
                    this.answer = pos1;
                }
                String temp = choices[pos1 - 1];
                choices[pos1 - 1] = choices[pos2 - 1];
                choices[pos2 - 1] = temp;
            }
            this.choice1 = choices[0];
            this.choice2 = choices[1];
            this.choice3 = choices[2];
            this.choice4 = choices[3];
        }
    }
    public String getQuestion() {
        return question;
    }
    public void setAnswer(int answ){
        this.answer = answ;
    }
    public void setQuestion(String question) {
        this.question = question;
    }

    public String getChoice1() {
        return choice1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public String getChoice2() {
        return choice2;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }

    public String getChoice3() {
        return choice3;
    }

    public void setChoice3(String choice3) {
        this.choice3 = choice3;
    }

    public String getChoice4() {
        return choice4;
    }

    public void setChoice4(String choice4) {
        this.choice4 = choice4;
    }

    public int getAnswer() {
        return answer;
    }

    public void setImage(String image){
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getImage(){
        // Never returns null; a missing image yields "".
        return image == null ? "" : image;
    }

    /**
     * Builds a new four-element array on each call. For text questions the fourth element is
     * normally null.
     */
    public String[] getChoices(){
        return new String[]{choice1,choice2,choice3,choice4};
    }

    @Override
    public String toString() {
        return "Question [question=" + question + ", choice1=" + choice1 + ", choice2=" + choice2
                + ", choice3=" + choice3 + ", choice4=" + choice4 + ", answer=" + answer
                + ", type=" + type + ", level=" + level + ", image=" + image + "]";
    }
}

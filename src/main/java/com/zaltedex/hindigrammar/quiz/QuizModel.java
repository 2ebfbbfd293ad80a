/*
 * Holds one quiz result as a name, quiz number, score and stage; QuizAdapter reads the name and
 * score.
 */
package com.zaltedex.hindigrammar.quiz;

public class QuizModel {
    int quizscore,quiznum,stage;
    String quizname;
    public QuizModel(String quizname, int quiznum, int quizscore,int stage){
        this.quizscore = quizscore;
        this.quizname = quizname;
        this.quiznum = quiznum;
        this.stage = stage;
    }
    public String getquizname(){return quizname;}
    public int getquizscore(){return quizscore;}
    public int getStage(){return stage;}
    public int getQuiznum(){return quiznum;}
}

/*
 * Holds one server record that pairs a lesson's topics with its notes; Gson fills it from the JSON
 * keys "topicsmodel" and "notesmodel". TopicsListActivity reads only the topics list of the first
 * record.
 */
package com.zaltedex.hindigrammar.classwise.topics;

import com.zaltedex.hindigrammar.classwise.notes.NotesModelNew;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicsNotesModel {
    @SerializedName("topicsmodel")
    private ArrayList<TopicsModel> topicsmodel;
    @SerializedName("notesmodel")
    private ArrayList<NotesModelNew> NotesModelNew;

    /**
     * Stores both lists as passed, by reference and with no null checks.
     */
    public TopicsNotesModel(ArrayList<TopicsModel> topicsmodel, ArrayList<NotesModelNew> NotesModelNew) {
        this.topicsmodel = topicsmodel;
        this.NotesModelNew = NotesModelNew;
    }

    public ArrayList<TopicsModel> getTopicsmodel() {
        return topicsmodel;
    }

    public void setTopicsmodel(ArrayList<TopicsModel> topicsmodel) {
        this.topicsmodel = topicsmodel;
    }

    public ArrayList<NotesModelNew> getNotesmodel() {
        return NotesModelNew;
    }

    public void setNotesmodel(ArrayList<NotesModelNew> NotesModelNew) {
        this.NotesModelNew = NotesModelNew;
    }
}

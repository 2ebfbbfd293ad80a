/*
 * Holds one dictionary row as six strings, filled from the cursor columns of the same names in
 * WordsListActivity.adddatas and shown by WordsAdapterList.
 */
package com.zaltedex.hindigrammar.hindic;

import com.google.gson.annotations.SerializedName;

public class WordsModel {
    /**
     * The Gson SerializedName keys match the column names, so the same field names serve both JSON
     * and cursor reads.
     */
    @SerializedName("_id")
    private String _id;
    @SerializedName("srno")
    private String srno;
    @SerializedName("engword")
    private String engword;
    @SerializedName("htype")
    private String htype;
    @SerializedName("hmean")
    private String hmean;
    @SerializedName("engmean")
    private String engmean;



    /**
     * All values stay as strings, including _id and srno, which arrive through Cursor.getString.
     */
    public WordsModel(String _id, String srno, String engword, String htype, String hmean, String engmean) {
        this._id = _id;
        this.srno = srno;
        this.engword = engword;
        this.htype = htype;
        this.hmean = hmean;
        this.engmean = engmean;
    }

    public String get_id() {
        return _id;
    }


    public void set_id(String _id) {
        this._id = _id;
    }


    public String getSrno() {
        return srno;
    }


    public void setSrno(String srno) {
        this.srno = srno;
    }


    public String getEngword() {
        return engword;
    }


    public void setEngword(String engword) {
        this.engword = engword;
    }


    public String getHtype() {
        return htype;
    }


    public void setHtype(String htype) {
        this.htype = htype;
    }


    public String getHmean() {
        return hmean;
    }

    public void setHmean(String hmean) {
        this.hmean = hmean;
    }

    public String getEngmean() {
        return engmean;
    }


    public void setEngmean(String engmean) {
        this.engmean = engmean;
    }



}

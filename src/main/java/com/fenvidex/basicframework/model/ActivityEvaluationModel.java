/*
 * Serializable Gson model whose only field is a click flag read from the JSON key isClicked.
 */
package com.fenvidex.basicframework.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityEvaluationModel implements Serializable {

    @SerializedName("isClicked")
    public boolean isClicked;

}

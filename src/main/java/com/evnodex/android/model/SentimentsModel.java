/*
 * Holds a sentiment label and an integer polarity as a Serializable pair. The two are set and read
 * independently, and nothing here relates one to the other.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class SentimentsModel implements Serializable {

    private int polarity;
    private String Sentiment;

    public String getSentiment() {
        return Sentiment;
    }

    public void setSentiment(String sentiment) {
        Sentiment = sentiment;
    }

    public int getPolarity() {
        return polarity;
    }

    public void setPolarity(int polarity) {
        this.polarity = polarity;
    }
}

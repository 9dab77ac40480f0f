/*
 * Holds one review: a title, a float rating, a source, a description, a polarity string and three
 * flags for favorite, notes and glitches. It can be built empty and filled by setters, or filled
 * at once by the eight-argument constructor. It is Serializable, so it can travel inside a Bundle
 * or Intent as one object.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class ReviewsModelNew implements Serializable {
    private String Title;
    private float Rating;
    private String Source;
    private String Description;
    private boolean IsFavorite;
    private String Polarity;
    private boolean HasNotes;
    private boolean HasGlitches;

    public ReviewsModelNew() {
    }

    /**
     * Arguments come in a different order from the fields: description is last, after the three
     * flags, so callers must follow this signature rather than the declaration order.
     */
    public ReviewsModelNew(String title, float rating, String source, boolean isFavorite, String polarity, boolean hasNotes, boolean hasGlitches, String description) {
        Title = title;
        Rating = rating;
        Source = source;
        IsFavorite = isFavorite;
        Polarity = polarity;
        HasNotes = hasNotes;
        HasGlitches = hasGlitches;
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public float getRating() {
        return Rating;
    }

    public void setRating(float rating) {
        Rating = rating;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    public String getPolarity() {
        return Polarity;
    }

    public void setPolarity(String polarity) {
        Polarity = polarity;
    }

    /**
     * The getter names keep an is prefix before Has, so HasNotes reads back through isHasNotes and
     * HasGlitches through isHasGlitches.
     */
    public boolean isHasNotes() {
        return HasNotes;
    }

    public void setHasNotes(boolean hasNotes) {
        HasNotes = hasNotes;
    }

    public boolean isHasGlitches() {
        return HasGlitches;
    }

    public void setHasGlitches(boolean hasGlitches) {
        HasGlitches = hasGlitches;
    }
}

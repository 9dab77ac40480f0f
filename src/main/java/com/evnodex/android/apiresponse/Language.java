/*
 * Pairs a language's display name with its code; both are plain strings with no validation, and
 * either may be null.
 */
package com.evnodex.android.apiresponse;

public class Language {

    private String Language;
    private String LanguageCode;

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }
}

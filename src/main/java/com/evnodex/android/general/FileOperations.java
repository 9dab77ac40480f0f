/*
 * Reads a text file named from a base name under /sdcard and returns its whole contents as a
 * string, or null if an IO error occurs; write only logs a debug message and returns true.
 */
package com.evnodex.android.general;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class FileOperations {
    public Boolean write(String fname, String fBody) {
        try {
            Log.d("Suceess","Sucess");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String read(String fname){
        BufferedReader br = null;
        String response = null;
        try {
            StringBuffer output = new StringBuffer();

            // The name gets a fixed folder and suffix, so "notes" is read from /sdcard/notes.txt.
            String fpath = "/sdcard/"+fname+".txt";
            br = new BufferedReader(new FileReader(fpath));
            String line = "";
            while ((line = br.readLine()) != null) {
                // A newline is appended after every line, including the last, so an empty file
                // returns "" and any other file's result ends in "\n".
                output.append(line +"\n");
            }
            response = output.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader whether or not reading succeeded.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}

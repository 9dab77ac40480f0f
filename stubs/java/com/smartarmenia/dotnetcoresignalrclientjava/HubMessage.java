// Stand-in for the SignalR client's HubMessage: an invocation's target and its JSON arguments.
package com.smartarmenia.dotnetcoresignalrclientjava;

import com.google.gson.JsonElement;

import java.util.Arrays;

public class HubMessage {
    private final String target;
    private final JsonElement[] arguments;

    public HubMessage(String target, JsonElement[] arguments) {
        this.target = target;
        this.arguments = arguments;
    }

    public String getTarget() {
        return target;
    }

    public JsonElement[] getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return target + Arrays.toString(arguments);
    }
}
